/*
 * Runs one set of Robolectric tests against each of two drawer screens, taking from a row of
 * screens() the class to launch and the values that screen must show or send. Each test first
 * calls open(), which launches the screen through its launcher entry and stores it in screen; the
 * helpers below read that field, so they work only after open(). Card taps, rotation and release
 * checks go through the Sounds helpers, which record every MediaPlayer the app creates. The other
 * tests drive the drawer, the action-bar menu and the about dialog, and check the toasts, dialogs
 * and intents that follow.
 */
package anar.app.iller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The jobs that MainActivity and HornActivity each do in their own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DrawerScreenTest extends Sounds {

    /**
     * The {1} pattern names each run after the second value of its row, the screen's title, so a
     * failure shows which screen broke.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        // Each row holds, in constructor order: the screen class, its title, the author toast
        // text, the package id used in store links, the web page, the mail address, and {view id,
        // raw sound id} pairs for the cards. The two screens share their first twelve view ids,
        // and the second adds ten more.
        return Arrays.asList(
                new Object[]{MainActivity.class, "Car Sounds", "Teo R", "example.app.carsounds",
                        "https://carsounds.example/ev", "contact@carsounds.example",
                        new int[][]{
                                {R.id.car1, R.raw.dodge}, {R.id.car2, R.raw.porche},
                                {R.id.car3, R.raw.ferrari}, {R.id.car4, R.raw.lambor},
                                {R.id.police1, R.raw.toyota}, {R.id.police2, R.raw.mazda},
                                {R.id.ambulance, R.raw.mercedes}, {R.id.fire1, R.raw.bmw},
                                {R.id.fire2, R.raw.audi}, {R.id.air, R.raw.mitsubishi},
                                {R.id.ship1, R.raw.honda}, {R.id.ship2, R.raw.volks}}},
                new Object[]{HornActivity.class, "Horns and Sirens", "Sam D", "example.app.horns",
                        "https://horns-site.example/ev", "info@horns.example",
                        new int[][]{
                                {R.id.car1, R.raw.aze}, {R.id.car2, R.raw.alarm2},
                                {R.id.car3, R.raw.alarm3}, {R.id.car4, R.raw.alarm4},
                                {R.id.police1, R.raw.p1}, {R.id.police2, R.raw.p2},
                                {R.id.ambulance, R.raw.amb}, {R.id.fire1, R.raw.f1},
                                {R.id.fire2, R.raw.f2}, {R.id.air, R.raw.airhorn},
                                {R.id.ship1, R.raw.boat1}, {R.id.ship2, R.raw.boat2},
                                {R.id.train1, R.raw.trainhorn1}, {R.id.train2, R.raw.trainhorn2},
                                {R.id.eurohorn, R.raw.euro}, {R.id.truck1, R.raw.tr1},
                                {R.id.truck2, R.raw.tr2}, {R.id.truck3, R.raw.tr3},
                                {R.id.burglar01, R.raw.b1}, {R.id.burglar02, R.raw.b2},
                                {R.id.sec1, R.raw.ss1}, {R.id.sec2, R.raw.ss2}}});
    }

    private final Class<? extends AppCompatActivity> type;
    private final String title, author, app, site, mail;
    /**
     * Each entry is {card view id, raw resource id of the sound that card must play}.
     */
    private final int[][] cards;

    public DrawerScreenTest(Class<? extends AppCompatActivity> type, String title, String author,
                            String app, String site, String mail, int[][] cards) {
        this.type = type;
        this.title = title;
        this.author = author;
        this.app = app;
        this.site = site;
        this.mail = mail;
        this.cards = cards;
    }

    /**
     * Set by open() and null until then; each test launches a fresh screen.
     */
    private AppCompatActivity screen;

    private AppCompatActivity open() throws Exception {
        return screen = Start.launch(type);
    }

    /**
     * Fails unless the drawer's menu has the item and picking it is handled, so a wrong id cannot
     * pass silently.
     */
    private void drawer(int item) {
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
    }

    /** Picks an item of the options menu that the screen put into its action bar. */
    private void menu(int item) {
        // Pending main-looper work runs first, so the options menu is built into the toolbar
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        assertTrue(bar.getMenu().performIdentifierAction(item, 0));
    }

    /** Lets the drawer's slide run to its end, as the frames drawn on a device do. */
    private void frames() {
        // A second of looper time runs the animation steps posted for the open or close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = screen.getWindow().getDecorView();
        // Drawing the whole window into an off-screen bitmap of the same size does one frame's
        // draw pass, during which the drawer moves its panel. The idle that follows runs any work
        // that pass posted.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Takes one started intent off the screen's record, so each call pairs with the drawer
        // item picked just before it.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void startsWithTitleActionBarClosedDrawerAndEveryCard() throws Exception {
        open();
        assertEquals(title, screen.getTitle().toString());
        assertTrue(screen.getSupportActionBar().isShowing());
        assertFalse(((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        for (int[] card : cards) {
            assertTrue(screen.findViewById(card[0]).isShown());
        }
        // words() keeps only shown texts that sit under a scroll view, so this count holds when
        // each card shows one text and nothing else in the scrolling area does.
        assertEquals(cards.length, Start.words(screen).size());
    }

    @Test
    public void eachCardVibratesAndPlaysItsOwnSound() throws Exception {
        tapEachTwice(open(), cards);
    }

    @Test
    public void stopReleasesEveryPlayerAndTheNextTapPlaysAgain() throws Exception {
        open();
        // Stop is picked before any player exists, so it must cope with having no players and
        // still vibrate for 70 ms.
        menu(R.id.stopp);
        assertEquals(70, shadowOf(screen.getSystemService(Vibrator.class)).getMilliseconds());

        for (int[] card : cards) {
            screen.findViewById(card[0]).performClick();
        }
        menu(R.id.stopp);
        // The vibrator records only its latest duration, so 70 here means stop vibrated after the
        // cards' own 50 ms taps.
        assertEquals(70, shadowOf(screen.getSystemService(Vibrator.class)).getMilliseconds());
        assertAllReleased(screen);

        // After stop the first card has no player, so its next tap must create one more player and
        // start it.
        int count = made.size();
        screen.findViewById(cards[0][0]).performClick();
        assertEquals(count + 1, made.size());
        assertTrue(made.get(count).isPlaying());
    }

    @Test
    public void rotatingReleasesThePlayersTapped() throws Exception {
        rotateAfterTapping(open(), cards);
    }

    @Test
    public void authorItemShowsItsToast() throws Exception {
        open();
        menu(R.id.stp);
        assertEquals(author, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() throws Exception {
        open();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Each press of home toggles the drawer. frames() lets the slide finish, because the open
        // state changes only once the panel has fully moved.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        frames();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        frames();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateAndUpdateOpenTheStoreOrElseItsWebPage() throws Exception {
        open();
        // With activity checking on, starting an intent that no registered activity resolves
        // throws instead of being recorded. Only resolvable intents then reach started().
        shadowOf(screen.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=" + app;
        // At first only the web page has a handler, so the store link fails and both items must
        // fall back to the page built from the package id.
        handles("browser", page);
        for (int item : new int[]{R.id.nav_rate, R.id.nav_update}) {
            drawer(item);
            assertEquals(Uri.parse(page), started().getData());
        }
        // Once the market link also resolves, both items must open it instead of the page.
        handles("store", "market://details?id=" + app);
        for (int item : new int[]{R.id.nav_rate, R.id.nav_update}) {
            drawer(item);
            assertEquals(Uri.parse("market://details?id=" + app), started().getData());
        }
    }

    /**
     * Registers a fake activity, with its package and class both set to name, as the handler of a
     * VIEW intent for exactly this URI.
     */
    private void handles(String name, String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = name;
        handler.activityInfo.name = name;
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void webContactAndShareStartTheirIntents() throws Exception {
        open();
        // Each intent is read right after its item is picked, so the three checks stay paired with
        // their items.
        drawer(R.id.nav_web);
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(site), web.getData());

        drawer(R.id.nav_contact);
        Intent contact = started();
        assertEquals(Intent.ACTION_SEND, contact.getAction());
        // The subject is a fixed text shared by both screens, not a value from the row.
        assertEquals("CAR EXHAUST SOUNDS", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{mail}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("message/rfc822", contact.getType());

        // Share goes through a chooser, so the send intent carrying the store link sits inside the
        // chooser's EXTRA_INTENT.
        drawer(R.id.nav_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share by", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheDialogAndItsOkThanks() throws Exception {
        open();
        drawer(R.id.nav_about);
        // The latest dialog Robolectric has seen is the one the about item just showed.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("ABOUT", ((TextView) about.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString()
                .startsWith("CAR EXHAUST SOUNDS\n\nThe application is very easy to use."));
        // Pressing OK must both show the thanks toast and dismiss the dialog. Idling lets the
        // posted dismissal run before the checks.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        assertFalse(about.isShowing());
    }
}
