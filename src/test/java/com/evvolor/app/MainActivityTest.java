/*
 * Tests MainActivity's home screen under Robolectric: the five tool rows, the collapsing title,
 * the navigation drawer and the double-back exit. Each test gets a new activity from start, built
 * and idled so the rows are laid out. CodesTest reuses row to tap a tool and STORE_LINK to check
 * its share text. The drawer tests open the drawer without animation, pick an item, and then call
 * settle so the closing slide finishes before the drawer's state is read. The back-press tests
 * move the main looper's clock forward instead of waiting in real time.
 */
package com.evvolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected store link, used here for the rate and share Intents and by CodesTest for a
     * shared code.
     */
    static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.evvolor.app";

    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void start() {
        // The activity is rebuilt before every test, so no drawer, toast or back-press state
        // carries over between tests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /** Lets the drawer's slide run to its end, as drawing frames on a device does. */
    void settle() {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Fifty steps of 20 ms give 1000 ms of looper time; a drawer slide longer than that would
        // still be open when the assertions run.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out view, so
        // asking for a row that is off screen fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsFiveToolsWithThePlaceholder() {
        RecyclerView list = activity.findViewById(R.id.rv_main);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(activity, i);
            assertEquals("Evvolor " + (i + 1), ((TextView) row.findViewById(R.id.person_name)).getText().toString());
            ImageView photo = row.findViewById(R.id.person_photo);
            // getCreatedFromResId shows that every row's image was loaded from the same raw
            // placeholder resource.
            assertEquals(R.raw.androidpic, shadowOf(photo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void titleShowsOnlyWhileTheBarIsCollapsed() {
        AppBarLayout bar = activity.findViewById(R.id.appbar);
        CollapsingToolbarLayout collapsing = activity.findViewById(R.id.collapsing_toolbar);
        // While the bar is expanded the title is a single space, not the app name.
        assertEquals(" ", collapsing.getTitle().toString());
        // The false second argument collapses the bar at once without animation; the idle lets the
        // offset listener run and swap the title.
        bar.setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.app_name), collapsing.getTitle().toString());
        bar.setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        assertEquals(" ", collapsing.getTitle().toString());
    }

    @Test
    public void eachRowOpensItsTool() {
        for (int i = 0; i < 5; i++) {
            row(activity, i).performClick();
            // Rows start Codes for a result, so the Intent is read from the for-result record, and
            // its request code equals the row position.
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            String tool = "Evvolor " + (i + 1);
            assertEquals(Codes.class.getName(), started.intent.getComponent().getClassName());
            // The tool is put under a key equal to its own name; for example, the row at position
            // 2 sets key "Evvolor 3" to "Evvolor 3". This is the extra whose absence leaves Codes
            // empty.
            assertEquals(tool, started.intent.getStringExtra(tool));
            assertEquals(tool, started.intent.getStringExtra("tool_name"));
            assertEquals("009688", started.intent.getStringExtra("color"));
            assertEquals(i, started.requestCode);
        }
    }

    Intent pickFromDrawer(int id) {
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.navigation_menu);
        // performIdentifierAction fires the navigation listener just as tapping the item would.
        navigation.getMenu().performIdentifierAction(id, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Each call takes the next recorded Intent, so the three picks below return the rate,
        // share and store Intents in that order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerRatesSharesAndListsMoreApps() {
        Intent rate = pickFromDrawer(R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());

        Intent chooser = pickFromDrawer(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to Friends!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name) + "\n" + STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));

        Intent more = pickFromDrawer(R.id.nav_store);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(activity.getString(R.string.more_apps_links), more.getDataString());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it: the activity must not finish, and it is
        // checked after settle so the slide has ended.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithin1500msExits() {
        activity.onBackPressed();
        assertEquals("Press Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1400 ms is inside the 1500 ms window, so the second press finishes the activity.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfter1500msOnlyWarnsAgain() {
        activity.onBackPressed();
        // Exactly 1500 ms already counts as too late, so the window is strictly shorter than 1500
        // ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Clearing the toasts ensures the assertion below sees a new warning rather than the first
        // one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Press Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
