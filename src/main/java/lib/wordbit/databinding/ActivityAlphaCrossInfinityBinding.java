/*
 * Binds the endless stage screen's views: the play area, counters, grid and hint views, plus the
 * stage-clear, level-clear and TTS tutorial overlays. Unlike the time-attack binding, all lookups
 * run in the private constructor, which inflate calls directly. Included layouts get their own
 * bindings, built from their container views.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;
import lib.wordbit.games.CrossWordGridView;
import lib.wordbit.games.HintCountView;

/**
 * View binding of R.layout.activity_alpha_cross_infinity: the stage's grid, hints and meanings,
 * and the stage-clear, level-clear and TTS-tutorial screens over them.
 */
public final class ActivityAlphaCrossInfinityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout playGameContainer;

  @NonNull
  public final TextView stageText;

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
  public final LinearLayout meanList;

  @NonNull
  public final LayoutInfinityGameStageClearBinding stageClearContainer;

  @NonNull
  public final ViewBinding levelClearContainer;

  @NonNull
  public final LayoutReviewStageTutorialBinding reviewStageTtsContainer;

  /**
   * The root must be a FrameLayout; inflate casts it before this runs.
   */
  private ActivityAlphaCrossInfinityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.playGameContainer = require(rootView, R.id.play_game_container);
    this.stageText = require(rootView, R.id.stage_text);
    this.foundText = require(rootView, R.id.found_text);
    this.missText = require(rootView, R.id.miss_text);
    this.pause = require(rootView, R.id.pause);
    this.quizPageFiled = require(rootView, R.id.quiz_page_filed);
    this.hint = require(rootView, R.id.hint);
    this.longHint = require(rootView, R.id.long_hint);
    this.meanList = require(rootView, R.id.mean_list);
    // The container view found here is handed to the included layout's own bind, which looks up
    // its children inside it.
    this.stageClearContainer = LayoutInfinityGameStageClearBinding.bind(require(rootView, R.id.stage_clear_container));
    View levelClear = require(rootView, R.id.level_clear_container);
    // ViewBinding has one abstract method, getRoot, so this lambda makes a binding whose root is
    // the level-clear view and which has no child fields.
    this.levelClearContainer = () -> levelClear;
    this.reviewStageTtsContainer = LayoutReviewStageTutorialBinding.bind(require(rootView, R.id.review_stage_tts_container));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlphaCrossInfinityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the only way to build the binding; there is no public bind for a view inflated
    // elsewhere.
    return new ActivityAlphaCrossInfinityBinding((FrameLayout) inflater.inflate(R.layout.activity_alpha_cross_infinity, null, false));
  }

  /**
   * Same lookup as in the time-attack binding: a missing id throws NullPointerException naming its
   * resource name.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
