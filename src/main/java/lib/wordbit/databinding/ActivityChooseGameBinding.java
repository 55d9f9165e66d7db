/*
 * Holds final references to the four tappable views of the game chooser layout. A subclass
 * constructor fills them once from the inflated tree, and ViewDataBinding supplies the root and
 * the binding lifecycle.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_choose_game: one entry per game and the close button.
 */
public abstract class ActivityChooseGameBinding extends ViewDataBinding {
  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnInfinityGame;

  @NonNull
  public final View btnMatchingGame;

  @NonNull
  public final View btnTimeAttack;

  /**
   * Parameters follow field name order, not layout order, so a subclass must pass each view under
   * its matching name.
   */
  protected ActivityChooseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, View btnInfinityGame, View btnMatchingGame, View btnTimeAttack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnInfinityGame = btnInfinityGame;
    this.btnMatchingGame = btnMatchingGame;
    this.btnTimeAttack = btnTimeAttack;
  }
}
