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
        Host.await(() -> box.getAdapter() != null);
        ListAdapter found = box.getAdapter();
        assertEquals(1, found.getCount());
        assertEquals("Chess Lovers", found.getItem(0).toString());

        shadowOf(ShadowListPopupWindow.getLatestListPopupWindow().getListView()).performItemClick(0);
        Host.checkJoinAndShare(main, "Chess Lovers", "https://chat.whatsapp.com/chess");

        Host.click(main.getWindow().getDecorView(), "Clear");
        assertTrue(box.getText().toString().isEmpty());
    }
}
