/*
 * Runs the launch as a single Robolectric test and reports what the user would see. start boots
 * the backend, opens the launcher activity and repeatedly lets the current screen settle, opening
 * whatever activity it starts next. It stops when a screen starts nothing within the time limit,
 * then prints that screen's visible texts and any dialog still showing.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command: starts the stand-in backend, launches the app's launcher activity under
 * Robolectric as the phone would, follows the screens it opens until one waits for the user, and
 * prints that screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartApp {

    public static void main(String[] args) {
        // The JUnit run is wrapped so the process exit code is 0 only when the test passed, and
        // each failure trace is printed.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server is started before any screen exists, so the first requests reach it. The
        // finally block shuts it down even when a step throws.
        BackendServer server = BackendServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first launcher activity and throws if the package declares none.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity screen = open(launcher);
            // A screen that keeps opening new activities loops on; a screen that opens none within
            // settle's time ends the walk.
            for (Intent next = settle(screen); next != null; next = settle(screen)) {
                screen = open(next);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            // The latest dialog may already be dismissed, which is why isShowing is checked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                for (String text : texts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
        } finally {
            server.shutdown();
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since the class is loaded from the
        // component's name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen's timers and requests run; gives the next screen it opened, or null. */
    public static Intent settle(Activity screen) throws InterruptedException {
        // Each of the 50 rounds advances the main looper by 200 ms, up to 10 s of looper time in
        // all. The 20 ms real sleep gives background request threads time to post their answers.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field shows its hint in brackets, for example "[Phone]", so it is not
            // confused with typed text.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            } else if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Children are visited depth-first in child order, so the texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
