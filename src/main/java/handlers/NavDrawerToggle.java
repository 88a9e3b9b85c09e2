/*
 * Binds the home screen's drawer to its toolbar icon, with drawer_open and drawer_close as the
 * accessibility descriptions.
 */
package handlers;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.MainActivity;

/**
 * The home screen's drawer toggle on its toolbar.
 */
public final class NavDrawerToggle extends ActionBarDrawerToggle {
    /**
     * Kept for access to the home screen. The superclass is given only host, so activity is held
     * here and nowhere else.
     */
    public final MainActivity activity;

    public NavDrawerToggle(Activity host, MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(host, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
    }
}
