/*
 * Turns a word item's example rows into parallel lists of sentences and meanings, then hands them
 * out one at a time as ExampleItem values through LiveData. initId must run first: it looks up the
 * item and fills the lists, or sets errorOccur when the item data cannot be read. requestExample
 * then advances exampleIndex and picks a random quiz mode for each example. changeNoneVoiceMode
 * re-posts the current example under another mode.
 */
package lib.wordbit.quiz

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.random.Random
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.Feature
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord

/**
 * mRawExampleList and mMeanList are read at the same index by requestExample, so they are kept the
 * same length while loading.
 */
class ExampleQuizViewModel : ViewModel() {
    var mExampleList: MutableList<String> = mutableListOf()
    var mRawExampleList: MutableList<String> = mutableListOf()
    var mMeanList: MutableList<String> = mutableListOf()
    private var mPinyinList: MutableList<String> = mutableListOf()
    private var mUserPinyinList: MutableList<String> = mutableListOf()
    /**
     * Holds the position of the next example to hand out, which also equals the number already
     * handed out.
     */
    var exampleIndex = 0;

    private val _example = MutableLiveData<ExampleItem>()
    val example: MutableLiveData<ExampleItem> = _example

    private val _errorOccur = MutableLiveData<Boolean>()
    val errorOccur: MutableLiveData<Boolean> = _errorOccur

    private fun setExampleList(item: Item3) {
        try {
            CLog.d("setExampleList : " + item.content)
            // A cast failure here, for an item whose data is not ItemDataWord, lands in the catch
            // below and ends the quiz.
            val itemData = (item.data as ItemDataWord)
            val examples = itemData.examples
            // Lists are cleared first, so calling initId again replaces the previous item's
            // examples instead of appending to them.
            mExampleList.clear()
            mRawExampleList.clear()
            mMeanList.clear()
            mPinyinList.clear()
            mUserPinyinList.clear();

            // An empty raw field falls back to field 0, and so does a row with a mean but too short
            // to reach the raw field (5 fields here, 3 below).
            for (example in examples) {
                // Pinyin layout: example, mean, pinyin, user pinyin, raw example
                if (Feature.isPinyinMode() || Feature.isExtendedMode()) {
                    for (i in example.indices) {
                        when (i) {
                            0 -> {
                                mExampleList.add(example[i])
                            }

                            1 -> {
                                mMeanList.add(example[i])
                            }

                            2 -> {
                                mPinyinList.add(example[i])
                            }

                            3 -> {
                                mUserPinyinList.add(example[i])
                            }

                            4 -> if (TextUtils.isEmpty(example[i])) {
                                mRawExampleList.add(example[0])
                            } else {
                                mRawExampleList.add(example[i])
                            }
                        }
                    }
                } else {
                    for (i in example.indices) {
                        when (i) {
                            0 -> {
                                mExampleList.add(example[i])
                            }

                            1 -> {
                                mMeanList.add(example[i])
                            }

                            2 -> if (TextUtils.isEmpty(example[i])) {
                                mRawExampleList.add(example[0])
                            } else {
                                mRawExampleList.add(example[i])
                            }
                        }
                    }
                }
                if (mRawExampleList.size < mMeanList.size) mRawExampleList.add(example[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)

            val bundle = Bundle()
            bundle.putInt("item_id", item.id)
            EventLogger.sendEventLog("example_cast_exception", bundle)
            // The activity finishes as soon as it observes this flag.
            _errorOccur.value = true;
        }
    }

    /**
     * Picks a mode other than the current one, each of the two others with chance 5 in 10. Normal
     * goes to voice or mean, voice goes to normal or mean, and mean or no example goes to normal
     * or voice.
     */
    fun changeNoneVoiceMode(){
        val chance = Random.nextInt(10) + 1;

        var type = EXAMPLE_TYPE.TYPE_NORMAL;
        when(_example.value?.type) {
            EXAMPLE_TYPE.TYPE_NORMAL -> {
                type = EXAMPLE_TYPE.TYPE_VOICE;
                if (chance <= 5) {
                    type = EXAMPLE_TYPE.TYPE_MEAN;
                }
            }

            EXAMPLE_TYPE.TYPE_VOICE -> {
                type = EXAMPLE_TYPE.TYPE_NORMAL;
                if (chance <= 5) {
                    type = EXAMPLE_TYPE.TYPE_MEAN;
                }
            }

            else -> {
                if (chance <= 5) {
                    type = EXAMPLE_TYPE.TYPE_VOICE;
                }
            }
        }
        // The sentence and meaning are carried over unchanged; with no current example, both
        // become empty strings.
        val exampleText = _example.value?.sentence ?: ""
        val mean = _example.value?.mean ?: ""
        _example.value = ExampleItem(type, exampleText, mean);
    }

    fun initId(mCurrentItemId: Int) {
        // Negative ids and unknown items leave the lists empty, so the first requestExample
        // returns false.
        if(mCurrentItemId < 0) return
        val item = WordBitItemManger.findItem(mCurrentItemId);
        if (item != null) {
            setExampleList(item)
        }
    }

    fun requestExample(): Boolean {
        try {
            if (exampleIndex < mRawExampleList.size) {
                val example = mRawExampleList[exampleIndex];
                val mean = mMeanList[exampleIndex];

                if (example.isNotBlank()) {
                    // chance is 1 to 9: values 1–3 give normal, 4–6 give mean and 7–9 give voice,
                    // one third each.
                    val chance = Random.nextInt(9) + 1;
                    var type = EXAMPLE_TYPE.TYPE_NORMAL;
                    if (1 <= chance && chance < 4) {
                        type = EXAMPLE_TYPE.TYPE_NORMAL;
                    } else if (4 <= chance && chance < 7) {
                        type = EXAMPLE_TYPE.TYPE_MEAN;
                    } else {
                        type = EXAMPLE_TYPE.TYPE_VOICE;
                    }

                    // Without a meaning only voice mode can be played, so it overrides the random
                    // pick.
                    if (mean.isBlank()) {
                        type = EXAMPLE_TYPE.TYPE_VOICE;
                    }
                    // The index is advanced before posting so the observer can show it directly as
                    // the count of examples seen.
                    exampleIndex ++;
                    _example.value = ExampleItem(type, example, mean)

                    return true;
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached at the end of the list, on a blank sentence (without advancing), or when an
        // index error is caught; the caller treats any of these as the end of the quiz.
        return false;
    }
}
