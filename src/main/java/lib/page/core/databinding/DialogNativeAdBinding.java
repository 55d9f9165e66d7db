package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/**
 * Typed references to the views of R.layout.dialog_native_ad: the ad container, the close
 * countdown and the debug labels.
 */
public final class DialogNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ProgressBar progressClose;

  @NonNull
  public final ImageView progressCloseBtn;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView txtDebugAction;

  @NonNull
  public final TextView txtDebugAction2;

  private DialogNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ProgressBar progressClose, @NonNull ImageView progressCloseBtn,
      @NonNull TextView progressTime, @NonNull TextView txtDebugAction,
      @NonNull TextView txtDebugAction2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.progressClose = progressClose;
    this.progressCloseBtn = progressCloseBtn;
    this.progressTime = progressTime;
    this.txtDebugAction = txtDebugAction;
    this.txtDebugAction2 = txtDebugAction2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.progress_close;
      ProgressBar progressClose = ViewBindings.findChildViewById(rootView, id);
      if (progressClose == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageView progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.txt_debug_action;
      TextView txtDebugAction = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction == null) {
        break missingId;
      }

      id = R.id.txt_debug_action2;
      TextView txtDebugAction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction2 == null) {
        break missingId;
      }

      return new DialogNativeAdBinding((FrameLayout) rootView, adLayout, progressClose,
          progressCloseBtn, progressTime, txtDebugAction, txtDebugAction2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
