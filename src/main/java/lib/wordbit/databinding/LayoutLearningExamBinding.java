/*
 * Gives typed access to the exam card's views in layout_learning_exam. inflate builds the
 * hierarchy, adds it to a parent if asked, and passes the root to bind. bind can also be called on
 * a root that already exists. It looks up twelve ids in a fixed order and binds the included
 * report-error layout through its own binding. It then returns a full instance, or throws naming
 * the first id it could not find.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_learning_exam (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutLearningExamBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the very View passed to bind, narrowed to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMainExam;

  @NonNull
  public final TextView textMainExam;

  @NonNull
  public final LinearLayout layoutTtsExam;

  @NonNull
  public final ImageView iconTtsExam;

  @NonNull
  public final TextView textTtsExam;

  @NonNull
  public final LinearLayout layoutTextSelect;

  @NonNull
  public final TextView textExplainExam;

  @NonNull
  public final LinearLayout layoutOxSelect;

  @NonNull
  public final ImageView oImg;

  @NonNull
  public final ImageView xImg;

  @NonNull
  public final TextView textInformationExam;

  /**
   * Holds the binding of the included report-error layout rather than a View.
   * LayoutButtonReportErrorBinding.bind checked that layout before this object existed.
   */
  @NonNull
  public final LayoutButtonReportErrorBinding buttonReportErrorExam;

  /**
   * Private so that bind is the only caller, which is what keeps every argument non-null.
   */
  private LayoutLearningExamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMainExam, @NonNull TextView textMainExam, @NonNull LinearLayout layoutTtsExam, @NonNull ImageView iconTtsExam, @NonNull TextView textTtsExam, @NonNull LinearLayout layoutTextSelect, @NonNull TextView textExplainExam, @NonNull LinearLayout layoutOxSelect, @NonNull ImageView oImg, @NonNull ImageView xImg, @NonNull TextView textInformationExam, @NonNull LayoutButtonReportErrorBinding buttonReportErrorExam) {
    this.rootView = rootView;
    this.layoutMainExam = layoutMainExam;
    this.textMainExam = textMainExam;
    this.layoutTtsExam = layoutTtsExam;
    this.iconTtsExam = iconTtsExam;
    this.textTtsExam = textTtsExam;
    this.layoutTextSelect = layoutTextSelect;
    this.textExplainExam = textExplainExam;
    this.layoutOxSelect = layoutOxSelect;
    this.oImg = oImg;
    this.xImg = xImg;
    this.textInformationExam = textInformationExam;
    this.buttonReportErrorExam = buttonReportErrorExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, because with true inflate would return the parent and
    // bind would search the wrong root. The parent argument still supplies LayoutParams for the
    // new root.
    View root = inflater.inflate(R.layout.layout_learning_exam, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningExamBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. If
    // text_tts_exam is absent, the first four lookups pass, id is left as R.id.text_tts_exam, and
    // the message reports that name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and no later lookup runs.
    // Only a full pass reaches the return inside it.
    missingId: {
      id = R.id.layout_main_exam;
      LinearLayout layoutMainExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainExam == null) {
        break missingId;
      }
      id = R.id.text_main_exam;
      TextView textMainExam = ViewBindings.findChildViewById(rootView, id);
      if (textMainExam == null) {
        break missingId;
      }
      id = R.id.layout_tts_exam;
      LinearLayout layoutTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsExam == null) {
        break missingId;
      }
      id = R.id.icon_tts_exam;
      ImageView iconTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsExam == null) {
        break missingId;
      }
      id = R.id.text_tts_exam;
      TextView textTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (textTtsExam == null) {
        break missingId;
      }
      id = R.id.layout_text_select;
      LinearLayout layoutTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSelect == null) {
        break missingId;
      }
      id = R.id.text_explain_exam;
      TextView textExplainExam = ViewBindings.findChildViewById(rootView, id);
      if (textExplainExam == null) {
        break missingId;
      }
      id = R.id.layout_ox_select;
      LinearLayout layoutOxSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutOxSelect == null) {
        break missingId;
      }
      id = R.id.o_img;
      ImageView oImg = ViewBindings.findChildViewById(rootView, id);
      if (oImg == null) {
        break missingId;
      }
      id = R.id.x_img;
      ImageView xImg = ViewBindings.findChildViewById(rootView, id);
      if (xImg == null) {
        break missingId;
      }
      id = R.id.text_information_exam;
      TextView textInformationExam = ViewBindings.findChildViewById(rootView, id);
      if (textInformationExam == null) {
        break missingId;
      }
      id = R.id.button_report_error_exam;
      // Found as a plain View because the nested binding owns the included root's type. That
      // binding's bind throws with its own missing id if the include is incomplete.
      View buttonReportErrorExamView = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorExamView == null) {
        break missingId;
      }
      LayoutButtonReportErrorBinding buttonReportErrorExamBinding = LayoutButtonReportErrorBinding.bind(buttonReportErrorExamView);
      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new LayoutLearningExamBinding((LinearLayout) rootView, layoutMainExam, textMainExam, layoutTtsExam, iconTtsExam, textTtsExam, layoutTextSelect, textExplainExam, layoutOxSelect, oImg, xImg, textInformationExam, buttonReportErrorExamBinding);
    }
    // getResourceName turns the stored int into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
