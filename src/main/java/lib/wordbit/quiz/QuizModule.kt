/*
 * Dagger module bound to one QuizFragment. Each provider builds a new controller, block or
 * presenter and attaches that same fragment before returning it, so callers get objects ready to
 * use.
 */
package lib.wordbit.quiz

import android.content.Context
import dagger.Module
import lib.page.core.BaseApplication2
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.quiz.result3.ResultBlock3

@Module
class QuizModule(var fragment: QuizFragment) {
    /**
     * Read from the application context on each access, not from the fragment.
     */
    val context: Context
        get() = BaseApplication2.getAppContext()


    fun provideItemController(): ItemController {
        val controller = ItemController()
        // Attaching here sets the controller's mFragment, so presentItem can be called at once.
        controller.attachFragment(fragment)
        return controller
    }


    fun provideQuizBlock(): QuizBlock {
        val block: QuizBlock = QuizBlock()
        block.attachFragment(fragment)
        return block
    }


    fun provideResultBlock(): ResultBlock3 {
        val block: ResultBlock3 = ResultBlock3()
        block.attachFragment(fragment)
        return block
    }

    fun provideQuizPresenter(): QuizFragmentPresenter {
        val presenter = QuizFragmentPresenter()
        // The fragment is passed as the View, so QuizFragment must implement
        // QuizFragmentPresenter.View.
        presenter.attachView(fragment)
        return presenter
    }
}
