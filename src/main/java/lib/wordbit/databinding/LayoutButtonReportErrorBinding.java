/*
 * The whole layout is a single Button, so the binding keeps only that root. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and then pass the root
 * to bind, which only casts it.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_button_report_error (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutButtonReportErrorBinding implements ViewBinding {
  @NonNull
  private final Button rootView;


  private LayoutButtonReportErrorBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the button is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonReportErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the button itself
    // rather than the parent. Attaching happens just below.
    View root = inflater.inflate(R.layout.layout_button_report_error, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonReportErrorBinding bind(@NonNull View rootView) {
    {
      // No child lookup is needed here. A root that is not a Button throws ClassCastException.
      return new LayoutButtonReportErrorBinding((Button) rootView);
    }
  }
}
