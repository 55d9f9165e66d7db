package lib.wordbit

import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.learning.LearnFragment
import lib.wordbit.quiz.QuizFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mainScreenShowsTheFragmentOfTheStoredStudyMode() {
        SettingDataManager.setStudyMode("study")
        val study = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(study.supportFragmentManager.findFragmentById(R.id.fragment_container) is LearnFragment)

        SettingDataManager.setStudyMode("quiz")
        val quiz = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(quiz.supportFragmentManager.findFragmentById(R.id.fragment_container) is QuizFragment)
    }
}
