/*
 * Opens Single_Category on a groups server holding six Buy & Sell groups and one Food group. It
 * waits until the screen either builds its list adapter or shows a toast, then checks the rows,
 * the empty case, the tap dialog and the filter box. Adapter positions include ad rows, so the
 * tests pick out group rows by view type.
 */
package com.MiviVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleCategoryTest {
    static final List<String> GROUPS = Arrays.asList("Chess", "Go Club", "Poker Night", "Chess Kids", "Sudoku", "Bridge");

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        for (String name : GROUPS) {
            // Links drop the spaces from the name: for example, Go Club becomes
            // chat.whatsapp.com/GoClub. The '&' in the category has to reach the server intact for
            // these groups to be found again.
            Host.share(name, "https://chat.whatsapp.com/" + name.replace(" ", ""), "Buy & Sell");
        }
        Host.share("Cooking", "https://chat.whatsapp.com/cook", "Food");
    }

    static Single_Category open(String category) throws Exception {
        // Clears the toasts left by the shares in setUp, which would otherwise end the wait at
        // once.
        ShadowToast.reset();
        Single_Category screen = (Single_Category) Host.start(new Intent(RuntimeEnvironment.getApplication(), Single_Category.class).putExtra("CATEGORY", category));
        Host.await(() -> screen.adapter != null || ShadowToast.shownToastCount() > 0);
        return screen;
    }

    /** The names in the list's group rows, in order. */
    static List<String> shown(SingleCat_Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == adapter.CONTENT_TYPE) {
                // catagorilist is read at the adapter position itself, so it also holds entries at
                // the ad-row positions.
                names.add(adapter.catagorilist.get(i).name);
            }
        }
        return names;
    }

    @Test
    public void everyGroupOfTheCategoryHasItsRowBesideHiddenAdRows() throws Exception {
        Single_Category screen = open("Buy & Sell");
        assertEquals(GROUPS, shown(screen.adapter));

        RecyclerView rows = screen.findViewById(R.id.rec_single_cat);
        // Position 0 is an ad row; with no ad loaded, its container stays hidden.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_container).getVisibility());
        View first = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Chess", ((TextView) first.findViewById(R.id.gtext)).getText().toString());
        ImageView icon = first.findViewById(R.id.gimage);
        Host.await(() -> icon.getDrawable() != null);
        assertEquals(R.drawable.noimage, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyCategoryAsksToTryAgainLater() throws Exception {
        // The server sends an empty body for a category with no groups, and the screen shows the
        // toast without building an adapter.
        assertNull(open("Style").adapter);
        assertEquals("Please Try Again Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedGroupCanBeJoinedOrShared() throws Exception {
        Single_Category screen = open("Buy & Sell");
        RecyclerView rows = screen.findViewById(R.id.rec_single_cat);
        // Position 2 is Go Club, because 0 is the ad row and 1 is Chess.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.checkJoinAndShare(screen, "Go Club", "https://chat.whatsapp.com/GoClub");
    }

    @Test
    public void typingNarrowsTheListAndClearingBringsItBack() throws Exception {
        Single_Category screen = open("Buy & Sell");
        assertEquals(GROUPS.size(), screen.actv.getAdapter().getCount());
        // Filtering runs synchronously and ignores case, so it keeps both names that contain
        // chess.
        screen.actv.setText("CHESS");
        assertEquals(Arrays.asList("Chess", "Chess Kids"), shown(screen.adapter));

        Host.click(screen.getWindow().getDecorView(), "Clear");
        assertEquals(GROUPS, shown(screen.adapter));
    }
}
