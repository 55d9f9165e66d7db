package lib.wordbit.aichat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory; owners without one fall back to the fragment's own
        // default factory.
        return ownerDelegate.value.let { viewModelStoreOwner ->
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
