/*
 * Holds one flag that starts false and turns true on close; nothing sets it back.
 */
package lib.wordbit.games.waddle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The waddle game's tutorial dialog: its close button ends the tutorial. */
class WaddleTutorialViewModel : ViewModel() {
    private val _closed = MutableLiveData(false)

    /** True once the tutorial was closed; the dialog dismisses itself on it. */
    val closed: LiveData<Boolean> = _closed

    fun onClickClose() {
        // Setting value must happen on the main thread.
        _closed.value = true
    }
}
