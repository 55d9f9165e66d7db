/*
 * Gives typed access to the fifteen views of layout_learning_word_image. inflate builds the tree
 * without attaching it, attaches it on request, and calls bind. bind resolves the ids one by one
 * in a fixed order and builds the instance only after all fifteen are found. This layout has no
 * included layout, so this class reports every failure itself.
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
 * Typed references to the views of R.layout.layout_learning_word_image (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutLearningWordImageBinding implements ViewBinding {
  /**
   * Exposed via getRoot. It is the rootView from bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMainWordImage;

  @NonNull
  public final TextView textMainWordImage;

  @NonNull
  public final LinearLayout layoutTtsWordImage;

  @NonNull
  public final TextView textTtsWordImage;

  @NonNull
  public final TextView textMeanWordImage;

  @NonNull
  public final LinearLayout layoutBeginnerImageOpen;

  @NonNull
  public final TextView textBeginnerImageOpen;

  @NonNull
  public final LinearLayout layoutBeginnerImageClose;

  @NonNull
  public final LinearLayout layoutBeginnnerGuide;

  @NonNull
  public final ImageView imageTriangleBeginnerGuide;

  @NonNull
  public final LinearLayout bubbleBeginnerGuide;

  @NonNull
  public final TextView textBeginnerGuide1;

  @NonNull
  public final TextView textBeginnerGuide2;

  @NonNull
  public final LinearLayout layoutDetailWordImage;

  @NonNull
  public final ImageView imageDetailWordImage;

  /**
   * Private, because bind alone calls it, after checking every argument for null.
   */
  private LayoutLearningWordImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMainWordImage, @NonNull TextView textMainWordImage, @NonNull LinearLayout layoutTtsWordImage, @NonNull TextView textTtsWordImage, @NonNull TextView textMeanWordImage, @NonNull LinearLayout layoutBeginnerImageOpen, @NonNull TextView textBeginnerImageOpen, @NonNull LinearLayout layoutBeginnerImageClose, @NonNull LinearLayout layoutBeginnnerGuide, @NonNull ImageView imageTriangleBeginnerGuide, @NonNull LinearLayout bubbleBeginnerGuide, @NonNull TextView textBeginnerGuide1, @NonNull TextView textBeginnerGuide2, @NonNull LinearLayout layoutDetailWordImage, @NonNull ImageView imageDetailWordImage) {
    this.rootView = rootView;
    this.layoutMainWordImage = layoutMainWordImage;
    this.textMainWordImage = textMainWordImage;
    this.layoutTtsWordImage = layoutTtsWordImage;
    this.textTtsWordImage = textTtsWordImage;
    this.textMeanWordImage = textMeanWordImage;
    this.layoutBeginnerImageOpen = layoutBeginnerImageOpen;
    this.textBeginnerImageOpen = textBeginnerImageOpen;
    this.layoutBeginnerImageClose = layoutBeginnerImageClose;
    this.layoutBeginnnerGuide = layoutBeginnnerGuide;
    this.imageTriangleBeginnerGuide = imageTriangleBeginnerGuide;
    this.bubbleBeginnerGuide = bubbleBeginnerGuide;
    this.textBeginnerGuide1 = textBeginnerGuide1;
    this.textBeginnerGuide2 = textBeginnerGuide2;
    this.layoutDetailWordImage = layoutDetailWordImage;
    this.imageDetailWordImage = imageDetailWordImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWordImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached and without parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningWordImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns this layout's root rather than the parent.
    // The parent argument still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.layout_learning_word_image, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, after inflation. A null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningWordImageBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it is the missing id. With
    // text_beginner_guide1 absent, eleven lookups succeed first and the message names
    // text_beginner_guide1.
    int id;
    // A labeled block used as a single exit. Any null jumps past the return to the throw, so only
    // one id is reported even when several are missing.
    missingId: {
      id = R.id.layout_main_word_image;
      // findChildViewById searches inside rootView only, so a view with this id elsewhere in the
      // window is not picked up.
      LinearLayout layoutMainWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWordImage == null) {
        break missingId;
      }
      id = R.id.text_main_word_image;
      TextView textMainWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textMainWordImage == null) {
        break missingId;
      }
      id = R.id.layout_tts_word_image;
      LinearLayout layoutTtsWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWordImage == null) {
        break missingId;
      }
      id = R.id.text_tts_word_image;
      TextView textTtsWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWordImage == null) {
        break missingId;
      }
      id = R.id.text_mean_word_image;
      TextView textMeanWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textMeanWordImage == null) {
        break missingId;
      }
      id = R.id.layout_beginner_image_open;
      LinearLayout layoutBeginnerImageOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerImageOpen == null) {
        break missingId;
      }
      id = R.id.text_beginner_image_open;
      TextView textBeginnerImageOpen = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerImageOpen == null) {
        break missingId;
      }
      id = R.id.layout_beginner_image_close;
      LinearLayout layoutBeginnerImageClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerImageClose == null) {
        break missingId;
      }
      id = R.id.layout_beginnner_guide;
      LinearLayout layoutBeginnnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnnerGuide == null) {
        break missingId;
      }
      id = R.id.image_triangle_beginner_guide;
      ImageView imageTriangleBeginnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageTriangleBeginnerGuide == null) {
        break missingId;
      }
      id = R.id.bubble_beginner_guide;
      LinearLayout bubbleBeginnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBeginnerGuide == null) {
        break missingId;
      }
      id = R.id.text_beginner_guide1;
      TextView textBeginnerGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerGuide1 == null) {
        break missingId;
      }
      id = R.id.text_beginner_guide2;
      TextView textBeginnerGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerGuide2 == null) {
        break missingId;
      }
      id = R.id.layout_detail_word_image;
      LinearLayout layoutDetailWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWordImage == null) {
        break missingId;
      }
      // The last lookup; the instance is built only when it passes.
      id = R.id.image_detail_word_image;
      ImageView imageDetailWordImage = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailWordImage == null) {
        break missingId;
      }
      // The cast requires rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutLearningWordImageBinding((LinearLayout) rootView, layoutMainWordImage, textMainWordImage, layoutTtsWordImage, textTtsWordImage, textMeanWordImage, layoutBeginnerImageOpen, textBeginnerImageOpen, layoutBeginnerImageClose, layoutBeginnnerGuide, imageTriangleBeginnerGuide, bubbleBeginnerGuide, textBeginnerGuide1, textBeginnerGuide2, layoutDetailWordImage, imageDetailWordImage);
    }
    // Reached only through a break. getResourceName expands id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with an exception rather than a null field, so callers see the
    // failure at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
