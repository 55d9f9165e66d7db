/*
 * Collects the views of fragment_response_gpt into public final fields so that callers reach them
 * without lookups. Both inflate overloads finish in bind, the only caller of the private
 * constructor, so every instance holds all 36 views. bind looks up each id with the root's own
 * findViewById and stops at the first absent one, throwing the NullPointerException that missing
 * builds.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.fragment_response_gpt (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class FragmentResponseGptBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout; it is the view given to bind, cast there.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout fieldTop;
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final TextView txtTop;
  @NonNull
  public final TextView btnHistory;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final TextView bubbleTooltip;
  @NonNull
  public final ScrollView scroll;
  @NonNull
  public final LinearLayout fieldShareDownload;
  /**
   * A LottieAnimationView from the Lottie library; this class only finds it and never sets an
   * animation, so playback is left to callers, as it is for the other Lottie fields.
   */
  @NonNull
  public final LottieAnimationView lottieAnimal;
  @NonNull
  public final TextView txtContent;
  @NonNull
  public final TextView txtSub;
  @NonNull
  public final TextView txtMean;
  @NonNull
  public final ImageView ttsIcon;
  @NonNull
  public final TextView txtBefore;
  @NonNull
  public final LottieAnimationView lottieLoading;
  @NonNull
  public final TextView txtMain;
  @NonNull
  public final LinearLayout groupEnd;
  /**
   * Named as spelled in the layout id field_evalutate_btn; renaming the field alone would not
   * change the id that bind looks up, and the same applies to fieldEvalutateOpinon.
   */
  @NonNull
  public final LinearLayout fieldEvalutateBtn;
  @NonNull
  public final FrameLayout fieldSoso;
  @NonNull
  public final ImageView imgSoso;
  /**
   * lottieSoso, lottieGood and lottieBest pair with imgSoso, imgGood and imgBest under fieldSoso,
   * fieldGood and fieldBest by name only; bind looks up each one separately across the whole tree
   * and does not check which parent holds it.
   */
  @NonNull
  public final LottieAnimationView lottieSoso;
  @NonNull
  public final FrameLayout fieldGood;
  @NonNull
  public final ImageView imgGood;
  @NonNull
  public final LottieAnimationView lottieGood;
  @NonNull
  public final FrameLayout fieldBest;
  @NonNull
  public final ImageView imgBest;
  @NonNull
  public final LottieAnimationView lottieBest;
  /**
   * Declared as TextView even though its name starts with field like the layout containers; the
   * assignment in bind casts to TextView, so the view must be one.
   */
  @NonNull
  public final TextView fieldReport;
  @NonNull
  public final LinearLayout fieldEvalutateOpinon;
  /**
   * An EditText, so callers can read the typed text through getText; nothing in this class reads
   * or clears it.
   */
  @NonNull
  public final EditText editOpinion;
  /**
   * A Button, which is a TextView subclass; bind fails with ClassCastException if the view under
   * btn_user_opinion is any other class.
   */
  @NonNull
  public final Button btnUserOpinion;
  @NonNull
  public final TextView fieldEvalutateDone;
  @NonNull
  public final TextView btnPrayShare;
  @NonNull
  public final TextView btnPrayDownload;
  @NonNull
  public final TextView btnPrayCopy;
  @NonNull
  public final TextView fieldContinue;

  /**
   * Private and reached only from bind. Its 37 parameters include runs of the same type, so
   * swapping two TextView arguments still compiles; the order must match the field list and the
   * call in bind.
   */
  private FragmentResponseGptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fieldTop,
      @NonNull ImageView btnBack,
      @NonNull TextView txtTop,
      @NonNull TextView btnHistory,
      @NonNull ImageView btnClose,
      @NonNull TextView bubbleTooltip,
      @NonNull ScrollView scroll,
      @NonNull LinearLayout fieldShareDownload,
      @NonNull LottieAnimationView lottieAnimal,
      @NonNull TextView txtContent,
      @NonNull TextView txtSub,
      @NonNull TextView txtMean,
      @NonNull ImageView ttsIcon,
      @NonNull TextView txtBefore,
      @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView txtMain,
      @NonNull LinearLayout groupEnd,
      @NonNull LinearLayout fieldEvalutateBtn,
      @NonNull FrameLayout fieldSoso,
      @NonNull ImageView imgSoso,
      @NonNull LottieAnimationView lottieSoso,
      @NonNull FrameLayout fieldGood,
      @NonNull ImageView imgGood,
      @NonNull LottieAnimationView lottieGood,
      @NonNull FrameLayout fieldBest,
      @NonNull ImageView imgBest,
      @NonNull LottieAnimationView lottieBest,
      @NonNull TextView fieldReport,
      @NonNull LinearLayout fieldEvalutateOpinon,
      @NonNull EditText editOpinion,
      @NonNull Button btnUserOpinion,
      @NonNull TextView fieldEvalutateDone,
      @NonNull TextView btnPrayShare,
      @NonNull TextView btnPrayDownload,
      @NonNull TextView btnPrayCopy,
      @NonNull TextView fieldContinue) {
    // Plain stores with no null checks, because bind has already checked every argument.
    this.rootView = rootView;
    this.fieldTop = fieldTop;
    this.btnBack = btnBack;
    this.txtTop = txtTop;
    this.btnHistory = btnHistory;
    this.btnClose = btnClose;
    this.bubbleTooltip = bubbleTooltip;
    this.scroll = scroll;
    this.fieldShareDownload = fieldShareDownload;
    this.lottieAnimal = lottieAnimal;
    this.txtContent = txtContent;
    this.txtSub = txtSub;
    this.txtMean = txtMean;
    this.ttsIcon = ttsIcon;
    this.txtBefore = txtBefore;
    this.lottieLoading = lottieLoading;
    this.txtMain = txtMain;
    this.groupEnd = groupEnd;
    this.fieldEvalutateBtn = fieldEvalutateBtn;
    this.fieldSoso = fieldSoso;
    this.imgSoso = imgSoso;
    this.lottieSoso = lottieSoso;
    this.fieldGood = fieldGood;
    this.imgGood = imgGood;
    this.lottieGood = lottieGood;
    this.fieldBest = fieldBest;
    this.imgBest = imgBest;
    this.lottieBest = lottieBest;
    this.fieldReport = fieldReport;
    this.fieldEvalutateOpinon = fieldEvalutateOpinon;
    this.editOpinion = editOpinion;
    this.btnUserOpinion = btnUserOpinion;
    this.fieldEvalutateDone = fieldEvalutateDone;
    this.btnPrayShare = btnPrayShare;
    this.btnPrayDownload = btnPrayDownload;
    this.btnPrayCopy = btnPrayCopy;
    this.fieldContinue = fieldContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResponseGptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResponseGptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, while
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_response_gpt, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResponseGptBinding bind(@NonNull View rootView) {
    // Unlike ViewBindings.findChildViewById, View.findViewById also matches rootView itself and
    // searches its whole subtree. The assignment casts the result, so a view of the wrong class
    // throws ClassCastException here.
    LinearLayout fieldTop = rootView.findViewById(R.id.field_top);
    // Each check sits right after its lookup, so the first absent id ends bind: if txt_top and
    // txt_main were both absent, only txt_top would be named.
    if (fieldTop == null) throw missing(rootView, R.id.field_top);
    ImageView btnBack = rootView.findViewById(R.id.btn_back);
    if (btnBack == null) throw missing(rootView, R.id.btn_back);
    TextView txtTop = rootView.findViewById(R.id.txt_top);
    if (txtTop == null) throw missing(rootView, R.id.txt_top);
    TextView btnHistory = rootView.findViewById(R.id.btn_history);
    if (btnHistory == null) throw missing(rootView, R.id.btn_history);
    ImageView btnClose = rootView.findViewById(R.id.btn_close);
    if (btnClose == null) throw missing(rootView, R.id.btn_close);
    TextView bubbleTooltip = rootView.findViewById(R.id.bubble_tooltip);
    if (bubbleTooltip == null) throw missing(rootView, R.id.bubble_tooltip);
    ScrollView scroll = rootView.findViewById(R.id.scroll);
    if (scroll == null) throw missing(rootView, R.id.scroll);
    LinearLayout fieldShareDownload = rootView.findViewById(R.id.field_share_download);
    if (fieldShareDownload == null) throw missing(rootView, R.id.field_share_download);
    LottieAnimationView lottieAnimal = rootView.findViewById(R.id.lottie_animal);
    if (lottieAnimal == null) throw missing(rootView, R.id.lottie_animal);
    TextView txtContent = rootView.findViewById(R.id.txt_content);
    if (txtContent == null) throw missing(rootView, R.id.txt_content);
    TextView txtSub = rootView.findViewById(R.id.txt_sub);
    if (txtSub == null) throw missing(rootView, R.id.txt_sub);
    TextView txtMean = rootView.findViewById(R.id.txt_mean);
    if (txtMean == null) throw missing(rootView, R.id.txt_mean);
    ImageView ttsIcon = rootView.findViewById(R.id.tts_icon);
    if (ttsIcon == null) throw missing(rootView, R.id.tts_icon);
    TextView txtBefore = rootView.findViewById(R.id.txt_before);
    if (txtBefore == null) throw missing(rootView, R.id.txt_before);
    LottieAnimationView lottieLoading = rootView.findViewById(R.id.lottie_loading);
    if (lottieLoading == null) throw missing(rootView, R.id.lottie_loading);
    TextView txtMain = rootView.findViewById(R.id.txt_main);
    if (txtMain == null) throw missing(rootView, R.id.txt_main);
    LinearLayout groupEnd = rootView.findViewById(R.id.group_end);
    if (groupEnd == null) throw missing(rootView, R.id.group_end);
    LinearLayout fieldEvalutateBtn = rootView.findViewById(R.id.field_evalutate_btn);
    if (fieldEvalutateBtn == null) throw missing(rootView, R.id.field_evalutate_btn);
    FrameLayout fieldSoso = rootView.findViewById(R.id.field_soso);
    if (fieldSoso == null) throw missing(rootView, R.id.field_soso);
    ImageView imgSoso = rootView.findViewById(R.id.img_soso);
    if (imgSoso == null) throw missing(rootView, R.id.img_soso);
    LottieAnimationView lottieSoso = rootView.findViewById(R.id.lottie_soso);
    if (lottieSoso == null) throw missing(rootView, R.id.lottie_soso);
    FrameLayout fieldGood = rootView.findViewById(R.id.field_good);
    if (fieldGood == null) throw missing(rootView, R.id.field_good);
    ImageView imgGood = rootView.findViewById(R.id.img_good);
    if (imgGood == null) throw missing(rootView, R.id.img_good);
    LottieAnimationView lottieGood = rootView.findViewById(R.id.lottie_good);
    if (lottieGood == null) throw missing(rootView, R.id.lottie_good);
    FrameLayout fieldBest = rootView.findViewById(R.id.field_best);
    if (fieldBest == null) throw missing(rootView, R.id.field_best);
    ImageView imgBest = rootView.findViewById(R.id.img_best);
    if (imgBest == null) throw missing(rootView, R.id.img_best);
    LottieAnimationView lottieBest = rootView.findViewById(R.id.lottie_best);
    if (lottieBest == null) throw missing(rootView, R.id.lottie_best);
    TextView fieldReport = rootView.findViewById(R.id.field_report);
    if (fieldReport == null) throw missing(rootView, R.id.field_report);
    LinearLayout fieldEvalutateOpinon = rootView.findViewById(R.id.field_evalutate_opinon);
    if (fieldEvalutateOpinon == null) throw missing(rootView, R.id.field_evalutate_opinon);
    EditText editOpinion = rootView.findViewById(R.id.edit_opinion);
    if (editOpinion == null) throw missing(rootView, R.id.edit_opinion);
    Button btnUserOpinion = rootView.findViewById(R.id.btn_user_opinion);
    if (btnUserOpinion == null) throw missing(rootView, R.id.btn_user_opinion);
    TextView fieldEvalutateDone = rootView.findViewById(R.id.field_evalutate_done);
    if (fieldEvalutateDone == null) throw missing(rootView, R.id.field_evalutate_done);
    TextView btnPrayShare = rootView.findViewById(R.id.btn_pray_share);
    if (btnPrayShare == null) throw missing(rootView, R.id.btn_pray_share);
    TextView btnPrayDownload = rootView.findViewById(R.id.btn_pray_download);
    if (btnPrayDownload == null) throw missing(rootView, R.id.btn_pray_download);
    TextView btnPrayCopy = rootView.findViewById(R.id.btn_pray_copy);
    if (btnPrayCopy == null) throw missing(rootView, R.id.btn_pray_copy);
    TextView fieldContinue = rootView.findViewById(R.id.field_continue);
    if (fieldContinue == null) throw missing(rootView, R.id.field_continue);
    // Reached only when all 36 lookups succeeded; the cast makes any root other than a
    // LinearLayout throw ClassCastException.
    return new FragmentResponseGptBinding((LinearLayout) rootView, fieldTop, btnBack, txtTop, btnHistory, btnClose, bubbleTooltip, scroll, fieldShareDownload, lottieAnimal, txtContent, txtSub, txtMean, ttsIcon, txtBefore, lottieLoading, txtMain, groupEnd, fieldEvalutateBtn, fieldSoso, imgSoso, lottieSoso, fieldGood, imgGood, lottieGood, fieldBest, imgBest, lottieBest, fieldReport, fieldEvalutateOpinon, editOpinion, btnUserOpinion, fieldEvalutateDone, btnPrayShare, btnPrayDownload, btnPrayCopy, fieldContinue);
  }

  /**
   * Returns the exception instead of throwing it, so each call site writes throw itself and the
   * compiler knows a failed check never falls through. getResourceName yields a name of the form
   * package:id/entry, so a missing btn_back gives a message ending in id/btn_back.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
