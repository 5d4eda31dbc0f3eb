// Stand-in for the Google Mobile Ads SDK (no ad server here): no fill, no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

// An anchored adaptive banner: the width asked for (dp) and a standard banner height of 50 dp.
public class AdSize {
    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
