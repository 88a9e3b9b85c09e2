/*
 * Routes the system back press by the code fixed at construction. Each branch casts owner without
 * checking, so owner must be the activity that matches the code.
 */
package app.handlers;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.SettingActivity;
import ec.licenciaconducir.ecuador.activity.WebActivity;

/**
 * Back press: 1 home screen (closes the drawer, else the press-twice exit), 2 settings (back to
 * the home screen, as the up button), 3 web page (back in the page's history, else close).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int code;

    public BackPressCallback(Object owner, int code) {
        // Passing true registers the callback as enabled, so it takes back presses from the start.
        super(true);
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (code) {
            case 1:
                MainActivity main = (MainActivity) owner;
                if (main.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    main.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    main.handleBackPress();
                }
                return;
            case 2:
                SettingActivity settings = (SettingActivity) owner;
                // Starts a new home screen, then finishes settings so it leaves the back stack.
                settings.startActivity(new Intent(settings, MainActivity.class));
                settings.finish();
                return;
            // Any code other than 1 or 2 lands here, so owner must then be a WebActivity or the
            // cast throws.
            default:
                WebActivity web = (WebActivity) owner;
                if (web.webView.canGoBack()) {
                    web.webView.goBack();
                } else {
                    web.finish();
                }
        }
    }
}
