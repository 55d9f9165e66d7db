/*
 * Binds the time-attack season banner by finding its close view under the given root. If the close
 * id is missing, bind throws a NullPointerException that names the id. Otherwise the root is cast
 * to LinearLayout and kept together with the close view.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * The time-attack game's new-season banner and its close button.
 */
public final class LayoutTimeAttackSeasonBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  private LayoutTimeAttackSeasonBannerBinding(@NonNull LinearLayout rootView, @NonNull View close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeAttackSeasonBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to the shared error below, with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new LayoutTimeAttackSeasonBannerBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
