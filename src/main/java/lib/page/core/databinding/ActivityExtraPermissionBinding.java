/*
 * Holds typed references to the views of the activity_extra_permission layout so callers reach
 * them without lookups. The static bind overloads wrap an already-inflated view and the inflate
 * overloads create the layout from a LayoutInflater; each ends in the data binding library's base
 * methods with this layout id and casts the result to this type. The overloads without a component
 * argument pass DataBindingUtil's default component, so the deprecated overloads still carry every
 * call.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.R;

/**
 * Abstract, so instances come from the bind and inflate factories rather than from direct
 * construction.
 */
public abstract class ActivityExtraPermissionBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once in the constructor; the annotation marks it as never
   * null for callers.
   */
  @NonNull
  public final Button btnPermissionClose;

  @NonNull
  public final View dividerAppIcon;

  @NonNull
  public final View dividerGallery;

  @NonNull
  public final ConstraintLayout fieldNewOverlay;

  @NonNull
  public final ConstraintLayout fieldNotification;

  @NonNull
  public final ConstraintLayout fieldOverlayGuide;

  @NonNull
  public final ConstraintLayout fieldOverlayTop;

  @NonNull
  public final ImageView imgAppIcon;

  /**
   * A Lottie animation view, unlike the neighbouring ImageView fields, so it can play an animation
   * file rather than only a static drawable.
   */
  @NonNull
  public final LottieAnimationView imgAppIconSwitch;

  @NonNull
  public final ImageView imgArrowClose;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgCallSwitch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgGallerySwitch;

  @NonNull
  public final ImageView imgOverlayAppIcon;

  /**
   * Also a Lottie view, typed differently from the other switch fields such as imgCallSwitch and
   * imgGallerySwitch.
   */
  @NonNull
  public final LottieAnimationView imgOverlayAppIconSwitch;

  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final ImageView imgPermission2;

  @NonNull
  public final TextView labelNotification;

  @NonNull
  public final View lineOverlay;

  @NonNull
  public final View lineOverlay2;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textGallery;

  @NonNull
  public final TextView textGuideComment;

  @NonNull
  public final TextView txtOverlayTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  /**
   * Parameters follow the field order and each is stored unchanged; the first three go to
   * ViewDataBinding, with _localFieldCount giving the number of local fields it tracks.
   */
  public ActivityExtraPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPermissionClose, View dividerAppIcon, View dividerGallery,
      ConstraintLayout fieldNewOverlay, ConstraintLayout fieldNotification,
      ConstraintLayout fieldOverlayGuide, ConstraintLayout fieldOverlayTop, ImageView imgAppIcon,
      LottieAnimationView imgAppIconSwitch, ImageView imgArrowClose, ImageView imgCall,
      ImageView imgCallSwitch, ImageView imgClose, ImageView imgGallery, ImageView imgGallerySwitch,
      ImageView imgOverlayAppIcon, LottieAnimationView imgOverlayAppIconSwitch,
      ImageView imgPermission, ImageView imgPermission2, TextView labelNotification,
      View lineOverlay, View lineOverlay2, TextView textAppName, TextView textCall,
      TextView textGallery, TextView textGuideComment, TextView txtOverlayTitle, TextView txtTitle,
      TextView txtTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermissionClose = btnPermissionClose;
    this.dividerAppIcon = dividerAppIcon;
    this.dividerGallery = dividerGallery;
    this.fieldNewOverlay = fieldNewOverlay;
    this.fieldNotification = fieldNotification;
    this.fieldOverlayGuide = fieldOverlayGuide;
    this.fieldOverlayTop = fieldOverlayTop;
    this.imgAppIcon = imgAppIcon;
    this.imgAppIconSwitch = imgAppIconSwitch;
    this.imgArrowClose = imgArrowClose;
    this.imgCall = imgCall;
    this.imgCallSwitch = imgCallSwitch;
    this.imgClose = imgClose;
    this.imgGallery = imgGallery;
    this.imgGallerySwitch = imgGallerySwitch;
    this.imgOverlayAppIcon = imgOverlayAppIcon;
    this.imgOverlayAppIconSwitch = imgOverlayAppIconSwitch;
    this.imgPermission = imgPermission;
    this.imgPermission2 = imgPermission2;
    this.labelNotification = labelNotification;
    this.lineOverlay = lineOverlay;
    this.lineOverlay2 = lineOverlay2;
    this.textAppName = textAppName;
    this.textCall = textCall;
    this.textGallery = textGallery;
    this.textGuideComment = textGuideComment;
    this.txtOverlayTitle = txtOverlayTitle;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  /**
   * Binds an already-inflated view with the default component; the view must come from this
   * layout.
   */
  public static ActivityExtraPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for this layout id.
    return (ActivityExtraPermissionBinding)bind(component, view, R.layout.activity_extra_permission);
  }

  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, always with this layout id.
    return (ActivityExtraPermissionBinding)inflateInternal(inflater, R.layout.activity_extra_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view has no parent and takes no layout parameters
    // from one.
    return (ActivityExtraPermissionBinding)inflateInternal(inflater, R.layout.activity_extra_permission, null, false, component);
  }
}
