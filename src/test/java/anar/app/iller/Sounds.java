package anar.app.iller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the screens' tests share: the host told of the sounds, and every player the app makes. */
abstract class Sounds {
    /**
     * Every player the app creates, in creation order. JUnit makes a new test instance per test,
     * so the list starts empty each time.
     */
    final List<MediaPlayer> made = new ArrayList<>();

    @Before
    public void tellTheHostOfTheSounds() {
        // Without media info for a source, the shadow player cannot be prepared or started. Here
        // every source lasts 300 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Records players made by MediaPlayer.create as well as by new.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
    }

    /**
     * Taps each control ({id, raw sound} pairs) twice: each tap vibrates 50 ms, the first makes a
     * player of the control's own sound and starts it, the second starts that same player.
     */
    void tapEachTwice(Activity screen, int[][] pairs) {
        Vibrator vibrator = screen.getSystemService(Vibrator.class);
        for (int[] pair : pairs) {
            // Reset so the duration read below belongs to this tap alone.
            ShadowVibrator.reset();
            screen.findViewById(pair[0]).performClick();
            assertEquals(50, shadowOf(vibrator).getMilliseconds());
            MediaPlayer player = made.get(made.size() - 1);
            // Compares entry names instead of ids, so a mismatch reports the two sound names.
            assertEquals(screen.getResources().getResourceEntryName(pair[1]),
                    screen.getResources().getResourceEntryName(shadowOf(player).getSourceResId()));
            assertEquals(State.STARTED, shadowOf(player).getState());
            int count = made.size();
            screen.findViewById(pair[0]).performClick();
            assertEquals("a second tap reuses the player", count, made.size());
        }
    }

    /** Taps every control, then rotates the screen: the players that it made go with it. */
    void rotateAfterTapping(Activity screen, int[][] pairs) {
        for (int[] pair : pairs) {
            screen.findViewById(pair[0]).performClick();
        }
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Holds only on a fresh screen: one player per control, none made earlier.
        assertEquals(pairs.length, made.size());
        for (MediaPlayer player : made) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    /** Every player made so far is released, and every player field of the screen is null. */
    void assertAllReleased(Activity screen) throws IllegalAccessException {
        for (MediaPlayer player : made) {
            assertEquals(State.END, shadowOf(player).getState());
        }
        // getDeclaredFields sees only the screen's own class, not fields inherited from a
        // superclass.
        for (Field field : screen.getClass().getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                assertNull(field.getName(), field.get(screen));
            }
        }
    }
}
