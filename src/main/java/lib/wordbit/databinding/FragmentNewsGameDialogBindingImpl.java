/*
 * Forwards its binding component and root view to RootOnlyBinding and declares nothing else of its
 * own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_news_game_dialog. */
public class FragmentNewsGameDialogBindingImpl extends RootOnlyBinding {

    public FragmentNewsGameDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
