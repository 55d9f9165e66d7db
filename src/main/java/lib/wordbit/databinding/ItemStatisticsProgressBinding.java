/*
 * Abstract data binding that exposes the progress bar and the two text views of a statistics row.
 * A subclass constructor passes in the views it has found. inflate builds the layout through the
 * library's inflateInternal with the default component and returns the concrete binding it
 * produces.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * One category row of the learn statistics report: its name and its studied/total progress.
 */
public abstract class ItemStatisticsProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtProgress;

  /**
   * The three views are taken in alphabetical order of field name, so a subclass must pass them in
   * exactly this order.
   */
  protected ItemStatisticsProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView txtCategory, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.txtCategory = txtCategory;
    this.txtProgress = txtProgress;
  }

  /**
   * parent and attachToParent are passed through unchanged, and parent may be null when the row is
   * not attached.
   */
  @NonNull
  public static ItemStatisticsProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.item_statistics_progress, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
