/*
 * View that draws a set of Graphic objects over the camera preview. add and clear may be called
 * from the detector's thread, so they change the set under lock and then call postInvalidate.
 * onDraw holds the same lock while it updates the scale factors and draws every graphic.
 */
package com.melvinor.alldict.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import vision.Graphic;

/** Draws the detected text blocks over the camera preview, scaled from preview to view size. */
public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public final Set<Graphic> graphics = new HashSet<>();
    /**
     * Public so that graphics can scale preview coordinates while drawing. The factors stay at 1
     * until a positive preview size is known.
     */
    public float widthScaleFactor = 1f;
    public float heightScaleFactor = 1f;
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSize(int width, int height) {
        synchronized (lock) {
            previewWidth = width;
            previewHeight = height;
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (previewWidth > 0 && previewHeight > 0) {
                // Example: a 640x480 preview in a 1280x960 view gives a factor of 2 for both width
                // and height.
                widthScaleFactor = (float) getWidth() / previewWidth;
                heightScaleFactor = (float) getHeight() / previewHeight;
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
