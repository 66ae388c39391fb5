/*
 * Tests the driving screen, which has no action bar and nine sound controls, opening it each time
 * through its launcher entry with Start.launch. Taps, rotation and release checks reuse the Sounds
 * helpers, which record every MediaPlayer created. The brake test reads the screen's soundgas and
 * soundbrake fields directly to check how brake ends the gas sound.
 */
package anar.app.iller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class DriveActivityTest extends Sounds {
    /**
     * Pairs of {control view id, raw sound it must play}; their count, nine, is also the number of
     * shown texts the start test expects.
     */
    static final int[][] CONTROLS = {
            {R.id.startss, R.raw.mazda}, {R.id.lock, R.raw.alarm4}, {R.id.alarmss, R.raw.aze},
            {R.id.alarmbb, R.raw.alarm2}, {R.id.polices, R.raw.p1}, {R.id.dal, R.raw.tr3},
            {R.id.siqnal, R.raw.alarm3}, {R.id.gase, R.raw.dodge}, {R.id.brake, R.raw.brakes}};

    @Test
    public void startsWithoutActionBarShowingAllNineControls() throws Exception {
        DriveActivity screen = Start.launch(DriveActivity.class);
        assertFalse(screen.getSupportActionBar().isShowing());
        for (int[] control : CONTROLS) {
            assertTrue(screen.findViewById(control[0]).isShown());
        }
        assertEquals(9, Start.words(screen).size());
    }

    @Test
    public void eachControlVibratesAndPlaysItsOwnSound() throws Exception {
        tapEachTwice(Start.launch(DriveActivity.class), CONTROLS);
    }

    @Test
    public void brakePlaysAndReleasesTheGasSound() throws Exception {
        DriveActivity screen = Start.launch(DriveActivity.class);
        screen.findViewById(R.id.brake).performClick();
        screen.findViewById(R.id.gase).performClick();
        // The gas player is kept aside because only the old reference can show that brake released
        // it once the field is cleared.
        MediaPlayer gas = screen.soundgas;
        screen.findViewById(R.id.brake).performClick();
        // Brake was tapped once before, so this second tap reuses the brake player and starts it
        // while ending gas.
        assertEquals(State.STARTED, shadowOf(screen.soundbrake).getState());
        assertEquals(State.END, shadowOf(gas).getState());
        assertNull(screen.soundgas);
        // With the field cleared, a gas tap must build a new player and start it.
        screen.findViewById(R.id.gase).performClick();
        assertEquals(State.STARTED, shadowOf(screen.soundgas).getState());
    }

    @Test
    public void rotatingReleasesThePlayersTapped() throws Exception {
        rotateAfterTapping(Start.launch(DriveActivity.class), CONTROLS);
    }

    @Test
    public void backReleasesEveryPlayerAndFinishes() throws Exception {
        // Back on a screen that never made a player must still finish it.
        DriveActivity untouched = Start.launch(DriveActivity.class);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        DriveActivity screen = Start.launch(DriveActivity.class);
        for (int[] control : CONTROLS) {
            screen.findViewById(control[0]).performClick();
        }
        screen.onBackPressed();
        assertAllReleased(screen);
        assertTrue(screen.isFinishing());
    }
}
