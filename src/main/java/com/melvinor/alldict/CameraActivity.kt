/*
 * Camera text-recognition screen. onCreate sets up the overlay, a tap detector, a pinch detector
 * and text-to-speech. It then builds the camera source at once if the camera permission is held;
 * otherwise it asks for the permission and builds the source from onRequestPermissionsResult. On
 * every frame, the TextRecognizer's processor replaces the overlay's graphics with one TextGraphic
 * per detected block. The OpenCameraSource starts only once the preview surface exists. onDestroy
 * releases the camera source, if one was built, and shuts down text-to-speech.
 */
package com.melvinor.alldict

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import app.offline.TapListener
import app.offline.TtsInitListener
import app.offline.ZoomListener
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.melvinor.alldict.camera.GraphicOverlay
import vision.OpenCameraSource
import vision.TextGraphic

/** Recognises text in the camera preview; tapping a block returns its text as "result". */
class CameraActivity : AppCompatActivity() {

    lateinit var graphicOverlay: GraphicOverlay
    lateinit var textToSpeech: TextToSpeech
    /**
     * Stays null until createCameraSource runs, which never happens if the permission is refused.
     */
    @JvmField var cameraSource: OpenCameraSource? = null
    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        graphicOverlay = findViewById(R.id.graphic_overlay)
        gestureDetector = GestureDetector(this, TapListener(this))
        scaleGestureDetector = ScaleGestureDetector(this, ZoomListener(this))
        textToSpeech = TextToSpeech(this, TtsInitListener(this))
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. An empty array, as happens when the request is
        // interrupted, or a denial leaves cameraSource null.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) createCameraSource()
    }

    private fun createCameraSource() {
        val recognizer = TextRecognizer.Builder(this).build()
        recognizer.setProcessor(object : Detector.Processor<TextBlock> {
            override fun release() = graphicOverlay.clear()

            override fun receiveDetections(detections: Detector.Detections<TextBlock>) {
                // Clearing first means the overlay shows only the blocks from the latest frame.
                // valueAt walks the SparseArray by position, whatever its keys are.
                graphicOverlay.clear()
                val items = detections.detectedItems
                for (i in 0 until items.size()) graphicOverlay.add(TextGraphic(graphicOverlay, items.valueAt(i)))
            }
        })
        val source = OpenCameraSource(recognizer, graphicOverlay)
        cameraSource = source
        findViewById<SurfaceView>(R.id.preview).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // The camera can only start once the surface exists. A failure is only logged,
                    // which leaves the source unstarted.
                    source.start(holder)
                } catch (e: Exception) {
                    Log.e("CameraActivity", "camera $e")
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector is fed every event first. The gesture detector is also always called,
        // and super sees the event only when neither detector handled it.
        val scaled = scaleGestureDetector.onTouchEvent(event)
        return gestureDetector.onTouchEvent(event) || scaled || super.onTouchEvent(event)
    }

    override fun onDestroy() {
        cameraSource?.release()
        textToSpeech.shutdown()
        super.onDestroy()
    }
}
