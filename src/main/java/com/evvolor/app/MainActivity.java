/*
 * Main screen with a collapsing toolbar that shows the app name only when fully collapsed, a
 * banner ad, a list of five tools and a navigation drawer. onCreate wires these in a fixed order.
 * Items must be populated before setupRecyclerView hands them to the adapter, and the interstitial
 * must exist before any tap, since each tap may show it. Tapping a row opens Codes with extras
 * naming the tool and its color, and the drawer offers rating, sharing and a more-apps link. Back
 * closes an open drawer first; otherwise it takes two presses within 1.5 seconds to exit.
 */
package com.evvolor.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    NavigationView navigationView;

    /**
     * Both ads are created and loaded in onCreate, and the interstitial is checked on every row
     * tap.
     */
    MaxAdView bannerAd;
    LinearLayout bannerContainer;
    MaxInterstitialAd interstitialAd;

    // RecyclerView instance that displays the list of items
    private RecyclerView recyclerView;
    // List of items to display
    private List<MainItem> items;
    // Drawer Layout
    private DrawerLayout drawerLayout;
    // Drawer toggle
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Set by the first back press and cleared 1500 ms later; a second press while it is true lets
     * the activity exit.
     */
    boolean exitPending = false;

    /**
     * The bar starts expanded with a one-space title, so no title is visible until it collapses.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        // hiding and showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept across offset callbacks: whether the title is currently shown, and the
            // total scroll range, read once on the first callback and then cached.
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when fully
                // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the app
                // name, and a later -120 hides it again.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Sets up our recycler view
     */
    private void setupRecyclerView() {
        // First, create our adapter
        ItemAdapter adapter = new ItemAdapter(items, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // Positions 0 to 4 follow the order of populateItems. Each launch puts the key
                // that Codes checks to pick its list, the same string as tool_name, and the hex
                // color without '#'. The position doubles as the request code.
                if (adapterPosition == 0) {
                    Intent codesIntent = new Intent(v.getContext(), Codes.class);
                    codesIntent.putExtra("Evvolor 1", "Evvolor 1");
                    codesIntent.putExtra("tool_name", "Evvolor 1");
                    codesIntent.putExtra("color", "009688");
                    startActivityForResult(codesIntent, 0);
                }

                if (adapterPosition == 1) {
                    Intent codesIntent = new Intent(v.getContext(), Codes.class);
                    codesIntent.putExtra("Evvolor 2", "Evvolor 2");
                    codesIntent.putExtra("tool_name", "Evvolor 2");
                    codesIntent.putExtra("color", "009688");
                    startActivityForResult(codesIntent, 1);
                }

                if (adapterPosition == 2) {
                    Intent codesIntent = new Intent(v.getContext(), Codes.class);
                    codesIntent.putExtra("Evvolor 3", "Evvolor 3");
                    codesIntent.putExtra("tool_name", "Evvolor 3");
                    codesIntent.putExtra("color", "009688");
                    startActivityForResult(codesIntent, 2);
                }

                if (adapterPosition == 3) {
                    Intent codesIntent = new Intent(v.getContext(), Codes.class);
                    codesIntent.putExtra("Evvolor 4", "Evvolor 4");
                    codesIntent.putExtra("tool_name", "Evvolor 4");
                    codesIntent.putExtra("color", "009688");
                    startActivityForResult(codesIntent, 3);
                }

                if (adapterPosition == 4) {
                    Intent codesIntent = new Intent(v.getContext(), Codes.class);
                    codesIntent.putExtra("Evvolor 5", "Evvolor 5");
                    codesIntent.putExtra("tool_name", "Evvolor 5");
                    codesIntent.putExtra("color", "009688");
                    startActivityForResult(codesIntent, 4);
                }

                // Interstitial Ad
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }
        });
        // Then set the adapter for the recyclerView
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order here defines the adapter positions that onItemClick maps to tools, so reordering
     * the items means reordering those branches too.
     */
    private void populateItems() {
        items = new ArrayList<>();
        items.add(new MainItem("Evvolor 1", R.raw.androidpic));
        items.add(new MainItem("Evvolor 2", R.raw.androidpic));
        items.add(new MainItem("Evvolor 3", R.raw.androidpic));
        items.add(new MainItem("Evvolor 4", R.raw.androidpic));
        items.add(new MainItem("Evvolor 5", R.raw.androidpic));
    }

    /**
     * Opens the app's store page, built from the package name, in whatever app handles the view
     * intent.
     */
    private void openStoreListing() {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
        startActivity(appIntent);
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; the double-press exit applies only when it is
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (exitPending) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "Press Back Again to Exit", Toast.LENGTH_SHORT).show();
                exitPending = true;
                // The Handler is created on the main thread, so the reset runs there too and needs
                // no synchronization with onBackPressed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 1500);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Use the toolbar as the action bar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar; the plain title is
        // hidden because the collapsing toolbar manages its own.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Set up our collapsing toolbar and it's text
        setupCollapsingToolbar();

        // Banner ad
        bannerAd = new MaxAdView(getString(R.string.banner_ad), MainActivity.this);

        // Set the size of banner Ad
        int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        bannerAd.setBackgroundColor(getResources().getColor(R.color.ad_background));

        // Get the LinearLayout
        bannerContainer = findViewById(R.id.banner1);
        // Add the Banner Ad view
        bannerContainer.addView(bannerAd);

        // Load Banner Ad
        bannerAd.loadAd();

        // Interstitial
        interstitialAd = new MaxInterstitialAd(getString(R.string.full_ad), MainActivity.this);
        // Loading starts here so the ad may be ready by the first row tap.
        interstitialAd.loadAd();

        // Connecting the recylcerview to variable
        recyclerView = findViewById(R.id.rv_main);
        // recyclerview shows an scrolling list
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // set the layout of the recyclerview
        recyclerView.setLayoutManager(llm);

        // Populate the items in the recyclerView
        populateItems();

        // Position and setup the recyclerview
        setupRecyclerView();

        // Assigning drawer layout to a variable
        drawerLayout = findViewById(R.id.drawer_layout);

        // Creating the drawer toggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        // Listen for drawer events and sync the toggle state
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState aligns the drawer icon with the drawer's current open or closed state, and the
        // listener keeps it updated as the drawer slides.
        drawerToggle.syncState();

        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Selects items on Navigation Drawer
                switch (item.getItemId()) {
                    // Ids with no case here do nothing, but the drawer still closes below.
                    case R.id.nav_rate:
                        openStoreListing();
                        break;
                    case R.id.nav_share:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // The shared text is the app name followed, on the next line, by the store
                        // page address for this package.
                        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttp://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        startActivity(Intent.createChooser(i, "Share to Friends!"));
                        break;
                    case R.id.nav_store:
                        // The more-apps target comes from a string resource, so changing it needs
                        // no code change.
                        Uri moreAppsUri = Uri.parse(getString(R.string.more_apps_links));
                        Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, moreAppsUri);
                        startActivity(moreAppsIntent);
                        break;
                }

                // Closes the navigation drawer when an item is selected
                drawerLayout.closeDrawer(GravityCompat.START);
                // Returning true marks the tapped item as selected in the navigation view.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first look, so the drawer icon opens and closes the drawer;
        // other items fall through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
