/*
 * Holds the typed data attached to an item: the display fields that the content provides, read
 * through getters only. Subclasses add the fields of their own item type, and uiType picks among
 * the card layouts named by the UI_TYPE constants.
 */
package lib.wordbit.data.data3;

import java.util.Collections;
import java.util.List;

/** The data of an item; its kind follows the item's type (ItemDataWord, ItemDataExam, ...). */
public class ItemData3 {
    /** uiType values: which card a WORD item of the Hanja app is shown in. */
    public static final int UI_TYPE_HANJA = 1;
    public static final int UI_TYPE_HANJA_IMAGE = 2;
    public static final int UI_TYPE_WORD2 = 3;

    /** 1: never spoken automatically, 2: no main word line, 3: no second settings button. */
    private int type;
    /**
     * Compared with UI_TYPE_HANJA, UI_TYPE_HANJA_IMAGE or UI_TYPE_WORD2.
     */
    private int uiType;
    private String word;
    private String subWord;
    private String hanja;
    private String voice2;
    private String imageAddress;
    /** A plain-language meaning that replaces the word line where present. */
    private String aiMean;
    /**
     * Every list here starts as Collections.emptyList(), so content without that list reads as
     * empty rather than null. That list is immutable, so callers must not add to what the getters
     * return.
     */
    private List<String> meanings = Collections.emptyList();
    private List<String> pronunciations = Collections.emptyList();
    private List<String> grammars = Collections.emptyList();
    private List<String> elements = Collections.emptyList();
    private List<InfoboxData> infoboxes = Collections.emptyList();

    public int getType() { return type; }

    public int getUiType() { return uiType; }

    public String getWord() { return word; }

    public String getSubWord() { return subWord; }

    public String getHanja() { return hanja; }

    public String getVoice2() { return voice2; }

    public String getImageAddress() { return imageAddress; }

    public String getAiMean() { return aiMean; }

    public List<String> getMeanings() { return meanings; }

    public List<String> getPronunciations() { return pronunciations; }

    public List<String> getGrammars() { return grammars; }

    public List<String> getElements() { return elements; }

    public List<InfoboxData> getInfoboxes() { return infoboxes; }
}
