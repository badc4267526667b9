package debug

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The start's speaker (src/test/resources/debug/robolectric.properties, for the start alone): Robolectric's AudioTrack counts
 * each frame as played the moment it is written, so a book chapter's audio ended as it began. Here the playback head moves
 * on with the clock while the track plays, at the track's sample rate, as a phone's speaker plays it, never past what was
 * written.
 */
@Implements(AudioTrack::class)
class ShadowPacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0.0
    private var at = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && at >= 0) played += (now - at) * track.sampleRate / 1000.0
        at = now
        played = minOf(played, super.getPlaybackHeadPosition().toDouble())
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0.0
    }
}
