/*
 * Builds the learning screen's collaborators, each tied to the single fragment given to the
 * constructor. Most methods create an object, hand it the fragment or a view taken from
 * fragment.binding, and return it. The Hanja and second word subs are bound only when
 * AppManager.constants.extendedSubsEnabled is true; otherwise they are returned unbound. The
 * Context comes from BaseApplication2's application context, not from the fragment.
 */
package lib.wordbit.learning

import android.content.Context

import dagger.Module

import lib.page.core.BaseApplication2
import lib.wordbit.AppManager
import lib.wordbit.LearnLevelButtons

@Module
open class LearningModule(val fragment: LearningFragment) {
    fun provideContainer(): Container {
        val container = Container()
        container.setFragment(fragment)
        return container
    }

    fun provideContext(): Context {
        return BaseApplication2.getAppContext()
    }

    fun provideExamSub(): ExamSub {
        val examSub = ExamSub()
        examSub.bindFragment(fragment)
        return examSub
    }

    fun provideHanjaSub(context: Context): HanjaSub {
        val hanjaSub = HanjaSub()
        // When the flag is false, bindFragment is skipped, but a HanjaSub is still returned, so
        // callers always receive an object.
        if (AppManager.constants.extendedSubsEnabled) {
            hanjaSub.bindFragment(fragment)
        }
        return hanjaSub
    }

    fun provideItemController(): NItemController {
        val itemController = NItemController()
        itemController.attachFragment(fragment)
        return itemController
    }


    fun provideLearnLevelButtons(): LearnLevelButtons {
        val learnLevelButtons = LearnLevelButtons()
        // Binds the buttons to the fieldLearnlevelButtons view inside the fragment's content
        // binding, which is read at call time.
        learnLevelButtons.bind(fragment.binding.containerLearningContent.fieldLearnlevelButtons)
        return learnLevelButtons
    }

    fun provideLearningFragmentPresenter(): LearningFragmentPresenter {
        val presenter = LearningFragmentPresenter()
        // The fragment itself is passed as the presenter's View, so LearningFragment must
        // implement LearningFragmentPresenter.View.
        presenter.setView(fragment)
        return presenter
    }

    fun providePatternSub(): PatternSub {
        val patternSub = PatternSub()
        patternSub.bindFragment(fragment)
        return patternSub
    }

    fun provideSentenceSub(): SentenceSub {
        val sentenceSub = SentenceSub()
        sentenceSub.bindFragment(fragment)
        return sentenceSub
    }

    fun provideWordImageSub(): WordImageSub {
        val wordImageSub = WordImageSub()
        wordImageSub.bindFragment(fragment)
        return wordImageSub
    }

    fun provideWordSub(): WordSub {
        val wordSub = WordSub()
        wordSub.bindFragment(fragment)
        return wordSub
    }

    fun provideWordSub2(context: Context): WordSub2 {
        val word2Sub = WordSub2()
        // Same flag check as provideHanjaSub: with the flag off, a WordSub2 is returned without
        // bindFragment.
        if (AppManager.constants.extendedSubsEnabled) {
            word2Sub.bindFragment(fragment)
        }

        return word2Sub
    }
}
