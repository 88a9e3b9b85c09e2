// Stand-in for the OneSignal SDK: a notification permission request is accepted and does nothing.
package com.onesignal;

public final class OneSignal {
    private static final NotificationsManager notifications = new NotificationsManager();

    public static NotificationsManager getNotifications() {
        return notifications;
    }

    public static final class NotificationsManager {
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
        }
    }
}
