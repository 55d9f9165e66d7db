/*
 * Binds the restrict-mode banner by looking up its close button and its text under the given root.
 * bind checks each required id in turn. At the first view it cannot find, it throws a
 * NullPointerException naming that id. Otherwise it wraps the root, cast to LinearLayout, together
 * with both views.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * The restrict-mode banner that a screen shows while the app may not draw over other apps: its
 * text and close button.
 */
public final class LayoutRestrictModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView textDesc;

  private LayoutRestrictModeBinding(@NonNull LinearLayout rootView, @NonNull View btnClose, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictModeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id still
    // holding the id that was missing.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      return new LayoutRestrictModeBinding((LinearLayout) rootView, btnClose, textDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
