/*
 * Base class for items drawn on a GraphicOverlay. Subclasses implement draw and map preview
 * coordinates to overlay pixels through scaleX and scaleY, which multiply by the overlay's current
 * scale factors.
 */
package vision;

import android.graphics.Canvas;

import com.melvinor.alldict.camera.GraphicOverlay;

/** One item drawn on the overlay, in preview coordinates scaled to the overlay. */
public abstract class Graphic {
    protected final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public float scaleX(float x) {
        return x * overlay.widthScaleFactor;
    }

    public float scaleY(float y) {
        return y * overlay.heightScaleFactor;
    }

    public abstract void draw(Canvas canvas);
}
