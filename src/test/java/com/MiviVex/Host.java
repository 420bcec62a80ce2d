package com.MiviVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.GroupsServer;

/**
 * What a phone gives the app and Robolectric does not, and the groups server stand-in that the app
 * reaches through the proxy setting; the tests and AppStart share it.
 */
class Host {
    static GroupsServer server;

    /** Starts an empty groups server and points the app's host (and every other host) at it. */
    static void setUp() throws Exception {
        try {
            // A phone's http handler, which takes the header names that the app writes with a ':'.
            URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySet) {
        }
        // A new process on a phone has a new Picasso, with none of an earlier run's loads pending.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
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

    /** Launches the app from its launcher activity and returns the screen that it opens. */
    static Activity launch() throws ClassNotFoundException {
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.MiviVex"));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** Shares a group through Add_Group, as a user does, until a toast answers; returns the screen. */
    static Add_Group share(String name, String link, String category) throws Exception {
        Add_Group screen = (Add_Group) start(new Intent(RuntimeEnvironment.getApplication(), Add_Group.class));
        int shown = ShadowToast.shownToastCount();
        screen.groupname.setText(name);
        screen.grouplink.setText(link);
        screen.spin.setSelection(screen.categories.indexOf(category));
        click(screen.getWindow().getDecorView(), "Share Group");
        await(() -> ShadowToast.shownToastCount() > shown);
        return screen;
    }

    /** Clicks the button that shows this word, as a user does. */
    static void click(View view, String word) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), word);
            }
        }
    }

    /** Checks the dialog that picking a group opens: its title, and what Join and Share start. */
    static void checkJoinAndShare(Activity screen, String name, String link) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("com.whatsapp", join.getPackage());
        assertEquals(link, join.getDataString());
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("WhatsGroup Name : " + name + "\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Runs the main looper, as a phone does, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
