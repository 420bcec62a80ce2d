/*
 * Launches the app to MainActivity on a fresh groups server before each test. It then checks the
 * category tiles, the Add Group button and the search box. Search lookups run as AsyncTasks
 * against the server and set the box's suggestion adapter. One test swaps the server for a bare
 * socket to control the order in which two search answers arrive.
 */
package com.MiviVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Activity main;

    @Before
    public void launch() throws Exception {
        Host.setUp();
        main = Host.launch();
    }

    @Test
    public void categoryTileOpensItsCategory() {
        RecyclerView tiles = main.findViewById(R.id.recler_one);
        assertEquals(20, tiles.getAdapter().getItemCount());
        // Position 1 is the Business tile, which is passed on as the CATEGORY extra.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Single_Category.class.getName(), opened.getComponent().getClassName());
        assertEquals("Business", opened.getStringExtra("CATEGORY"));
    }

    @Test
    public void addButtonOpensAddGroup() {
        Host.click(main.getWindow().getDecorView(), "Add Group");
        assertEquals(Add_Group.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsSharedGroupsToJoinOrShare() throws Exception {
        Host.share("Chess Lovers", "https://chat.whatsapp.com/chess", "Games");
        Host.share("Cooking", "https://chat.whatsapp.com/cook", "Food");
        AutoCompleteTextView box = main.findViewById(R.id.auto_text);
        box.setText("chess");
        // The server looks for the lowercased key inside lowercased names, so only Chess Lovers of
        // the two shared groups comes back. The lookup is asynchronous, hence the wait.
        Host.await(() -> box.getAdapter() != null);
        ListAdapter found = box.getAdapter();
        assertEquals(1, found.getCount());
        assertEquals("Chess Lovers", found.getItem(0).toString());

        shadowOf(ShadowListPopupWindow.getLatestListPopupWindow().getListView()).performItemClick(0);
        Host.checkJoinAndShare(main, "Chess Lovers", "https://chat.whatsapp.com/chess");

        Host.click(main.getWindow().getDecorView(), "Clear");
        assertTrue(box.getText().toString().isEmpty());
    }

    @Test
    public void aLateAnswerForEarlierTextDoesNotReplaceTheLatest() throws Exception {
        List<Runnable> searches = new ArrayList<>();
        // Queues each AsyncTask instead of running it, so the test decides when, and on which
        // thread, each search runs. Index 0 is the task for "c" and index 1 the task for "chess".
        ShadowPausedAsyncTask.overrideExecutor(searches::add);
        AutoCompleteTextView box = main.findViewById(R.id.auto_text);
        // The network holds the answer for "c" until the one for "chess", typed after it, is in.
        try (ServerSocket network = new ServerSocket(0)) {
            // Pointing the http proxy at this socket routes the app's requests here, where the
            // test answers them by hand.
            System.setProperty("http.proxyPort", "" + network.getLocalPort());
            box.setText("c");
            Thread forC = new Thread(searches.get(0));
            forC.start();
            // Accepting without answering keeps the "c" search blocked on its reply while "chess"
            // is typed and answered.
            Socket askedForC = network.accept();
            box.setText("chess");
            Thread forChess = new Thread(searches.get(1));
            forChess.start();
            answer(network.accept(), "Chess Lovers<*>https://chat.whatsapp.com/chess");
            forChess.join();
            // The stale answer for "c" lists two groups and arrives last.
            answer(askedForC, "Chess Lovers<*>https://chat.whatsapp.com/chess<**>Cooking<*>https://chat.whatsapp.com/cook");
            forC.join();
        }
        Host.await(() -> box.getAdapter() != null);
        // One suggestion means the late answer for "c" did not overwrite the one for the current
        // text.
        assertEquals(1, box.getAdapter().getCount());
    }

    /** Reads the request on this connection, gives the server's answer to it and hangs up. */
    static void answer(Socket asked, String body) throws IOException {
        try (Socket connection = asked) {
            BufferedReader request = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // Reads request lines up to the blank line that ends the HTTP headers; no request body
            // is read.
            while (!request.readLine().isEmpty()) {
            }
            // Content-Length uses the string length, which equals the byte count here because both
            // bodies are ASCII.
            connection.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
        }
    }
}
