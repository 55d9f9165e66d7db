/*
 * Wraps the views of layout_learning_pattern in final typed fields. inflate builds the tree
 * detached from the parent and then calls bind. bind resolves seven ids in declaration order. The
 * last id is an included layout, which is handed to LayoutLearningPatternDetailBinding.bind so its
 * container is checked before this object is built.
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
 * Typed references to the views of R.layout.layout_learning_pattern (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutLearningPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMainPattern;

  @NonNull
  public final TextView textMainPattern;

  @NonNull
  public final TextView textMeanPattern;

  @NonNull
  public final ImageView iconTtsPattern;

  @NonNull
  public final ImageView buttonMorePattern;

  @NonNull
  public final TextView textMorePattern;

  /**
   * A nested binding, not a View. Its getRoot yields the include's view that was passed to its
   * bind.
   */
  @NonNull
  public final LayoutLearningPatternDetailBinding layoutDetailPattern;

  private LayoutLearningPatternBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMainPattern, @NonNull TextView textMainPattern, @NonNull TextView textMeanPattern, @NonNull ImageView iconTtsPattern, @NonNull ImageView buttonMorePattern, @NonNull TextView textMorePattern, @NonNull LayoutLearningPatternDetailBinding layoutDetailPattern) {
    this.rootView = rootView;
    this.layoutMainPattern = layoutMainPattern;
    this.textMainPattern = textMainPattern;
    this.textMeanPattern = textMeanPattern;
    this.iconTtsPattern = iconTtsPattern;
    this.buttonMorePattern = buttonMorePattern;
    this.textMorePattern = textMorePattern;
    this.layoutDetailPattern = layoutDetailPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends LayoutParams here. Passing false keeps inflate returning the new root,
    // which bind needs, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.layout_learning_pattern, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningPatternBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried. With button_more_pattern missing, four
    // lookups pass and the message names button_more_pattern.
    int id;
    missingId: {
      id = R.id.layout_main_pattern;
      LinearLayout layoutMainPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainPattern == null) {
        break missingId;
      }
      id = R.id.text_main_pattern;
      TextView textMainPattern = ViewBindings.findChildViewById(rootView, id);
      if (textMainPattern == null) {
        break missingId;
      }
      id = R.id.text_mean_pattern;
      TextView textMeanPattern = ViewBindings.findChildViewById(rootView, id);
      if (textMeanPattern == null) {
        break missingId;
      }
      id = R.id.icon_tts_pattern;
      ImageView iconTtsPattern = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsPattern == null) {
        break missingId;
      }
      id = R.id.button_more_pattern;
      ImageView buttonMorePattern = ViewBindings.findChildViewById(rootView, id);
      if (buttonMorePattern == null) {
        break missingId;
      }
      id = R.id.text_more_pattern;
      TextView textMorePattern = ViewBindings.findChildViewById(rootView, id);
      if (textMorePattern == null) {
        break missingId;
      }
      id = R.id.layout_detail_pattern;
      // Only the presence of the include is checked here; the next line checks its contents.
      View layoutDetailPatternView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailPatternView == null) {
        break missingId;
      }
      // Fails with container_pattern_detail_infobox if the include lacks it, so the error can name
      // a view that this class does not list.
      LayoutLearningPatternDetailBinding layoutDetailPatternBinding = LayoutLearningPatternDetailBinding.bind(layoutDetailPatternView);
      // rootView must be a LinearLayout, or this cast throws after all lookups have succeeded.
      return new LayoutLearningPatternBinding((LinearLayout) rootView, layoutMainPattern, textMainPattern, textMeanPattern, iconTtsPattern, buttonMorePattern, textMorePattern, layoutDetailPatternBinding);
    }
    // Reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
