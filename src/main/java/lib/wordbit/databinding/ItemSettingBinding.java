/*
 * Holds typed references to the five child views of one settings row and to its LinearLayout root.
 * The static bind looks up each child by id in a fixed order. At the first child that is not
 * found, it leaves the labelled block and throws, naming that id's resource. The instance is built
 * only when all five are found, and getRoot returns the root that was given to bind.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * One row of the settings screen (item_setting): icon, title, summary, the shortcut icon and the
 * underline.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItemSettingIcon;

  @NonNull
  public final ImageView shortIcon;

  @NonNull
  public final TextView textItemSettingSummary;

  @NonNull
  public final TextView textItemSettingTitle;

  @NonNull
  public final View underline;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItemSettingIcon,
      @NonNull ImageView shortIcon, @NonNull TextView textItemSettingSummary,
      @NonNull TextView textItemSettingTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.imageItemSettingIcon = imageItemSettingIcon;
    this.shortIcon = shortIcon;
    this.textItemSettingSummary = textItemSettingSummary;
    this.textItemSettingTitle = textItemSettingTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last, so after a break it names the missing view. For
    // example, if short_icon is absent, the block is left with id equal to R.id.short_icon, and
    // that id goes into the message.
    missingId: {
      id = R.id.image_item_setting_icon;
      ImageView imageItemSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSettingIcon == null) {
        break missingId;
      }

      id = R.id.short_icon;
      ImageView shortIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortIcon == null) {
        break missingId;
      }

      id = R.id.text_item_setting_summary;
      TextView textItemSettingSummary = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingSummary == null) {
        break missingId;
      }

      id = R.id.text_item_setting_title;
      TextView textItemSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // This cast assumes the root passed to bind is a LinearLayout. Any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemSettingBinding((LinearLayout) rootView, imageItemSettingIcon, shortIcon,
          textItemSettingSummary, textItemSettingTitle, underline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
