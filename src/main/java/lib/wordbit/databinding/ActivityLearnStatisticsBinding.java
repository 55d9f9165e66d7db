/*
 * Declares final references to the statistics report views: a scroll view around the main report
 * layout, a report date text, a learned count text, a progress container, share and save buttons,
 * and two included layouts. The protected constructor sets each one once, from views a subclass
 * has found.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_learn_statistics that LearnStatisticsActivity and its pieces read: the
 * scrolled report (main layout) with its share and save buttons, the progress rows, the season
 * banner and the bottom bar.
 */
public abstract class ActivityLearnStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final View btnSave;

  @NonNull
  public final View btnShare;

  /**
   * Data-bound included layout. The subclass forwards invalidation and binding runs to it.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  /**
   * Wrapped with its static bind method, so it is not refreshed along with this binding.
   */
  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final LinearLayout layoutLearnStatisticsMain;

  @NonNull
  public final ScrollView layoutLearnStatisticsScroll;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView txtLearnedCount;

  @NonNull
  public final TextView txtReportDate;

  /**
   * Arguments come in alphabetical field order, independent of the layout's slot numbers.
   */
  protected ActivityLearnStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnSave, View btnShare, LayoutDeliveryBottomActionBinding containerBottom,
      LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      LinearLayout layoutLearnStatisticsMain, ScrollView layoutLearnStatisticsScroll,
      LinearLayout layoutProgress, TextView txtLearnedCount, TextView txtReportDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.containerBottom = containerBottom;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.layoutLearnStatisticsMain = layoutLearnStatisticsMain;
    this.layoutLearnStatisticsScroll = layoutLearnStatisticsScroll;
    this.layoutProgress = layoutProgress;
    this.txtLearnedCount = txtLearnedCount;
    this.txtReportDate = txtReportDate;
  }
}
