package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.R;

/**
 * Holds the views with ids in dialog_bottom_sheet_permission, in the order the generated subclass
 * passes them.
 */
public abstract class DialogBottomSheetPermissionBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout fieldBottomsheet;

  @NonNull
  public final LinearLayout fieldPermission;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final LottieAnimationView lottieBox;

  @NonNull
  public final LottieAnimationView lottieCharacter;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTopMsg;

  protected DialogBottomSheetPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLater, Button btnOk, ConstraintLayout fieldBottomsheet,
      LinearLayout fieldPermission, ImageView imgCharacter, LottieAnimationView lottieBox,
      LottieAnimationView lottieCharacter, TextView textTitle, TextView textTopMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnOk = btnOk;
    this.fieldBottomsheet = fieldBottomsheet;
    this.fieldPermission = fieldPermission;
    this.imgCharacter = imgCharacter;
    this.lottieBox = lottieBox;
    this.lottieCharacter = lottieCharacter;
    this.textTitle = textTitle;
    this.textTopMsg = textTopMsg;
  }

  @NonNull
  public static DialogBottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogBottomSheetPermissionBinding)inflateInternal(inflater, R.layout.dialog_bottom_sheet_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
