/*
 * Per-app settings that the rest of the code reads through one instance: abstract methods give the
 * locale, TTS language, English flag and language pair, and public fields hold feature flags that
 * default to off or -1. Two helpers derive category headers from WordBitItemManger's content:
 * getCategoryGroupIds collects the first category of each group, and getCategoryHeaderTitle names
 * the group only for those categories. isRtl follows from getLocale, so a subclass changes the
 * layout direction only by changing its locale.
 */
package lib.wordbit.data;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import lib.wordbit.data.data3.Category3;
import lib.wordbit.tts.TTSLanguage;

/**
 * What one word app built on this code sets for itself: its code, language and the screens it
 * shows. Handed to AppManager.setConstants once at start. Java, so that Kotlin callers may read
 * getLocale() both as {@code locale} and as {@code getLocale()}; the flags are plain fields that a
 * subclass sets in its constructor, and all default to off.
 */
public abstract class AbstractConstants {

    /** The app's short code: prefixes its Remote Config keys and gates the game features. */
    public String appName = "";
    /** No cover (hidden-meaning) study tab: the random start tab draws only study and quiz. */
    public boolean coverDisabled;
    /** The review sound starts muted. */
    public boolean isMuteDefault;
    /** The content has no speech: words are not spoken on tap. */
    public boolean ttsDisabled;
    /** Review rows have no "uncertain" button. */
    public boolean hideUncertainButton;
    /** Learn levels show only unknown, learned, favourite and wrong. */
    public boolean showSimpleLearnLevels;
    /** The app is a Hanja app: the Hanja card and its category dialog. */
    public boolean isHanjaApp;
    /** Categories are picked in the Hanja category dialog instead of the category screen. */
    public boolean useHanjaCategory;
    /** The Hanja card draws its character with the stroke-order writer page. */
    public boolean useHanziWriter;
    /** The extended study cards (Hanja and second word card) are bound to the learning screen. */
    public boolean extendedSubsEnabled;
    /** The example guide blinks on the Hanja card for the first views. */
    public boolean showExampleGuide;
    /** No blinking emoji guide on the word card. */
    public boolean emojiGuideDisabled;
    /** A guide build: the quiz opens the category dialog instead of the category screen. */
    public boolean isGuide;
    /** A test build: no TTS help dialog. */
    public boolean isTest;
    /** Category headers come from getCategoryHeaderTitle instead of the category group names. */
    public boolean hasCustomCategoryHeaders;
    /** The id of an item that can never be a favourite; -1 for none. */
    public int ignoredItemId = -1;
    /** Ids of the categories whose items have no detail view; -1 for none. */
    public int noDetailCategory = -1;
    /**
     * A second category id without detail view; -1 leaves it unset.
     */
    public int extraNoDetailCategory = -1;

    public abstract Locale getLocale();

    public abstract TTSLanguage.Language getTtsLanguage();

    /** An English-learning app: the TTS follows the US/UK accent setting. */
    public abstract boolean isEnglishApp();

    /** Learned language and user language, e.g. "enkr"; decides which categories come first. */
    public abstract String getLanguageSet();

    /**
     * True when the locale's script runs right to left, as for an Arabic or Hebrew locale.
     */
    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(getLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The first category id of each category group of the content, in content order. */
    public List<Integer> getCategoryGroupIds() {
        List<Integer> ids = new ArrayList<>();
        HashSet<Integer> groups = new HashSet<>();
        for (Category3 category : WordBitItemManger.INSTANCE.getCategories()) {
            // HashSet.add returns false for a group already seen, so only each group's first
            // category in content order is kept: categories 1 and 2 in group A and 3 in group B
            // give [1, 3].
            if (groups.add(category.getGroupId())) ids.add(category.getId());
        }
        // Empty when the content has no categories.
        return ids;
    }

    /** The header shown above this category: the name of the group it opens, or null for none. */
    public String getCategoryHeaderTitle(int categoryId) {
        for (Category3 category : WordBitItemManger.INSTANCE.getCategories()) {
            // Null both for an unknown id and for a category that is not its group's first; with
            // the groups above, 1 gives A's name and 2 gives null.
            if (category.getId() == categoryId && getCategoryGroupIds().contains(categoryId)) {
                // getCategoryGroup throws when no group has that id.
                return WordBitItemManger.INSTANCE.getCategoryGroup(category.getGroupId()).getName();
            }
        }
        return null;
    }
}
