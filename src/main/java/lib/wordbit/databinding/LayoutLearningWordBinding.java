/*
 * Exposes the word card's views from layout_learning_word as final typed fields. inflate produces
 * the tree and passes its root to bind. bind looks up twelve ids in order, stops at the first
 * missing one, and throws with its name. The included examples layout is bound through
 * LayoutItemExamplesBinding partway through that sequence, so its own checks run before the last
 * container is looked up.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_learning_word (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutLearningWordBinding implements ViewBinding {
  /**
   * The same View that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMainWord;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final LinearLayout layoutTtsWord;

  @NonNull
  public final TextView textTtsWord;

  @NonNull
  public final TextView textMeanWord;

  @NonNull
  public final ImageView hanjaSetting2;

  @NonNull
  public final ImageView buttonMoreWord;

  @NonNull
  public final TextView textMoreWord;

  @NonNull
  public final LinearLayout layoutDetailWord;

  @NonNull
  public final TextView textEmojiGuide;

  /**
   * Holds the nested binding of the included examples layout rather than a View.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamplesWord;

  @NonNull
  public final LinearLayout containerWordInfobox;

  private LayoutLearningWordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMainWord, @NonNull TextView textMainWord, @NonNull LinearLayout layoutTtsWord, @NonNull TextView textTtsWord, @NonNull TextView textMeanWord, @NonNull ImageView hanjaSetting2, @NonNull ImageView buttonMoreWord, @NonNull TextView textMoreWord, @NonNull LinearLayout layoutDetailWord, @NonNull TextView textEmojiGuide, @NonNull LayoutItemExamplesBinding fieldExamplesWord, @NonNull LinearLayout containerWordInfobox) {
    this.rootView = rootView;
    this.layoutMainWord = layoutMainWord;
    this.textMainWord = textMainWord;
    this.layoutTtsWord = layoutTtsWord;
    this.textTtsWord = textTtsWord;
    this.textMeanWord = textMeanWord;
    this.hanjaSetting2 = hanjaSetting2;
    this.buttonMoreWord = buttonMoreWord;
    this.textMoreWord = textMoreWord;
    this.layoutDetailWord = layoutDetailWord;
    this.textEmojiGuide = textEmojiGuide;
    this.fieldExamplesWord = fieldExamplesWord;
    this.containerWordInfobox = containerWordInfobox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned View is the card root that bind
    // expects. Passing true would hand bind the parent.
    View root = inflater.inflate(R.layout.layout_learning_word, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningWordBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw below can name it. For example, with
    // text_emoji_guide missing, nine lookups pass and the message names text_emoji_guide.
    int id;
    // Each miss breaks straight to the throw, skipping all later lookups.
    missingId: {
      id = R.id.layout_main_word;
      LinearLayout layoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWord == null) {
        break missingId;
      }
      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }
      id = R.id.layout_tts_word;
      LinearLayout layoutTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWord == null) {
        break missingId;
      }
      id = R.id.text_tts_word;
      TextView textTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWord == null) {
        break missingId;
      }
      id = R.id.text_mean_word;
      TextView textMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (textMeanWord == null) {
        break missingId;
      }
      id = R.id.hanja_setting2;
      ImageView hanjaSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (hanjaSetting2 == null) {
        break missingId;
      }
      id = R.id.button_more_word;
      ImageView buttonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreWord == null) {
        break missingId;
      }
      id = R.id.text_more_word;
      TextView textMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (textMoreWord == null) {
        break missingId;
      }
      id = R.id.layout_detail_word;
      LinearLayout layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }
      id = R.id.text_emoji_guide;
      TextView textEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (textEmojiGuide == null) {
        break missingId;
      }
      id = R.id.field_examples_word;
      View fieldExamplesWordView = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamplesWordView == null) {
        break missingId;
      }
      // Runs before container_word_infobox is looked up. If the examples layout is incomplete and
      // the container is also missing, the exception comes from LayoutItemExamplesBinding.bind,
      // not from this method.
      LayoutItemExamplesBinding fieldExamplesWordBinding = LayoutItemExamplesBinding.bind(fieldExamplesWordView);
      // id is reassigned after the nested bind, so a miss here still reports
      // container_word_infobox.
      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfobox == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutLearningWordBinding((LinearLayout) rootView, layoutMainWord, textMainWord, layoutTtsWord, textTtsWord, textMeanWord, hanjaSetting2, buttonMoreWord, textMoreWord, layoutDetailWord, textEmojiGuide, fieldExamplesWordBinding, containerWordInfobox);
    }
    // getResourceName expands the stored int into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
