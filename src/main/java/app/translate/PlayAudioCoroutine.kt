package app.translate

import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playAudio(
    mediaPlayer: Ref.ObjectRef<Any>,
    url: Ref.ObjectRef<Any>,
    translateFragment: ChatFragment
) {
    // A new MediaPlayer always replaces mediaPlayer.element, and prepare() runs synchronously on
    // the caller's dispatcher.
    mediaPlayer.element = MediaPlayer()
    (mediaPlayer.element as MediaPlayer?)?.setAudioStreamType(AudioManager.STREAM_MUSIC)
    try {
        try {
            (mediaPlayer.element as MediaPlayer?)?.setDataSource(url.element as String?)
            (mediaPlayer.element as MediaPlayer?)?.prepare()
        } catch (e: IOException) {
            Log.d(translateFragment.logTag, "#MP3 " + e.toString())
        }
    } catch (e: Exception) {
        Log.d(translateFragment.logTag, "#MP3 " + e.toString())
    }
    withContext(Dispatchers.Main) {
        startPlayback(mediaPlayer, translateFragment)
    }
}
