/*
 * Hosts the app's three tabs (full list, favourites and card page), each backed by its own
 * activity. It registers the TabHost with Model so list taps can switch to the card tab,
 * preselects an idiom, adds an ad banner and restarts the background service.
 */
package com.velvivik.englishidioms;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class EPV_Main_Activity extends TabActivity {

    final String LOG_TAG = "myLogs";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Resources res = getResources();
        TabHost tabHost = getTabHost();

        // Stored before any tab exists, so the list activities can find the TabHost as soon as
        // they are created.
        Model.setTab(tabHost);

        Intent intent0 = new Intent().setClass(this, MainActivity.class);
        TabHost.TabSpec tabSpec = tabHost
                .newTabSpec("list")
                .setIndicator("List")
                .setContent(intent0);
        tabHost.addTab(tabSpec);


        Intent intent1 = new Intent().setClass(this, FavoriteActivity.class);
        TabHost.TabSpec tabSpec1 = tabHost
                .newTabSpec("favorite")
                .setIndicator("Favorite")
                .setContent(intent1);
        tabHost.addTab(tabSpec1);

        Intent intent2 = new Intent().setClass(this, Card_Activity.class);
        TabHost.TabSpec tabSpec2 = tabHost
                .newTabSpec("word")
                .setIndicator("Word")
                .setContent(intent2);
        tabHost.addTab(tabSpec2);


        // Runs before the tab switches below create the card activity, so its first getHTMLText
        // call sees this item.
        Model.setItemId("A bit much", res);

        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        LinearLayout layout = findViewById(R.id.layout_admob);
        layout.addView(adView);



        adView.loadAd(new AdRequest());




        // Selecting tab 2, then 1, then 0 makes TabHost create each tab's activity now. That gives
        // Card_Activity's WebView and FavoriteActivity's static fields values before a list tap or
        // refresh uses them, and the user ends on the list tab.
        tabHost.setCurrentTab(2);

        tabHost.setCurrentTab(1);

        tabHost.setCurrentTab(0);


        // Stopping first means a running service is destroyed, which interrupts its loop, and a
        // fresh instance starts a new loop.
        stopService(new Intent(this, MyService.class));
        startService(new Intent(this, MyService.class));
        Log.d(LOG_TAG, "запускаем сервис в идиомах" );

    }

}
