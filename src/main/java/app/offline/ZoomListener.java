/*
 * Changes the camera zoom once per pinch. onScale returns false, so the detector keeps
 * accumulating movement, and the factor read in onScaleEnd covers the whole pinch since
 * onScaleBegin. The new zoom index comes from that factor and the current index, clamped to the
 * camera's range.
 */
package app.offline;

import android.hardware.Camera;
import android.util.Log;
import android.view.ScaleGestureDetector;

import com.melvinor.alldict.CameraActivity;

import vision.OpenCameraSource;

public final class ZoomListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final CameraActivity activity;

    public ZoomListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        CameraActivity activity = this.activity;
        OpenCameraSource cameraSource = activity.cameraSource;
        if (cameraSource != null) {
            float scale = detector.getScaleFactor();
            synchronized (cameraSource.lock) {
                Camera camera = cameraSource.camera;
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (!parameters.isZoomSupported()) {
                        Log.w("OpenCameraSource", "Zoom is not supported on this device");
                    } else {
                        int maxZoom = parameters.getMaxZoom();
                        // The math works on index + 1, and the 1 is taken back after rounding.
                        int zoom = parameters.getZoom() + 1;
                        float newZoom;
                        if (scale > 1.0f) {
                            // Spreading adds scale times a tenth of maxZoom (integer division):
                            // with maxZoom 30, index 5 and scale 1.5 this gives 6 + 1.5 * 3 =
                            // 10.5, rounded to 11, so the new index is 10; with maxZoom below 10
                            // the step is 0 and the index stays.
                            newZoom = zoom + scale * (maxZoom / 10);
                        } else {
                            // Pinching multiplies instead: index 5 and scale 0.5 give 3.0, so the
                            // new index is 2.
                            newZoom = scale * zoom;
                        }
                        int newZoom2 = Math.round(newZoom) - 1;
                        if (newZoom2 < 0) {
                            parameters.setZoom(0);
                        } else if (newZoom2 > maxZoom) {
                            parameters.setZoom(maxZoom);
                        } else {
                            parameters.setZoom(newZoom2);
                        }
                        cameraSource.camera.setParameters(parameters);
                    }
                }
            }
        }
    }
}
