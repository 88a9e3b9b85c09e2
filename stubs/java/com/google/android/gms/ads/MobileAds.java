// Stand-in for the Google Mobile Ads SDK's MobileAds: starting the SDK only records that it was started.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
