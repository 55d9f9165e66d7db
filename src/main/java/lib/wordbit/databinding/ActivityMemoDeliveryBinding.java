/*
 * Exposes the views of the memo delivery screen to activity code as final public fields, set once
 * by a subclass constructor that has already located them. Five of these fields are binding
 * objects rather than views: adView, containerBottom, fieldEmptyItem, fieldRestrictMode and
 * gameTimeAttackNewSeasonBanner. Their inner views are reached through those objects. Every other
 * field is a View or a concrete widget type taken from the layout.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_memo_delivery that MemoDeliveryActivity reads.
 */
public abstract class ActivityMemoDeliveryBinding extends ViewDataBinding {
  /**
   * A binding object for the included ad banner layout rather than a View, so the banner's inner
   * views are reached through its own fields.
   */
  @NonNull
  public final LayoutAdBannerBinding adView;

  /**
   * Typed as plain View, like the other btn fields here, so any widget-specific method needs a
   * cast to the type the layout actually uses.
   */
  @NonNull
  public final View btnAdd;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnDeliverySetting;

  @NonNull
  public final View btnShowList;

  /**
   * The binding of the included bottom action layout; the subclass invalidates it and executes its
   * bindings together with this binding.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final View fieldAddEmojiGuide;

  @NonNull
  public final View fieldClickEmojiGuide;

  @NonNull
  public final View fieldContent;

  @NonNull
  public final View fieldDeliverySettingGuide;

  @NonNull
  public final View fieldEdit;

  /**
   * The binding of the included user delivery layout; like containerBottom, it is invalidated and
   * executed together with this binding.
   */
  @NonNull
  public final LayoutUserDeliveryBinding fieldEmptyItem;

  @NonNull
  public final View fieldExpandContinue;

  @NonNull
  public final View fieldExpandDone;

  @NonNull
  public final View fieldExtraButtons;

  /**
   * The binding for the restrict mode layout; unlike the two included bindings above, the subclass
   * does not refresh it in invalidateAll or executeBindings.
   */
  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  /**
   * Comes from slot 0 of the mapped bindings, which is the layout's root view, typed here as
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final View imgShuffle;

  /**
   * This and rcView are two separate lists, so each needs its own adapter and layout manager
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView textClickEmojiComment;

  @NonNull
  public final TextView textClickEmojiGuide;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final TextView textEmptyComment;

  @NonNull
  public final TextView textFingerUp;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserDelivery;

  /**
   * The arguments after the local field count follow the fields' alphabetical order. Many of them
   * share the type View or TextView, so passing two in the wrong order still compiles but points
   * the fields at the wrong views.
   */
  protected ActivityMemoDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAdBannerBinding adView, View btnAdd, View btnBack, View btnDeliverySetting,
      View btnShowList, LayoutDeliveryBottomActionBinding containerBottom, View fieldAddEmojiGuide,
      View fieldClickEmojiGuide, View fieldContent, View fieldDeliverySettingGuide, View fieldEdit,
      LayoutUserDeliveryBinding fieldEmptyItem, View fieldExpandContinue, View fieldExpandDone,
      View fieldExtraButtons, LayoutRestrictModeBinding fieldRestrictMode,
      ConstraintLayout fieldRoot, LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      ImageView imgContinue, ImageView imgDone, View imgShuffle, RecyclerView rcDoneView,
      RecyclerView rcView, TextView textClickEmojiComment, TextView textClickEmojiGuide,
      TextView textContinue, TextView textDone, TextView textEmojiGuide, TextView textEmptyComment,
      TextView textFingerUp, TextView textTitle, TextView textUserDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeliverySetting = btnDeliverySetting;
    this.btnShowList = btnShowList;
    this.containerBottom = containerBottom;
    this.fieldAddEmojiGuide = fieldAddEmojiGuide;
    this.fieldClickEmojiGuide = fieldClickEmojiGuide;
    this.fieldContent = fieldContent;
    this.fieldDeliverySettingGuide = fieldDeliverySettingGuide;
    this.fieldEdit = fieldEdit;
    this.fieldEmptyItem = fieldEmptyItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldExtraButtons = fieldExtraButtons;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.imgContinue = imgContinue;
    this.imgDone = imgDone;
    this.imgShuffle = imgShuffle;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.textClickEmojiComment = textClickEmojiComment;
    this.textClickEmojiGuide = textClickEmojiGuide;
    this.textContinue = textContinue;
    this.textDone = textDone;
    this.textEmojiGuide = textEmojiGuide;
    this.textEmptyComment = textEmptyComment;
    this.textFingerUp = textFingerUp;
    this.textTitle = textTitle;
    this.textUserDelivery = textUserDelivery;
  }
}
