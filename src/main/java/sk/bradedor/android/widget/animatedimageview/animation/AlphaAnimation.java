package sk.bradedor.android.widget.animatedimageview.animation;

/**
 * Fades the image between two opacities (0 to 255). By default it flashes: from opaque to
 * transparent and back.
 */
public class AlphaAnimation extends BaseAnimation {

    private int fromAlpha = 255;
    private int toAlpha = 0;

    public void setFromAlpha(int fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    public void setToAlpha(int toAlpha) {
        this.toAlpha = toAlpha;
    }

    @Override
    public int getAlpha() {
        return Math.round(lerp(fromAlpha, toAlpha, getProgress()));
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && fromAlpha == ((AlphaAnimation) o).fromAlpha
                && toAlpha == ((AlphaAnimation) o).toAlpha;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + fromAlpha) + toAlpha;
    }
}
