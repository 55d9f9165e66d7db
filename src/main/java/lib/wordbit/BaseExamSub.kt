/*
 * Binds one exam question's data to the views of LayoutLearningExamBinding. bindViews must be
 * called first: it fills the lateinit views, hides the TTS layout, applies the theme and wires the
 * clicks. bind then stores the item and fills the main text, the pronunciation, an O/X or text
 * answer, and the information line, and it may speak the item aloud.
 */
package lib.wordbit

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningExamBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * 테스트 리스트의 각 문제 UI 관리하기
 */
abstract class BaseExamSub {
    /**
     * Assigned by bind. showErrorReport passes it to the report dialog, so a report before any
     * bind throws.
     */
    lateinit var mItem: Item3

    lateinit var text_main : TextView
    lateinit var layout_main : LinearLayout

    lateinit var layout_tts : LinearLayout
    lateinit var icon_tts : ImageView
    lateinit var text_tts : TextView

    lateinit var layout_text_select : LinearLayout
    lateinit var layout_ox_select : LinearLayout

    lateinit var text_explain : TextView

    lateinit var o_img : ImageView
    lateinit var x_img : ImageView

    lateinit var text_information : TextView

    lateinit var button_report_error: Button


    /**
     * 데이터 설정
     * @param item 테스트 데이터
     */
    open fun bind(item: Item3) {
        mItem = item
        // Items whose data is not ItemDataExam throw ClassCastException here.
        val exam = mItem.getData() as ItemDataExam

        // This must run after mItem is assigned, because bindMainText reads mItem rather than
        // taking a parameter.
        bindMainText()
        bindTtsText(exam)

        bindAnswerLayout(exam)
        bindInformation(exam)
        button_report_error.visibility = View.VISIBLE

        // 자동 재생
        if (SettingDataManager.isAutoSpeak()) {
            TTSManager.getInstance().speak(mItem.getTtsText())
        }
    }


    fun onReset() {}


    open fun bindViews(binding: LayoutLearningExamBinding) {
        text_main = binding.textMainExam
        layout_main = binding.layoutMainExam

        layout_tts = binding.layoutTtsExam
        icon_tts = binding.iconTtsExam
        text_tts = binding.textTtsExam

        layout_text_select = binding.layoutTextSelect
        layout_ox_select = binding.layoutOxSelect

        text_explain = binding.textExplainExam

        o_img = binding.oImg
        x_img = binding.xImg

        text_information = binding.textInformationExam

        // The report button is the root view of the included layout binding.
        button_report_error = binding.buttonReportErrorExam.root

        // 사용하지 않는 버튼들은 여기서 숨기면 됨
        layout_tts.visibility = View.GONE

        // The theme and click setup need every view above to be assigned first.
        applyTheme()

        onReset()

        setupClicks()
    }


    fun bindInformation(item: ItemDataExam) {
        val sb = item.getInformation()
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the line.
        if (!TextUtils.isEmpty(sb)) {
            text_information.visibility = View.VISIBLE
            text_information.text = sb
        } else {
            text_information.visibility = View.GONE
        }
    }


    /**
     * 메인 텍스트 설정
     */
    fun bindMainText() {
        val term = mItem.getContent()
        val phrase = UiUtil.getMeaning(mItem)  // 단어의 뜻
        // The meaning is shown when UiUtil returns one. When it returns null, the item's content
        // is shown instead.
        val mainText = phrase ?: term
        text_main.text = TagsHandler.applyTags(mainText, true)
    }


    /**
     * 정답 유형에 따른 ox/text 형태의 정답 텍스트
     */
    fun bindAnswerLayout(item: ItemDataExam?) {
        // A null item leaves the answer views as they were.
        if(item != null) {
            // answer type : 2 && [ o, x ] -> ox 정답 형태
            if (item.getAnswerType() == 2 && item.getAnswerStyle().equals("O")) {
                layout_text_select.visibility = View.GONE
                layout_ox_select.visibility = View.VISIBLE

                text_main.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                // Both branches set gravity and text size, so re-binding overwrites whatever the
                // previous question set.
                text_main.textSize = 26f

                // An answer of 1 shows the O mark, and any other value shows the X mark.
                if (item.getAnswer() == 1) {
                    o_img.visibility = View.VISIBLE
                    x_img.visibility = View.GONE
                } else {
                    o_img.visibility = View.GONE
                    x_img.visibility = View.VISIBLE
                }
            } else {
                text_main.gravity = Gravity.START
                text_main.textSize = 20f

                layout_text_select.visibility = View.VISIBLE
                layout_ox_select.visibility = View.GONE

                val text = UiUtil.getExplainText(item.getExplain())
                // Throws if UiUtil.getExplainText returns null.
                text_explain.text = TagsHandler.applyTags(text!!)
            }
        }
    }


    /**
     * TTS 표시해주기
     * @param item 테스트 데이터
     *
     */
    fun bindTtsText(item: ItemDataExam) {
        // Only the first pronunciation is shown, and an empty list hides the text.
        if(item.getPronunciations().size > 0) {
            val tts = item.getPronunciations()[0]

            text_tts.visibility = View.VISIBLE
            text_tts.text = TagsHandler.applyTags(tts)

        } else {
            text_tts.visibility = View.GONE
        }
    }


    /**
     * 테마 적용하기
     */
    fun applyTheme() {
        text_main.setTextColor(ThemeManager.getMainTextColor())

        icon_tts.setImageResource(ThemeManager.getTtsIconRes())
        text_tts.setTextColor(ThemeManager.getSubTextColor())

        text_explain.setTextColor(ThemeManager.getExplainTextColor())

        // A dark theme uses the d variants of the O/X drawables.
        if (ThemeManager.isDarkTheme()) {
            o_img.setImageResource(R.drawable.exam_ox_answer_d_o)
            x_img.setImageResource(R.drawable.exam_ox_answer_d_x)
        } else {
            o_img.setImageResource(R.drawable.exam_ox_answer_o)
            x_img.setImageResource(R.drawable.exam_ox_answer_x)
        }

        button_report_error.setTextColor(ThemeManager.getReportErrorTextColor())
        TextUtil.applyFontFromAsset(button_report_error, "font/Quicksand-Bold.ttf")

        text_information.setTextColor(ThemeManager.getInformationTextColor())
    }


    fun setupClicks() {
        layout_main.onThrottleClick {
        }

        button_report_error.onThrottleClick { showErrorReport() }
    }

    fun showErrorReport() {
        // Each click creates a new dialog for the current item.
        val popup = DialogErrorReport()
        popup.setItem(mItem)
        popup.show()
    }
}
