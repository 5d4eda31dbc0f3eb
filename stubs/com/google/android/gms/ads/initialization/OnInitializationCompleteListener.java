// Stand-in for the Google Mobile Ads SDK (no ad server here): no fill, no ad is ever shown.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
