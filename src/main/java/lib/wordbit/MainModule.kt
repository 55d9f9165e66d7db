/*
 * A Dagger module tied to one MainActivity instance that supplies the action bar, four fragments,
 * the application context and the presenter. None of its provider methods carries a scope
 * annotation, so each injection gets a new object.
 */
package lib.wordbit

import android.content.Context
import dagger.Module
import dagger.Provides
import lib.page.core.BaseApplication2
import lib.wordbit.learning.LearnFragment
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment
import lib.wordbit.quiz.QuizFragment

@Module
class MainModule(val activity: MainActivity){

    @Provides
    fun createActionBar(): ActionBar {
        // The action bar is bound to the activity before it is handed out.
        return ActionBar().apply {
            setActivity(activity)
        }
    }

    @Provides
    fun provideLearnFragment(): LearnFragment {
        return LearnFragment()
    }

    @Provides
    fun provideLearningFragment(): LearningFragment {
        return LearningFragment()
    }

    @Provides
    fun provideQuizFragment(): QuizFragment {
        return QuizFragment()
    }

    @Provides
    fun provideCoverLearningFragment(): CoverLearningFragment {
        return CoverLearningFragment()
    }

    @Provides
    fun provideAppContext(): Context {
        // This is the application-wide context, not the activity.
        return BaseApplication2.getAppContext()
    }

    @Provides
    fun provideMainActivityPresenter(): MainActivityPresenter {
        // The presenter receives the activity reference before injection.
        return MainActivityPresenter().apply {
            setActivity(activity)
        }
    }

}
