/*
 * Draws one recognised TextBlock on the overlay: its bounding box as a white outline and its text
 * in white 48-pixel type, both mapped to overlay coordinates through the base class's scale
 * factors.
 */
package vision;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;
import com.melvinor.alldict.camera.GraphicOverlay;

/** A detected text block: its frame and its text. */
public class TextGraphic extends Graphic {
    public TextBlock textBlock;
    private final Paint paint = new Paint();

    public TextGraphic(GraphicOverlay overlay, TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;
        paint.setColor(Color.WHITE);
        paint.setTextSize(48f);
    }

    /**
     * Returns a new rectangle; every edge goes through scaleX or scaleY, so a box at left 10 with
     * a width factor of 2 starts at 20.
     */
    public RectF scaleRect(RectF rect) {
        return new RectF(scaleX(rect.left), scaleY(rect.top), scaleX(rect.right), scaleY(rect.bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = scaleRect(new RectF(textBlock.getBoundingBox()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        // The text's baseline is the scaled bottom edge, starting at the left edge, so the words
        // sit just inside the bottom of the box.
        canvas.drawText(textBlock.getValue(), rect.left, rect.bottom, paint);
    }
}
