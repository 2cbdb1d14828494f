/*
 * Draws a circular progress arc with a centred number, reading bounds, paints, sweep and value
 * from a shared AdContainer on every frame.
 */
package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class CircularProgressView extends View {
    public final AdContainer arcState;

    public CircularProgressView(AdContainer arcState2, Context context) {
        super(context);
        arcState = arcState2;
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);
        try {
            // Requests a software layer (type 1) through reflection; failures are ignored.
            CircularProgressView.class.getMethod("setLayerType", int.class, Paint.class).invoke(this, 1, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AdContainer arcState2 = arcState;
        RectF rectF = arcState2.arcBounds;
        // The arc starts at 270 degrees, the top of the bounds, sweeps clockwise by sweepAngle and
        // is not joined to the centre.
        canvas.drawArc(rectF, 270.0f, arcState2.sweepAngle, false, arcState2.arcPaint);
        String label = String.valueOf(arcState2.displayedValue);
        float centerX = rectF.centerX();
        double centerY = rectF.centerY();
        double bottom = arcState2.textPaint.getFontMetrics().bottom;
        // Adding 1.35 times the font's bottom metric places the baseline below the vertical
        // centre.
        canvas.drawText(label, centerX, (float) (centerY + (bottom * 1.35d)), arcState2.textPaint);
        // Requesting another draw makes the view repaint continuously, so container changes appear
        // without outside calls.
        invalidate();
    }
}
