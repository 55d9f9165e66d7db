/*
 * Keeps direct references to the tutorial dialog's close button, its container and fifteen text
 * views, plus the WaddleTutorialViewModel that a concrete subclass binds. The subclass finds each
 * view in the inflated root and passes it to the constructor, which stores it unchanged. The view
 * model comes later, through setViewModel, and is never set by this class.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.games.SolidButton;
import lib.wordbit.games.waddle.WaddleTutorialViewModel;

/** The views with ids and the view model of fragment_waddle_tutorial_dialog. */
public abstract class FragmentWaddleTutorialDialogBinding extends ViewDataBinding {
  @NonNull
  public final SolidButton close;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  /**
   * Starts null and stays null until a subclass's setViewModel stores a model. Null is also an
   * accepted value after that.
   */
  @Nullable
  protected WaddleTutorialViewModel mViewModel;

  /**
   * The generated subclass calls this with views it has already found in the root.
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. Each argument is
   * kept exactly as given, with no null check.
   */
  protected FragmentWaddleTutorialDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SolidButton close, ConstraintLayout constraintLayout5,
      TextView textView49, TextView textView50, TextView textView51, TextView textView52,
      TextView textView53, TextView textView54, TextView textView55, TextView textView56,
      TextView textView57, TextView textView58, TextView textView59, TextView textView60,
      TextView textView61, TextView textView62, TextView textView63) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.constraintLayout5 = constraintLayout5;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
  }

  public abstract void setViewModel(@Nullable WaddleTutorialViewModel viewModel);
}
