/*
 * Drives Add_Group through Host.share against a fresh groups server for each test. Host.share
 * fills the name, link and category, clicks Share Group and waits for a toast. Each test then
 * checks the latest toast or whether the screen is finishing.
 */
package com.MiviVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGroupTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @Test
    public void sharedGroupClosesTheScreenAndARepeatIsRefused() throws Exception {
        assertTrue(Host.share("Chess Lovers", "https://chat.whatsapp.com/chess", "Games").isFinishing());
        assertEquals("Your Group Shared Successfully...", ShadowToast.getTextOfLatestToast());

        // This is the same link under a new name. The server matches on the link alone and answers
        // FALSE, so the screen stays open.
        assertFalse(Host.share("Chess Again", "https://chat.whatsapp.com/chess", "Games").isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("May be the Group Already Exist"));
    }

    @Test
    public void eachFieldIsCheckedWithItsToast() throws Exception {
        // Each call leaves the other two fields valid, so the toast names the one bad field: a
        // link outside chat.whatsapp.com, then a one-letter name, then the placeholder category.
        Host.share("Chess", "https://example.org/chess", "Games");
        assertEquals("Please Enter Valid Group Link...", ShadowToast.getTextOfLatestToast());
        Host.share("C", "https://chat.whatsapp.com/chess", "Games");
        assertEquals("Please Enter Valid Group Name...", ShadowToast.getTextOfLatestToast());
        Host.share("Chess", "https://chat.whatsapp.com/chess", "Select Group Caregory");
        assertEquals("Please Seletct Valid Category...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerFromTheServerIsAnError() throws Exception {
        // With nothing listening, the request fails and the wait inside share ends on the error
        // toast.
        Host.server.stop();
        Host.share("Chess", "https://chat.whatsapp.com/chess", "Games");
        assertEquals("Error Try again later ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkSharedFromAnotherAppFillsTheLinkBox() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Finds the activity the system picks for shared plain text; the casts below require it to
        // be Add_Group.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo;
        send.setClassName(target.packageName, target.name);
        Add_Group url = (Add_Group) Host.start(new Intent(send).putExtra(Intent.EXTRA_TEXT, "https://chat.whatsapp.com/chess"));
        Add_Group words = (Add_Group) Host.start(new Intent(send).putExtra(Intent.EXTRA_TEXT, "join my group"));

        assertEquals("https://chat.whatsapp.com/chess", url.grouplink.getText().toString());
        assertEquals("", words.grouplink.getText().toString());
    }
}
