/*
 * Holds the three views of the matching game screen as final fields, filled once by a subclass
 * constructor that has already found them in the inflated tree, while the base ViewDataBinding
 * keeps the root and binding component.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_matching_game: the rows of the board, the miss count and the close button.
 */
public abstract class ActivityMatchingGameBinding extends ViewDataBinding {
  @NonNull
  public final View btnClose;

  @NonNull
  public final LinearLayout layoutMainProblem;

  @NonNull
  public final TextView txtMissCount;

  /**
   * Each view argument is stored as given and never reassigned, because every field is final.
   */
  protected ActivityMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, LinearLayout layoutMainProblem, TextView txtMissCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutMainProblem = layoutMainProblem;
    this.txtMissCount = txtMissCount;
  }
}
