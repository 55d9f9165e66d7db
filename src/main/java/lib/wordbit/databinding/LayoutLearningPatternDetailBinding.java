/*
 * Binds layout_learning_pattern_detail, which needs a single child, the info-box container. bind
 * is used directly and also by LayoutLearningPatternBinding for its included detail layout, where
 * rootView is the include's view. A missing container ends in a NullPointerException that names
 * its id.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_learning_pattern_detail (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutLearningPatternDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among rootView's children and their descendants, not rootView itself, so the root
   * cannot stand in for it.
   */
  @NonNull
  public final LinearLayout containerPatternDetailInfobox;

  private LayoutLearningPatternDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerPatternDetailInfobox) {
    this.rootView = rootView;
    this.containerPatternDetailInfobox = containerPatternDetailInfobox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningPatternDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningPatternDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the new root. addView below attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_learning_pattern_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningPatternDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_pattern_detail_infobox;
      LinearLayout containerPatternDetailInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerPatternDetailInfobox == null) {
        break missingId;
      }
      // The cast fails with ClassCastException when the root is any other ViewGroup type.
      return new LayoutLearningPatternDetailBinding((LinearLayout) rootView, containerPatternDetailInfobox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
