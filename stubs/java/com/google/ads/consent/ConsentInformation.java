// Stand-in for the Consent SDK's ConsentInformation: no consent is ever asked, so the status stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private final ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
