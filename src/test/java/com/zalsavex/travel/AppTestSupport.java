package com.zalsavex.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Helpers shared by the tests: the stub API server, the main looper and what a screen shows. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stub API server on the port of the app's api_server setting. */
    public static void startServer() {
        String address = RuntimeEnvironment.getApplication().getString(R.string.api_server);
        ApiServer.start(Uri.parse(address).getPort());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Advances the main looper's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What a person sees: the activity, and the dialog over it if one shows. */
    public static String describe(Activity activity, Dialog dialog) {
        StringBuilder screen = new StringBuilder("Activity: " + activity.getClass().getSimpleName()
                + "\nTexts: " + visibleTexts(activity.getWindow().getDecorView()));
        if (dialog != null && dialog.isShowing()) {
            screen.append("\nDialog texts: ").append(visibleTexts(dialog.getWindow().getDecorView()));
        }
        return screen.toString();
    }
}
