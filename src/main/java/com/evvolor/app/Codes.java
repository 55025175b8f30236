/*
 * Shows the code list for one tool picked on the main screen. onCreate reads the "color" and
 * "tool_name" extras first, then tints the toolbar, status bar and root view with that color. It
 * sets up a banner and an interstitial ad, then builds the list with the builder chosen by which
 * tool key the intent carries. Each builder stamps the same color, tool name and image onto every
 * CodeItem, so those fields must be read before any builder runs. Back or the home arrow leaves
 * the screen, and back also shows the interstitial once it has loaded.
 */
package com.evvolor.app;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;

public class Codes extends AppCompatActivity {
    /**
     * Both hold the raw extras; color is a hex string without the leading '#', which each parse
     * call adds.
     */
    String toolName, color;
    Toolbar toolbar;
    ListView codesList;
    CodeListAdapter adapter;
    MaxAdView bannerAd;
    LinearLayout bannerContainer;
    MaxInterstitialAd interstitialAd;

    /**
     * The interstitial is shown only if the load started in onCreate has finished; otherwise
     * leaving shows nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_codes);

        // These reads must come before the list is built, because every CodeItem receives color
        // and toolName when it is constructed.
        color = getIntent().getStringExtra("color");
        toolName = getIntent().getStringExtra("tool_name");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(toolName);
        // With the extra "009688" sent by the main screen this parses "#009688"; a missing or
        // malformed extra makes parseColor throw.
        toolbar.setBackgroundColor(Color.parseColor("#" + color));

        // Once the toolbar is the action bar, getSupportActionBar below returns it and the home
        // button can act as an up arrow.
        setSupportActionBar(toolbar);

        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Banner ad
        bannerAd = new MaxAdView(getString(R.string.banner_ad), Codes.this);

        // The banner height comes from a dimension resource, so the ad slot keeps a fixed pixel
        // height for the device's density.
        int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        bannerAd.setBackgroundColor(getResources().getColor(R.color.ad_background));

        // Get the LinearLayout
        bannerContainer = findViewById(R.id.banner2);
        // Add the Banner Ad view
        bannerContainer.addView(bannerAd);

        // Load
        bannerAd.loadAd();

        // Interstitial
        interstitialAd = new MaxInterstitialAd(getString(R.string.full_ad1), Codes.this);
        // Loading starts now so the ad has time to become ready before back is pressed.
        interstitialAd.loadAd();

        // Status bar tinting runs only from API 23 up; older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Tint the status bar with the tool color passed in the intent
            Window window = this.getWindow();
            int colorCode = Color.parseColor("#" + color);
            window.setStatusBarColor(colorCode);
        }

        // The same color fills the root view, matching the toolbar and status bar.
        findViewById(R.id.codes_avtivity).setBackgroundColor(Color.parseColor("#" + color));

        codesList = findViewById(R.id.codesList);

        // The tool keys are tested in order and the first one present wins; only the key matters,
        // not the extra's value.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Evvolor 1")) {
            adapter = new CodeListAdapter(Codes.this, R.layout.item_layout, buildEvvolor1Codes());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Evvolor 2")) {
            adapter = new CodeListAdapter(Codes.this, R.layout.item_layout, buildEvvolor2Codes());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Evvolor 3")) {
            adapter = new CodeListAdapter(Codes.this, R.layout.item_layout, buildEvvolor3Codes());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Evvolor 4")) {
            adapter = new CodeListAdapter(Codes.this, R.layout.item_layout, buildEvvolor4Codes());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Evvolor 5")) {
            adapter = new CodeListAdapter(Codes.this, R.layout.item_layout, buildEvvolor5Codes());
        }

        codesList.setAdapter(adapter);
    }

    /**
     * Builds the first tool's list in display order; every entry has a two-space detail, so detail
     * rows show blank, and all entries share one image resource.
     */
    private ArrayList<CodeItem> buildEvvolor1Codes() {
        ArrayList<CodeItem> codeItems = new ArrayList<>();

        codeItems.add(new CodeItem("28193021", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01929283", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("27362783", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82928392", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01929381", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("38728721", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01902901", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82792712", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01902901", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82782781", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("92802810", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("87268261", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("98279279", "  ", color, toolName, R.raw.androidpic));

        return codeItems;
    }

    /**
     * Same pattern for the second tool, with eight entries.
     */
    private ArrayList<CodeItem> buildEvvolor2Codes() {
        ArrayList<CodeItem> codeItems = new ArrayList<>();

        codeItems.add(new CodeItem("92028021", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("98279272", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("89292721", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82792721", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("09280282", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01909022", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82982691", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("98279287", "  ", color, toolName, R.raw.androidpic));

        return codeItems;
    }

    /**
     * Same pattern, six entries.
     */
    private ArrayList<CodeItem> buildEvvolor3Codes() {
        ArrayList<CodeItem> codeItems = new ArrayList<>();

        codeItems.add(new CodeItem("82792782", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("92892821", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("02902992", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82792792", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82982698", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("10190920", "  ", color, toolName, R.raw.androidpic));

        return codeItems;
    }

    /**
     * Same pattern, eight entries.
     */
    private ArrayList<CodeItem> buildEvvolor4Codes() {
        ArrayList<CodeItem> codeItems = new ArrayList<>();

        codeItems.add(new CodeItem("27927972", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("10190290", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82982722", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("89729279", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("92987298", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82792712", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("08208280", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("89279827", "  ", color, toolName, R.raw.androidpic));

        return codeItems;
    }

    /**
     * Same pattern, seven entries.
     */
    private ArrayList<CodeItem> buildEvvolor5Codes() {
        ArrayList<CodeItem> codeItems = new ArrayList<>();

        codeItems.add(new CodeItem("98279299", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("78287258", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("87268261", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("89279291", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("01801821", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("82682692", "  ", color, toolName, R.raw.androidpic));
        codeItems.add(new CodeItem("10290292", "  ", color, toolName, R.raw.androidpic));

        return codeItems;
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home; finish closes this screen and returns
     * to the one that launched it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
