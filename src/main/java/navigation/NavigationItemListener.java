package navigation;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer menu's listener.
 */
public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
