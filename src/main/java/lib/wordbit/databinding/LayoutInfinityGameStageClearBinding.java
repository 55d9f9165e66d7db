/*
 * Abstract data binding for the stage-clear screen. It stores the word list, the stage and total
 * text views, the congratulation animation and the next and review buttons, and it keeps one
 * bindable variable, the next stage's name. The subclass implements setNextStageName to update
 * mNextStageName and schedule a rebind, and getNextStageName reads the field back. bind wraps an
 * existing view using the default component.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/** The views with ids and the next stage's name of layout_infinity_game_stage_clear. */
public abstract class LayoutInfinityGameStageClearBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final TextView currentStage;

  @NonNull
  public final TextView totalWordCount;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final LottieAnimationView congratulationLottie;

  @NonNull
  public final Button nextStage;

  @NonNull
  public final Button reviewStage;

  /**
   * Assigned by the subclass's setNextStageName, and null until that is called.
   */
  @Nullable
  protected String mNextStageName;

  /**
   * A subclass must pass the seven views in exactly this parameter order.
   */
  protected LayoutInfinityGameStageClearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView wordList, TextView currentStage, TextView totalWordCount,
      TextView totalDuration, LottieAnimationView congratulationLottie, Button nextStage,
      Button reviewStage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordList = wordList;
    this.currentStage = currentStage;
    this.totalWordCount = totalWordCount;
    this.totalDuration = totalDuration;
    this.congratulationLottie = congratulationLottie;
    this.nextStage = nextStage;
    this.reviewStage = reviewStage;
  }

  /**
   * Implementations must store the value in mNextStageName so that getNextStageName returns it.
   */
  public abstract void setNextStageName(@Nullable String nextStageName);

  @Nullable
  public String getNextStageName() {
    return mNextStageName;
  }

  /**
   * The cast assumes the binding the library creates for this layout id is of this type, so the
   * view must be the root of that layout.
   */
  @NonNull
  public static LayoutInfinityGameStageClearBinding bind(@NonNull View view) {
    return (LayoutInfinityGameStageClearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_infinity_game_stage_clear);
  }
}
