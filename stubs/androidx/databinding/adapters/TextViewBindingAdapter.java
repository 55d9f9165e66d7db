// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters is not
// served): the adapter behind android:text in binding expressions.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text, unless the view already shows it (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean same = text == null ? oldText.length() == 0
                : text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText);
        if (!same) {
            view.setText(text);
        }
    }
}
