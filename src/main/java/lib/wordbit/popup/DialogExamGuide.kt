/*
 * A dialog over the given activity showing dialog_exam_guide, whose OK button only dismisses it.
 */
package lib.wordbit.popup

import android.app.Activity
import android.os.Bundle
import android.view.View
import lib.wordbit.BaseDialog
import lib.wordbit.R

/**
 * Tells once that exam items are studied in quiz mode.
 */
class DialogExamGuide(activity: Activity) : BaseDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exam_guide)
        // With ?. no listener is set when the layout lacks btn_exam_guide_ok.
        findViewById<View>(R.id.btn_exam_guide_ok)?.setOnClickListener { dismiss() }
    }
}
