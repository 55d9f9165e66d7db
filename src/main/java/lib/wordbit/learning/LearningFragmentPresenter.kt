/*
 * Holds a nullable View set by setView and forwards clearData to DataManager.clearData.
 */
package lib.wordbit.learning

import lib.wordbit.data.user.DataManager

class LearningFragmentPresenter {
    private var view: View? = null

    interface View {

    }

    fun setView(view: View) {
        this.view = view
    }

    fun clearData() {
        DataManager.clearData()
    }
}
