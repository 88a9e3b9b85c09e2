// Stand-in for OneSignal's Continue: a continuation that ignores the result.
package com.onesignal;

public final class Continue {
    private static final Continue NONE = new Continue();

    public static Continue none() {
        return NONE;
    }
}
