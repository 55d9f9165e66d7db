/*
 * Holds only the two final fields from the constructor, and turns each click into exactly one call
 * to the Listener's single method.
 */
package lib.wordbit.generated.callback;

/**
 * The click listener a binding class sets on its clickable views. It hands each click back to the
 * binding with the source id the binding gave it, so one binding can tell its views apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view is passed on unchanged together with the stored id.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
