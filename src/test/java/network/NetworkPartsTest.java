/*
 * Robolectric tests for the network helpers: AppLogger must write messages at INFO level through
 * log4j, and destroying an activity must cancel the HTTP calls it started.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import okhttp3.Call;
import request.LoginRequest;

@RunWith(RobolectricTestRunner.class)
public class NetworkPartsTest {

    @Test
    public void appLoggerWritesInfoLine() {
        List<String> lines = new ArrayList<>();
        Appender appender = new AbstractAppender("test", null, null, true, null) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((Logger) LogManager.getLogger(AppLogger.class)).addAppender(appender);
        AppLogger.log("GET {x}");
        // Expects a single INFO event whose text is the message unchanged.
        assertEquals("[INFO GET {x}]", lines.toString());
    }

    @Test
    public void destroyCancelsOwnersCalls() {
        CommonParams params = CommonParams.getInstance();
        // holds each call until it is cancelled
        CommonParams.with(params.getClient().newBuilder().addInterceptor(chain -> {
            // The 10 second limit ends the wait if cancel never comes; either way the interceptor
            // throws, so no response is built.
            long end = System.currentTimeMillis() + 10_000;
            while (!chain.call().isCanceled() && System.currentTimeMillis() < end) {
                Thread.yield();
            }
            throw new IOException("held");
        }).build()).setHandler(params.getHandler()).apply();
        ActivityController<ComponentActivity> controller =
                Robolectric.buildActivity(ComponentActivity.class).setup();
        Call[] started = new Call[1];
        // onStart hands back the OkHttp call so the test can check it after the activity is
        // destroyed.
        HttpClient.with(controller.get()).request(new LoginRequest()).enqueue(new ApiCallback<Object>(null) {
            @Override
            public void onStart(Call call) {
                started[0] = call;
            }
        });
        // Destroying the owning activity is expected to cancel the pending call, which also ends
        // the interceptor's wait.
        controller.destroy();
        assertTrue(started[0].isCanceled());
    }
}
