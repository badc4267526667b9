package debug;

import android.media.AudioRecord;
import android.media.AudioSystem;
import android.os.SystemClock;
import java.util.ArrayDeque;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import standin.Audio;
import standin.ToneCode;

/**
 * The start's microphone (src/test/resources/debug/robolectric.properties, for the start alone): Robolectric's AudioRecord
 * fills each read at once, so a few seconds of recording sent the speech stand-ins minutes of audio and their answer never
 * came back. Here a read returns when a phone's microphone would have heard that much, at the recording's sample rate:
 * silence, or for {@code -Dstart.say=A|B|...} the next of those sentences (one a recording) in the stand-ins' tone code.
 * "That much" is counted on whichever clock runs ahead: the wall clock, or the device clock that a start's {@code wait}
 * moves on at once (on the wall clock alone a {@code wait 15000} heard about 4 s, and a long reading lost the rest).
 */
@Implements(AudioRecord.class)
public class ShadowStartMicrophone {
  private static final ArrayDeque<String> sentences = new ArrayDeque<>();

  static {
    for (String s : System.getProperty("start.say", "").split("\\|")) if (!s.isBlank()) sentences.add(s.trim());
  }

  @RealObject private AudioRecord record;
  private byte[] voice = new byte[0];
  private long heard;
  private long began;
  private long beganUptime;

  @Implementation
  protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
    return 2 * channels * (sampleRate / 4);
  }

  @Implementation
  protected int native_start(int syncEvent, int sessionId) {
    String sentence = sentences.poll();
    voice = sentence == null ? new byte[0] : Audio.INSTANCE.toBytes(ToneCode.INSTANCE.synth(sentence));
    heard = 0;
    began = System.nanoTime();
    beganUptime = SystemClock.uptimeMillis();
    return AudioSystem.SUCCESS;
  }

  @Implementation
  protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean isBlocking) {
    Arrays.fill(data, offset, offset + size, (byte) 0);
    if (heard < voice.length) System.arraycopy(voice, (int) heard, data, offset, (int) Math.min(size, voice.length - heard));
    heard += size;
    long span = heard * 1_000_000_000L / (2L * record.getChannelCount() * record.getSampleRate());
    while (System.nanoTime() < began + span && (SystemClock.uptimeMillis() - beganUptime) * 1_000_000L < span) {
      try {
        Thread.sleep(Math.max(1, Math.min(5, (began + span - System.nanoTime()) / 1_000_000)));
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }
    return size;
  }
}
