package com.MiviVex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.GroupsServer;

/**
 * What a phone gives the app and Robolectric does not, and the groups server stand-in that the app
 * reaches through the proxy setting; the tests and AppStart share it.
 */
class Host {
    static GroupsServer server;

    /** Starts an empty groups server and points the app's host (and every other host) at it. */
    static void setUp() throws IOException {
        try {
            // A phone's http handler, which takes the header names that the app writes with a ':'.
            URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySet) {
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (server != null) {
            server.stop();
        }
        server = new GroupsServer();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "" + server.port());
        }
    }

    /** Starts the activity that the intent names, as a phone does, and shows it. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, as a phone does, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
