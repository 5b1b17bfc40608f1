/*
 * Base class for the Robolectric tests. It gives each test a fresh HttpServer on localhost that
 * serves either the fixed reply or the file-backed handler. Tests drive activities on the main
 * looper while replies arrive on the server's and the app's threads. The static helpers bridge the
 * two by polling a condition and idling the looper until it holds. A test calls login before
 * building activities, then uses launchNext, showingDialog, confirmDialog and dialogMessage to
 * follow screens and dialogs.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.parent.SharePreferenceLogin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;

/**
 * Runs the stand-in back end on the server_url port for each test. While canned is set, every
 * call is answered with it instead; calls counts the calls by name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected HttpServer server;
    /**
     * Written by the test thread and read on the server's dispatch thread, so volatile makes a new
     * value visible to the next request.
     */
    protected volatile String canned;
    /**
     * Keys are request paths without the leading slash, so "/checkCard" counts under "checkCard";
     * merge adds one a call.
     */
    protected final Map<String, Integer> calls = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Built anew for each test, so it reads data.json again and any orders it keeps start
        // empty.
        final StandInServer standIn = new StandInServer(new File("stubs/server"));
        // A backlog of 0 lets the system choose the queue length.
        server = HttpServer.create(new InetSocketAddress("localhost", 18601), 0);
        server.createContext("/", exchange -> {
            // Counted before the canned check, so canned replies are counted as well.
            calls.merge(exchange.getRequestURI().getPath().substring(1), 1, Integer::sum);
            if (canned == null) {
                standIn.handle(exchange);
                return;
            }
            // The length sent is in bytes, not chars: "系统错误" is 4 chars but 12 UTF-8 bytes.
            byte[] reply = canned.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            // Closing ends the exchange; until then the client keeps waiting for the body to
            // finish.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 tries with 20 ms sleeps, about 6 seconds, before the test fails.
        for (int i = 0; i < 300; i++) {
            // Checked before sleeping, so a condition that already holds returns without idling
            // the looper.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            // Runs tasks that other threads have posted to the main looper, such as reply
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("timed out");
    }

    /** Waits for the next started activity and launches it. */
    protected static <T extends Activity> T launchNext(Class<T> type) throws Exception {
        // A one-slot array because the lambda cannot assign a local variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the value is kept as the
        // poll takes it.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        // The message is the class actually started, shown when it is not the expected one.
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(type.getName()));
        // setup takes the activity through create, start and resume with the started intent.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    protected static void login() {
        new SharePreferenceLogin(RuntimeEnvironment.getApplication()).saveLogin("13800000000");
    }

    /** The latest dialog, once it is an AlertDialog and showing. */
    protected static AlertDialog showingDialog() throws Exception {
        // The instanceof check is also false while no dialog exists yet, so a null latest dialog
        // just keeps the poll going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the showing dialog; its button answers through the main looper. */
    protected static void confirmDialog() throws Exception {
        showingDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogMessage() throws Exception {
        // android.R.id.message is the AlertDialog's standard message view.
        return ((TextView) showingDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
