package com.selvolio.yjj;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user would, from its launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void freshStart() throws Exception {
        // Each test starts from the seed data, in a new process as it were: Robolectric makes a new
        // Application, and the screens of the last test must not hear this one's events.
        StandInServer.reset();
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void closeScreens() {
        // ButterKnife re-enables clicks through a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed screens drop their pending requests, whose answers would reach the next test.
        for (int i = StartApp.LAUNCHED.size() - 1; i >= 0; i--) {
            try {
                StartApp.LAUNCHED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        StartApp.LAUNCHED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher; with {@code firstRun} false the guide pages were seen before. */
    protected static Activity launch(boolean firstRun) throws Exception {
        SPUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "KEY_CAN_ENTER_GUIDEPAGE", firstRun);
        return StartApp.launch();
    }

    /** The screen that {@code from} opens next. */
    protected static Activity next(Activity from) throws Exception {
        Activity next = StartApp.follow(from, 10000);
        assertNotNull("no screen opened after " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** Logs in from the launcher with the seed password and returns the screen that opens. */
    protected static Activity loggedIn(String account) throws Exception {
        Activity login = next(launch(false));
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pass_input, "123456");
        click(login, R.id.login_btn);
        return next(login);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows {@code label}, or the nearest clickable view around it. */
    protected static void tapText(Activity screen, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = withText(screen.getWindow().getDecorView(), label);
        assertNotNull("nothing shows " + label, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until {@code done} holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for a toast with the given text. */
    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
