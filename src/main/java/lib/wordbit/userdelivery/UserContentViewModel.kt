package lib.wordbit.userdelivery

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.GeneralViewHolder
import lib.wordbit.databinding.LayoutUserDeliveryBinding

/** The memo store every memo screen uses. */
val userRepository: UserRepository by lazy { UserRepository(BaseApplication2.getAppContext()) }

/** Makes the memo screens' view models over one repository. */
class ViewModelFactory(private val repository: UserRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, but this branch only runs when T is UserContentViewModel or one of
     * its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(UserContentViewModel::class.java) -> UserContentViewModel(repository) as T
        else -> throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
    }
}

/**
 * The memo cards of one type on the memo delivery screen: the delivered cards (in progress,
 * shuffled, up to the stored count) or the whole list. A tap on a card adds a heart, a long press
 * edits it, and a todo's check box marks it done.
 */
class UserContentViewModel(private val repository: UserRepository) : ViewModel(), GeneralViewHolder.Binder {

    enum class UIState { STATE_DELIVERY, STATE_LIST, STATE_ALL_LIST }

    sealed class FlowEvent {
        class ClickEvent(val userContent: UserContent) : FlowEvent()
        class EditEvent(val userContent: UserContent) : FlowEvent()
        class UIStateEvent(val uiState: UIState) : FlowEvent()
    }

    var type: String = "goal"
    var uiState: UIState = UIState.STATE_DELIVERY
        private set

    private val _userItem = MutableLiveData<List<UserContent>>()
    val userItem: LiveData<List<UserContent>> = _userItem

    /**
     * With extraBufferCapacity 8, tryEmit succeeds without suspending even when collectors lag.
     * There is no replay, so events emitted while nothing collects are dropped.
     */
    private val _flowEvent = MutableSharedFlow<FlowEvent>(extraBufferCapacity = 8)
    val flowEvent: SharedFlow<FlowEvent> = _flowEvent

    private fun setState(state: UIState) {
        uiState = state
        // tryEmit never suspends. If all 8 buffer slots are taken, it returns false and this event
        // is not delivered.
        _flowEvent.tryEmit(FlowEvent.UIStateEvent(state))
    }

    /** Delivery state: the cards in progress, shuffled, at most the stored content count. */
    fun loadDeliveryItems(type: String) {
        setState(UIState.STATE_DELIVERY)
        viewModelScope.launch {
            // The stored count is used when present; MAX_CONTENT_COUNT (5) applies only when none
            // is stored.
            val max = SharedPreferenceManager.getInt(
                MyMemoDeliverySettingActivity.getKeyContentCountForNote(),
                MyMemoDeliverySettingActivity.MAX_CONTENT_COUNT
            )
            val items = withContext(Dispatchers.IO) { repository.getItems(type, UserRepository.ORDER.DESC) }
            // Example: with 8 cards, 6 in progress and a max of 5, this shows 5 of the 6 in random
            // order, so the DESC order from the read is lost. Assigning value directly works
            // because launch runs on the main dispatcher.
            _userItem.value = items.filter { it.isInProgress }.shuffled().take(max)
        }
    }

    /** Reloads the shown cards with these ids from the store. */
    fun refreshDeliveryItem(ids: ArrayList<Int>) {
        viewModelScope.launch {
            // Replaces the whole shown list with whatever the store returns for these ids.
            _userItem.value = withContext(Dispatchers.IO) { repository.getItemsByIds(ids) }
        }
    }

    suspend fun getAllItemCount(type: String): Int = withContext(Dispatchers.IO) { repository.count(type) }

    /** Every card of [type] in [order]; [all] shows the done cards as well. */
    fun loadItems(type: String, all: Boolean, order: UserRepository.ORDER) {
        // The state is set and emitted before the read starts, so observers can switch layout
        // before the data arrives.
        setState(if (all) UIState.STATE_ALL_LIST else UIState.STATE_LIST)
        viewModelScope.launch {
            _userItem.value = withContext(Dispatchers.IO) { repository.getItems(type, order) }
        }
    }

    fun updateList(list: List<UserContent>?) {
        // A null list clears the display instead of leaving the old cards on screen.
        _userItem.value = list ?: emptyList()
    }

    private fun save(item: UserContent) {
        // Swaps the card with the same id into the shown list right away. If nothing has been
        // loaded yet, the value stays null.
        _userItem.value = _userItem.value?.map { if (it.id == item.id) item else it }
        // The store write runs on IO after the UI change, and nothing waits for it to finish.
        viewModelScope.launch(Dispatchers.IO) { repository.update(item) }
    }

    override fun onBindItem(binding: ViewDataBinding, item: Any?) {
        // Rows with other bindings, and items that are not UserContent, are left as they are.
        val row = binding as? LayoutUserDeliveryBinding ?: return
        val content = item as? UserContent ?: return
        row.textContent.text = content.content
        row.textCount.text = content.count.toString()
        row.imgUserPhoto.visibility = if (content.imagePath.isBlank()) View.GONE else View.VISIBLE
        if (content.imagePath.isNotBlank()) row.imgUserPhoto.setImageURI(android.net.Uri.parse(content.imagePath))
        row.imgTextExpand.visibility = View.GONE
        val isTodo = content.type == "todo"
        row.textCount.visibility = if (isTodo) View.GONE else View.VISIBLE
        row.checkUse.visibility = if (isTodo) View.VISIBLE else View.GONE
        // The previous listener is removed before isChecked is set. Otherwise binding a recycled
        // row would fire save with a stale card.
        row.checkUse.setOnCheckedChangeListener(null)
        // Checked means done, so the box shows the inverse of isInProgress.
        row.checkUse.isChecked = !content.isInProgress
        row.checkUse.setOnCheckedChangeListener { _, checked -> save(content.copy(isInProgress = !checked)) }
        row.fieldFlowAnim.setOnClickListener {
            if (isTodo) return@setOnClickListener
            val liked = content.copy(count = content.count + 1)
            // The row shows the new count at once, without waiting for the list to update.
            row.textCount.text = liked.count.toString()
            row.fieldFlowAnim.startFlowAnimation()
            save(liked)
            // The event carries the card with its raised count, the same copy that is saved.
            _flowEvent.tryEmit(FlowEvent.ClickEvent(liked))
        }
        row.fieldFlowAnim.setOnLongClickListener {
            // Returning true consumes the long press, so no click follows it.
            _flowEvent.tryEmit(FlowEvent.EditEvent(content))
            true
        }
    }
}
