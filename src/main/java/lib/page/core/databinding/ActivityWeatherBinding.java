package lib.page.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.databinding.LayoutAdBannerBinding;
import lib.wordbit.databinding.LayoutRestrictModeBinding;

/** The views of activity_weather. It has no variables. */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAdBannerBinding adView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final View btnPermissionCheck;

  @NonNull
  public final TextView btnPrayCheck;

  @NonNull
  public final TextView btnPraySkip;

  @NonNull
  public final View btnWeatherDelivery;

  @NonNull
  public final View btnWeatherRefresh;

  @NonNull
  public final View fieldContent;

  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final View locationGuide1;

  @NonNull
  public final View locationGuidePointer;

  @NonNull
  public final LottieAnimationView refreshAnimation;

  @NonNull
  public final View refreshGuideLayout;

  @NonNull
  public final View settingGuide1;

  @NonNull
  public final View settingGuidePointer;

  @NonNull
  public final TextView textWeatherDelivery;

  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAdBannerBinding adView, TextView areaName, View bottomGradient, View btnPermissionCheck,
      TextView btnPrayCheck, TextView btnPraySkip, View btnWeatherDelivery, View btnWeatherRefresh,
      View fieldContent, LayoutRestrictModeBinding fieldRestrictMode, ConstraintLayout fieldRoot,
      View locationGuide1, View locationGuidePointer, LottieAnimationView refreshAnimation,
      View refreshGuideLayout, View settingGuide1, View settingGuidePointer,
      TextView textWeatherDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.areaName = areaName;
    this.bottomGradient = bottomGradient;
    this.btnPermissionCheck = btnPermissionCheck;
    this.btnPrayCheck = btnPrayCheck;
    this.btnPraySkip = btnPraySkip;
    this.btnWeatherDelivery = btnWeatherDelivery;
    this.btnWeatherRefresh = btnWeatherRefresh;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.locationGuide1 = locationGuide1;
    this.locationGuidePointer = locationGuidePointer;
    this.refreshAnimation = refreshAnimation;
    this.refreshGuideLayout = refreshGuideLayout;
    this.settingGuide1 = settingGuide1;
    this.settingGuidePointer = settingGuidePointer;
    this.textWeatherDelivery = textWeatherDelivery;
  }
}
