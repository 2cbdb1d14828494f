/*
 * Prepares a fresh MediaPlayer on the caller's dispatcher, then starts playback on the main
 * dispatcher. The player goes into the shared mediaPlayer ref, so the task run afterwards reads it
 * from there; if setDataSource or prepare throws, the error is logged with #MP3 and playback never
 * starts.
 */
package app.translate

import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playAudio(
    mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    url: Ref.ObjectRef<String>,
    translateFragment: Fragment,
    logTag: String
) {
    mediaPlayer.element = MediaPlayer()
    (mediaPlayer.element as MediaPlayer?)?.setAudioStreamType(AudioManager.STREAM_MUSIC)
    try {
        try {
            (mediaPlayer.element as MediaPlayer?)?.setDataSource(url.element as String?)
            (mediaPlayer.element as MediaPlayer?)?.prepare()
        } catch (e: IOException) {
            Log.d(logTag, "#MP3 " + e.toString())
            return
        }
    } catch (e: Exception) {
        Log.d(logTag, "#MP3 " + e.toString())
        return
    }
    withContext(Dispatchers.Main) {
        // ChatFragment uses StartPlaybackTask; any other fragment is cast to TranslateFragment,
        // which throws for other types.
        if (translateFragment is ChatFragment) StartPlaybackTask(mediaPlayer, translateFragment, null).invoke(this, null)
        else PlayMediaTask(translateFragment as TranslateFragment, null, mediaPlayer).invoke(this, null)
    }
}
