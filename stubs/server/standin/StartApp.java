// The README's start command: starts the stand-in servers and launches the app in Robolectric as
// Android would (the Application, then the launcher activity), and prints the screen that opens.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The activities launched so far, so that a run can end them as Android would. */
    public static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity screen = launch();
        // The launcher hands over to the next screen once its animation and login check are done.
        Activity next = follow(screen, 15000);
        if (next != null) screen = next;
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + visibleTexts(screen.getWindow().getDecorView()));
    }

    /** Starts the launcher activity that the manifest names, as the home screen would. */
    public static Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, intent);
    }

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        LAUNCHED.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper until {@code from} starts another activity, then launches that one; null if none within the time. */
    public static Activity follow(Activity from, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return start(cls, intent);
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The texts of the visible text views under {@code view}. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
