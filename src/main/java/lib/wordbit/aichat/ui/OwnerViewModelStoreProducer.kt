package lib.wordbit.aichat.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The lazy owner is resolved only when invoked, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
