package com.MiviVex;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would, from its launcher activity, on the groups server stand-in, and
 * prints what the main screen shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.setUp();
        Activity main = Host.launch();
        System.out.println("\n" + main.getClass().getSimpleName() + " shows:");
        print(main.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String line = indent + view.getClass().getSimpleName() + id;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += text.getText().length() > 0 ? " \"" + text.getText() + "\"" : " hint \"" + text.getHint() + "\"";
        }
        if (view instanceof RecyclerView) {
            line += ": " + ((RecyclerView) view).getAdapter().getItemCount() + " category tiles";
        }
        System.out.println(line);
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
