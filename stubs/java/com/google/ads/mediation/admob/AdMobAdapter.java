// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: only its class names an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
