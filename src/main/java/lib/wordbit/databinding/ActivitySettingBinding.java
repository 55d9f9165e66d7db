/*
 * Holds the support header view of activity_setting and eight item_setting row bindings as final
 * public fields, so callers reach each row's own views through its ItemSettingBinding. A subclass
 * builds every reference and passes them all through the protected constructor. That constructor
 * first forwards the component, root and local field count to ViewDataBinding, then stores the
 * references, which never change afterwards.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_setting that SettingActivity and its support section (SupportSub) read:
 * the support header and its rows.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View headerSupport;

  @NonNull
  public final ItemSettingBinding itemCallAlert;

  @NonNull
  public final ItemSettingBinding itemCautionBattery;

  @NonNull
  public final ItemSettingBinding itemFeedback;

  @NonNull
  public final ItemSettingBinding itemGoPlaystore;

  @NonNull
  public final ItemSettingBinding itemOtherLanguages;

  @NonNull
  public final ItemSettingBinding itemShare;

  @NonNull
  public final ItemSettingBinding itemShortcut;

  @NonNull
  public final ItemSettingBinding itemTutorial;

  /**
   * Rows arrive in this fixed order: header, call alert, caution battery, feedback, go playstore,
   * other languages, share, shortcut, tutorial. Since eight parameters share one type, swapping
   * two of them still compiles but wires the wrong row to a field.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerSupport, ItemSettingBinding itemCallAlert, ItemSettingBinding itemCautionBattery,
      ItemSettingBinding itemFeedback, ItemSettingBinding itemGoPlaystore,
      ItemSettingBinding itemOtherLanguages, ItemSettingBinding itemShare,
      ItemSettingBinding itemShortcut, ItemSettingBinding itemTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSupport = headerSupport;
    this.itemCallAlert = itemCallAlert;
    this.itemCautionBattery = itemCautionBattery;
    this.itemFeedback = itemFeedback;
    this.itemGoPlaystore = itemGoPlaystore;
    this.itemOtherLanguages = itemOtherLanguages;
    this.itemShare = itemShare;
    this.itemShortcut = itemShortcut;
    this.itemTutorial = itemTutorial;
  }
}
