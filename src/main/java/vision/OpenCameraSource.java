/*
 * Runs a camera preview into a SurfaceHolder and feeds every preview frame to a detector. start
 * opens the default camera, tells the overlay the preview size so graphics can be scaled, and
 * installs a per-frame callback. release undoes these steps in reverse and then releases the
 * detector. Both methods guard the camera field with lock, which is public so other code can
 * synchronise on the same object.
 */
package vision;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.melvinor.alldict.camera.GraphicOverlay;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Opens the back camera, shows its preview and hands each preview frame to the detector. */
public class OpenCameraSource {
    public final Object lock = new Object();
    public Camera camera;
    private final Detector<?> detector;
    private final GraphicOverlay overlay;

    public OpenCameraSource(Detector<?> detector, GraphicOverlay overlay) {
        this.detector = detector;
        this.overlay = overlay;
    }

    public void start(SurfaceHolder holder) throws IOException {
        synchronized (lock) {
            camera = Camera.open();
            Camera.Size size = camera.getParameters().getPreviewSize();
            overlay.setPreviewSize(size.width, size.height);
            camera.setPreviewDisplay(holder);
            // Each NV21 buffer is wrapped, not copied, into a Frame sized with the preview size
            // read once above, so frames assume that size never changes while previewing.
            camera.setPreviewCallback((data, cam) -> detector.receiveFrame(new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                    .build()));
            camera.startPreview();
        }
    }

    public void release() {
        synchronized (lock) {
            if (camera != null) {
                // The callback is removed before the preview stops, so no further frame reaches
                // the detector that is released below.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
        // Runs outside the lock and even when no camera was open, so release always frees the
        // detector.
        detector.release();
    }
}
