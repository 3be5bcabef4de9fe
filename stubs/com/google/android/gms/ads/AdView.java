/*
 * Stand-in for the ads SDK's banner view, which no registry here serves: it takes the size and
 * the request that AppUtils.loadBanner hands it and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
