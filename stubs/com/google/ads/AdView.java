// Stand-in for the AdMob banner view (an ad service, not rebuilt here): an empty view that loads
// and shows no ad, so the screens that hold a banner slot can run.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
