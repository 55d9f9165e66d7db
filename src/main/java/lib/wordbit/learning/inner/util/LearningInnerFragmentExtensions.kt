/*
 * Two card helpers for the AI button. updateVisibilityOnResume checks Remote Config again on each
 * resume of the fragment's view, and shows the button only in MainActivity and only when a prompt
 * exists for the card's class. Along the way it preloads the "gpt_consulting" ad, which openAiChat
 * later shows before it starts AiChatActivity.
 */
package lib.wordbit.learning.inner.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.wordbit.MainActivity
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.data.model.FirebasePromptModel
import lib.wordbit.data.data3.Item3
import lib.wordbit.learning.inner.PatternFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.learning.inner.WordImageFragment

/**
 * 프래그먼트가 다시 ResumeState로 돌아왔을때 있는 건지 없는 건지 기준으로 체크
 */
fun Fragment.updateVisibilityOnResume(
    targetView: View
) {
    // Tied to viewLifecycleOwner, so the loop stops when the view is destroyed, even if the
    // fragment itself lives on.
    viewLifecycleOwner.lifecycleScope.launch {
        // 뷰 라이프 사이클 설정
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // True only when the prompt for this fragment type is non-blank. A failed fetch, bad
            // JSON, an unknown fragment type or a blank prompt all give false.
            suspend fun showAiButton(fragment: Fragment): Boolean {
                // Any failure while fetching, reading or parsing leaves model null.
                val model = runCatching {
                    FirebaseRemoteConfig.getInstance().run {
                        withContext(Dispatchers.Default) {
                            // fetchAndActivate runs on a Default thread, and await suspends until
                            // the Task ends; a failed fetch throws here.
                            fetchAndActivate().await()
                        }
                        // The key is built from the last segment of the package name, so a package
                        // "a.b.c" reads "gpt_prompt_c_v2". An empty value counts as no prompt.
                        getString("gpt_prompt_" + BaseApplication2.getAppContext().packageName.split(".").last() + "_v2").ifEmpty {
                            null
                        }
                    }?.let {
                        // The JSON value is parsed into FirebasePromptModel; malformed JSON throws
                        // and is caught by the runCatching above.
                        Gson().fromJson(it, FirebasePromptModel::class.java)
                    }
                }.getOrNull()

                return runCatching {
                    // Only these four classes and their subclasses match. Word2Fragment,
                    // HanjaImageFragment and ExamFragment are none of them, so they fall to else
                    // and the button stays hidden.
                    when(fragment) {
                        is PatternFragment -> {
                            model?.stepPatternPrompt
                        }
                        is SentenceFragment -> {
                            model?.stepOnePrompt
                        }
                        is WordFragment -> {
                            model?.stepWordPrompt
                        }
                        is WordImageFragment -> {
                            model?.stepElementPrompt
                        }
                        else -> {
                            null
                        }
                    }.isNullOrBlank()
                }.getOrNull()?.not() ?: false
            }

            // Hosts other than MainActivity hide the button and skip this resume. The block runs
            // again on the next resume.
            val mainActivity = activity as? MainActivity ?: run {
                // Sets GONE explicitly instead of leaving the button in its layout state.
                targetView.visibility = View.GONE
                return@repeatOnLifecycle
            }

            // Prepares the ad that openAiChat shows under the same key.
            mainActivity.preloadAd("gpt_consulting")

            // Remote Config is fetched on every resume. The visibility is set back on the scope's
            // dispatcher once the check returns.
            targetView.visibility = withContext(Dispatchers.Default) {
                // this@updateVisibilityOnResume is the card fragment, so its class picks the
                // prompt.
                if (!showAiButton(this@updateVisibilityOnResume)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}

/** The AI button of a card: the "gpt_consulting" ad, then the AI explanation of the card's item. */
fun Fragment.openAiChat(item: Item3?) {
    // Outside a BaseActivity, the tap does nothing.
    val host = activity as? BaseActivity ?: return
    host.showNativeAd("gpt_consulting") {
        // The chat starts from the ad's callback, so it opens only when showNativeAd invokes this
        // block.
        host.startActivity(AiChatActivity.newIntent(host, item))
    }
}
