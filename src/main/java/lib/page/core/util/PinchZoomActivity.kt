/*
 * Fills the screen with a matrix-drawn ImageView whose touches go to a ScaleGestureDetector. scale
 * is multiplied by each gesture step, so zoom builds up across pinches.
 */
package lib.page.core.util

import android.graphics.Matrix
import android.os.Bundle
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

/** Shows one picture full screen (the drawable in [DRAWABLE_RES]); pinching zooms it. */
class PinchZoomActivity : AppCompatActivity() {

    private var scale = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.MATRIX }
        setContentView(image)
        val res = intent.getIntExtra(DRAWABLE_RES, 0)
        if (res != 0) image.setImageResource(res)
        val detector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Clamped to 1..5: at 4, a step of 1.5 would give 6 and is held at 5. The image
                // never shrinks below its unzoomed size.
                scale = (scale * detector.scaleFactor).coerceIn(1f, 5f)
                // The matrix is rebuilt from the total scale around the current focus point, so
                // there is no panning and the pivot follows the fingers.
                image.imageMatrix = Matrix().apply { setScale(scale, scale, detector.focusX, detector.focusY) }
                return true
            }
        })
        image.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    companion object {
        const val DRAWABLE_RES = "drawable_res"
    }
}
