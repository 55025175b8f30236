/*
 * Tests the codes screen under Robolectric by reaching it the way a user does. open builds the
 * home screen, taps a tool row and hands the Intent that tap fired to a new Codes activity, so the
 * extras under test are the ones MainActivity really sets. text reads a TextView from a row by id.
 * The tests then check the toolbar, the colours and the list contents of each tool, the copy and
 * share buttons on a row, and that the up arrow and back both finish the screen.
 */
package com.evvolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /** Opens tool n (1 to 5) as the home screen does: a tap on its row. */
    static Codes open(int n) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued during start-up so the home list's rows exist before one is looked
        // up and clicked.
        ShadowLooper.idleMainLooper();
        // Tools are numbered from 1 but adapter positions from 0, so tool 1 is the row at position
        // 0.
        MainActivityTest.row(home, n - 1).performClick();
        // Robolectric records the Intent instead of launching it; passing it on gives Codes
        // exactly the extras the home screen attached.
        Intent intent = shadowOf(home).getNextStartedActivity();
        Codes codes = Robolectric.buildActivity(Codes.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return codes;
    }

    /**
     * A missing id makes findViewById return null, so the call fails with a NullPointerException
     * rather than returning an empty string.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachToolShowsItsCodesInItsColour() {
        // The three arrays are indexed by n - 1; for example, tool 1 has 13 rows, so its last code
        // is read at position 12.
        int[] counts = {13, 8, 6, 8, 7};
        String[] first = {"28193021", "92028021", "82792782", "27927972", "98279299"};
        String[] last = {"98279279", "98279287", "10190920", "89279827", "10290292"};
        // Every tool shares this colour, which matches the "009688" extra the home screen sends;
        // parseColor gives it full alpha, as the drawable's colour must have to be equal.
        int teal = Color.parseColor("#009688");
        for (int n = 1; n <= 5; n++) {
            Codes codes = open(n);
            Toolbar toolbar = codes.findViewById(R.id.toolbar);
            assertEquals("Evvolor " + n, toolbar.getTitle().toString());
            // The cast assumes the toolbar background is a plain colour drawable; any other
            // drawable fails the test with a ClassCastException.
            assertEquals(teal, ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(teal, codes.getWindow().getStatusBarColor());
            assertEquals(teal, ((ColorDrawable) codes.findViewById(R.id.codes_avtivity).getBackground()).getColor());
            ListView list = codes.findViewById(R.id.codesList);
            assertEquals(counts[n - 1], list.getCount());
            // Passing null as the recycled view makes the adapter inflate a fresh row for each
            // position, which is then matched against that position's item.
            for (int i = 0; i < list.getCount(); i++) {
                CodeItem item = (CodeItem) list.getItemAtPosition(i);
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(item.getCode(), text(row, R.id.secret_code));
                assertEquals(item.getDetail(), text(row, R.id.code_detail));
            }
            assertEquals(first[n - 1], ((CodeItem) list.getItemAtPosition(0)).getCode());
            assertEquals(last[n - 1], ((CodeItem) list.getItemAtPosition(counts[n - 1] - 1)).getCode());
        }
    }

    @Test
    public void noToolKeyShowsNoRows() {
        // The tool name and colour are set, but there is no extra keyed by the tool name itself,
        // which is where the home screen puts the tool; the list must then be empty rather than
        // crash.
        Intent intent = new Intent().putExtra("tool_name", "Evvolor 1").putExtra("color", "009688");
        Codes codes = Robolectric.buildActivity(Codes.class, intent).setup().get();
        assertEquals(0, ((ListView) codes.findViewById(R.id.codesList)).getCount());
    }

    @Test
    public void copyPutsTheShownCodeOnTheClipboardAndOffersTheDialer() {
        Codes codes = open(2);
        ListView list = codes.findViewById(R.id.codesList);
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);

        // getChildAt indexes the rows on screen, so this is the second row of tool 2; it is only
        // valid because open left the list laid out.
        list.getChildAt(1).findViewById(R.id.copy_code).performClick();
        assertEquals("98279272", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The snackbar is shown through the main looper, so it is looked up only after the queue
        // has run.
        ShadowLooper.idleMainLooper();
        View content = codes.findViewById(android.R.id.content);
        assertEquals("Code Copied Successfully", text(content, com.google.android.material.R.id.snackbar_text));
        TextView action = content.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Open Dialer", action.getText().toString());
        action.performClick();
        Intent dial = shadowOf(codes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries a bare "tel:" with no number, so the dialer opens empty.
        assertEquals("tel:", dial.getDataString());

        // A recycled row copies the code that it shows now.
        View recycled = list.getAdapter().getView(3, list.getChildAt(0), list);
        recycled.findViewById(R.id.copy_code).performClick();
        assertEquals("82792721", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheCodeDetailAndStoreLink() {
        Codes codes = open(3);
        ListView list = codes.findViewById(R.id.codesList);
        list.getChildAt(2).findViewById(R.id.share_code).performClick();
        Intent chooser = shadowOf(codes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to Friends!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("02902992\n  \n\nFor All Mobile Codes\n" + MainActivityTest.STORE_LINK,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upArrowAndBackLeave() {
        Codes codes = open(1);
        // A RoboMenuItem with android.R.id.home stands for the toolbar's up arrow; the handler is
        // called directly, without a menu.
        codes.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(codes.isFinishing());

        // A fresh screen is needed because the first one is already finishing.
        codes = open(1);
        codes.onBackPressed();
        assertTrue(codes.isFinishing());
    }
}
