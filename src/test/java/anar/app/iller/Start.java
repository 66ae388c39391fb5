package anar.app.iller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host, Robolectric: asks the PackageManager for the manifest's
 * MAIN/LAUNCHER entries and opens each as a launcher does, printing its title and the words its
 * cards and controls show. Run it with {@code mvn -q test -Dtest=Start}; the tests open their
 * screens through {@link #launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Answers from the manifest the host loaded, so only activities declared with MAIN and
     * LAUNCHER are returned.
     */
    static List<ResolveInfo> launcherEntries() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    }

    static Activity open(ResolveInfo entry) throws ClassNotFoundException {
        // The same explicit intent a launcher sends, so the screen sees its launch action and
        // category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        // The manifest's class name must name a class on the test classpath, or this throws
        // ClassNotFoundException.
        Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the activity through create, start, postCreate, resume and becoming
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the launcher entry of the given screen. */
    static <T extends Activity> T launch(Class<T> screen) throws ClassNotFoundException {
        for (ResolveInfo entry : launcherEntries()) {
            // Matches on the full class name. A screen without a launcher entry ends in the
            // AssertionError below.
            if (entry.activityInfo.name.equals(screen.getName())) {
                return screen.cast(open(entry));
            }
        }
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    /** The words shown on a screen's cards and controls, in layout order. */
    static List<String> words(Activity activity) {
        List<String> words = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), false, words);
        return words;
    }

    private static void collect(View view, boolean inCards, List<String> words) {
        // Only shown text views below a ScrollView count, so the toolbar title and hidden views
        // are left out.
        if (inCards && view instanceof TextView && view.isShown()) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once inside a ScrollView, the flag stays on for the whole subtree.
                collect(group.getChildAt(i), inCards || view instanceof ScrollView, words);
            }
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        for (ResolveInfo entry : launcherEntries()) {
            AppCompatActivity screen = (AppCompatActivity) open(entry);
            // getSupportActionBar() is null under a theme without an action bar, so it is checked
            // before isShowing().
            boolean bar = screen.getSupportActionBar() != null && screen.getSupportActionBar().isShowing();
            System.out.println(screen.getTitle() + (bar ? "" : " (no action bar)") + ": "
                    + String.join(", ", words(screen)));
        }
    }
}
