/*
 * A bare RootOnlyBinding subclass whose only constructor forwards the component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_tts_setting. */
public class ActivityTtsSettingBindingImpl extends RootOnlyBinding {

    public ActivityTtsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
