/*
 * Binds the views of the time-attack screen's layout to typed fields in one lookup pass. inflate
 * builds the layout without a parent and hands its root to bind. bind finds every required child
 * by id and fails at once when one is missing, so a screen can then use the fields without null
 * checks.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;
import lib.wordbit.games.CrossWordGridView;
import lib.wordbit.games.HintCountView;

/**
 * View binding of R.layout.activity_alpha_cross: the time attack's grid, hint buttons, time,
 * counters and the list of meanings.
 */
public final class ActivityAlphaCrossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView foundText;

  @NonNull
  public final TextView missText;

  @NonNull
  public final View pause;

  @NonNull
  public final CrossWordGridView quizPageFiled;

  @NonNull
  public final HintCountView hint;

  @NonNull
  public final HintCountView longHint;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final LinearLayout meanList;

  private ActivityAlphaCrossBinding(@NonNull LinearLayout rootView, @NonNull TextView timeText,
      @NonNull TextView foundText, @NonNull TextView missText, @NonNull View pause,
      @NonNull CrossWordGridView quizPageFiled, @NonNull HintCountView hint,
      @NonNull HintCountView longHint, @NonNull TextView tooltip, @NonNull LinearLayout meanList) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.foundText = foundText;
    this.missText = missText;
    this.pause = pause;
    this.quizPageFiled = quizPageFiled;
    this.hint = hint;
    this.longHint = longHint;
    this.tooltip = tooltip;
    this.meanList = meanList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlphaCrossBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is not added anywhere; the caller
    // attaches it, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_alpha_cross, null, false));
  }

  @NonNull
  public static ActivityAlphaCrossBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityAlphaCrossBinding((LinearLayout) rootView,
        require(rootView, R.id.time_text), require(rootView, R.id.found_text),
        require(rootView, R.id.miss_text), require(rootView, R.id.pause),
        require(rootView, R.id.quiz_page_filed), require(rootView, R.id.hint),
        require(rootView, R.id.long_hint), require(rootView, R.id.tooltip),
        require(rootView, R.id.mean_list));
  }

  private static <T extends View> T require(View rootView, int id) {
    // T is inferred from the constructor parameter, so a view of another class under that id fails
    // with ClassCastException in bind, not here.
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message names the missing id's resource name, such as lib.wordbit:id/hint.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
