package sk.bradedor.android.widget.animatedimageview.animation.interpolator

import android.view.animation.Interpolator

class DecelerateAccelerateInterpolator: Interpolator {

    // Cubic curve: fast at both ends, slow around the midpoint.
    override fun getInterpolation(fraction: Float): Float {
        // Maps 0, 0.5 and 1 to themselves; slope is 3 at both ends.
        return ((1 - Math.pow(1.0 - 2 * fraction, 3.0)) / 2).toFloat()
    }

}
