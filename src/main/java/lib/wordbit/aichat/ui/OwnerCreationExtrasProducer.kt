package lib.wordbit.aichat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Order: the explicit producer first, then the owner's default extras if it has a default
        // factory, else Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { viewModelStoreOwner ->
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
