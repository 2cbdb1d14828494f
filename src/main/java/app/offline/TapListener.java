/*
 * Turns a confirmed single tap on the camera preview into a result. It finds the first text
 * graphic in the overlay whose scaled box contains the tap. If that block has a value, it returns
 * the text to the caller as the "result" extra and closes the camera activity. Taps that hit
 * nothing are only logged.
 */
package app.offline;

import android.content.Intent;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melvinor.alldict.CameraActivity;
import com.melvinor.alldict.camera.GraphicOverlay;
import com.google.android.gms.vision.text.TextBlock;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import vision.Graphic;
import vision.TextGraphic;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;

    public TapListener(CameraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        boolean c = false;
        TextBlock text = null;
        CameraActivity activity = this.activity;
        float f = e.getRawX();
        float f2 = e.getRawY();
        GraphicOverlay graphicOverlay = activity.graphicOverlay;
        TextGraphic hit = null;
        synchronized (graphicOverlay.lock) {
            int[] locationOnScreen = new int[2];
            graphicOverlay.getLocationOnScreen(locationOnScreen);
            Iterator iterator = graphicOverlay.graphics.iterator();
            while (iterator.hasNext()) {
                Graphic graphic = (Graphic) iterator.next();
                Intrinsics.checkNotNull(graphic);
                // Raw coordinates are screen-based, so the overlay's screen position is
                // subtracted: a tap at (300, 800) on an overlay at (0, 200) tests the point (300,
                // 600).
                float f5 = f - locationOnScreen[0];
                float f7 = f2 - locationOnScreen[1];
                TextGraphic dispatch = (TextGraphic) graphic;
                TextBlock selectContainer = dispatch.textBlock;
                // Graphics without a text block are skipped.
                if (selectContainer != null && dispatch.scaleRect(new RectF(selectContainer.getBoundingBox())).contains(f5, f7)) {
                    hit = dispatch;
                    // The first match in list order wins, even if later boxes also contain the
                    // point.
                    break;
                }
            }
        }
        if (hit != null) {
            text = hit.textBlock;
            if (text != null && text.getValue() != null) {
                Intent sendData = new Intent();
                sendData.putExtra("result", text.getValue());
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, sendData);
                activity.finish();
            } else {
                Log.d("CameraActivity", "text data is null");
            }
        } else {
            Log.d("CameraActivity", "no text detected");
        }
        // Returns true when a graphic with a text block was hit, even if its value was null;
        // otherwise the answer comes from the base listener, which returns false by default.
        if (text != null) {
            c = true;
        }
        if (c || super.onSingleTapConfirmed(e)) {
            return true;
        }
        return false;
    }
}
