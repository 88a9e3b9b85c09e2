/*
 * Tests the home screen after a real splash config load. It checks the licence grid and its ad
 * slots, a tile's mode dialog, the drawer items and buttons, back handling, and the error view's
 * reload. Drawer animation needs the looper advanced by hand, so every started intent is read
 * after settling. The short helper what reduces an intent to a class simple name, a URI or an
 * action, so each expectation is one string.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.nativeads.RelativeViewHolder;
import app.nativeads.ResultViewHolder;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.SplashActivity;

/** The home screen: the licence grid, a tile's two modes, the drawer, the buttons, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Waits until the grid has child views and the adapter reports ads shown, so ad slots are
     * filled before the checks.
     */
    private MainActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> home.recyclerView.getChildCount() > 0 && MainActivity.pendingLoads.adsVisible);
        return home;
    }

    /** Runs the frames the drawer's slide needs (the host draws none, so computeScroll is called here). */
    private static void settle(MainActivity home) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home.drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settles first, because drawer items start their screen only after the drawer has closed.
     */
    private Intent next(MainActivity home) {
        settle(home);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * For example, an intent targeting a class whose name ends in ".QuizDetails" gives
     * "QuizDetails". One with a URI gives the URI, and otherwise the action is used.
     */
    private static String what(Intent started) {
        return started.getComponent() != null ? started.getComponent().getClassName().replaceAll(".*\\.", "")
                : started.getData() != null ? started.getDataString() : started.getAction();
    }

    @Test
    public void gridShowsTypesAndAdSlotsAndATileOpensTheChosenMode() {
        MainActivity home = home();
        StringBuilder spans = new StringBuilder();
        GridLayoutManager.SpanSizeLookup lookup = home.gridLayoutManager.getSpanSizeLookup();
        // Null items are ad slots and are marked "ad". The loop also queries one position past the
        // list, whose span 2 is the last value in the expected string.
        for (int i = 0; i <= home.items.size(); i++) {
            spans.append(home.items.size() > i && home.items.get(i) == null ? "ad" : "").append(lookup.getSpanSize(i)).append(' ');
        }
        // Ten items with ads at positions 2, 5 and 8. Type tiles span 1 and ad slots span the full
        // 2 columns.
        assertEquals("1 1 ad2 1 1 ad2 1 1 ad2 1 2 ", spans.toString());
        // Position 1 is TIPO B, whose id is "2".
        ResultViewHolder tile = (ResultViewHolder) home.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("TIPO B", tile.nameText.getText().toString());
        assertEquals(R.drawable.b, shadowOf(tile.photo.getDrawable()).getCreatedFromResId());
        RelativeViewHolder slot = (RelativeViewHolder) home.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals(1, slot.container.getChildCount());

        String[] screens = {"QuizDetails", "QuizPaperActivity"};
        // Dialog item 0 is the quiz mode and opens QuizDetails. Item 1 is the list mode and opens
        // QuizPaperActivity. Both pass the tile's name and id, and both close the dialog.
        for (int mode = 0; mode < 2; mode++) {
            tile.container.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(home.getString(mode == 0 ? R.string.mode_quiz : R.string.mode_list), dialog.getListView().getAdapter().getItem(mode));
            dialog.getListView().performItemClick(null, mode, mode);
            Intent started = next(home);
            assertEquals(screens[mode], what(started));
            assertEquals("TIPO B", started.getStringExtra("cname"));
            assertEquals("2", started.getStringExtra("cid"));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void drawerAndButtonsOpenTheirScreens() {
        MainActivity home = home();
        // The toolbar's ImageButton child is its navigation button, which opens the drawer.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) {
                home.toolbar.getChildAt(i).performClick();
            }
        }
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        int[] items = {R.id.nav_settings, R.id.nav_history, R.id.nav_disclaimer, R.id.nav_rate, R.id.nav_share};
        String[] opened = {"SettingActivity", "OldResultsActivity", "WebActivity", "market://details?id=ec.licenciaconducir.ecuador", Intent.ACTION_CHOOSER};
        for (int i = 0; i < items.length; i++) {
            // Each menu item must start its screen and close the drawer. The disclaimer page uses
            // the policy URL, and share wraps an ACTION_SEND in a chooser whose text ends with the
            // store link.
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent started = next(home);
            assertEquals(opened[i], what(started));
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
            if (i == 2) {
                assertEquals(AppConfig.appPolicy, started.getStringExtra("web_url"));
            }
            if (i == 4) {
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" market://details?id=ec.licenciaconducir.ecuador"));
            }
        }

        // With no review info loaded, the review button opens the same store link as the rate
        // item.
        assertNull(home.reviewInfo);
        home.findViewById(R.id.review_app).performClick();
        assertEquals(opened[3], what(next(home)));
    }

    @Test
    public void backClosesTheDrawerThenExitsOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity home = home();
        // While the drawer is open, back only closes it, so no exit toast is shown.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        home.getOnBackPressedDispatcher().onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(0, ShadowToast.shownToastCount());

        // The first back press with the drawer closed shows the exit toast and keeps the screen.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Moving the last press 2.5 s into the past is outside the two-second window. The next
        // press therefore counts as a first press again: a second toast and no exit. The immediate
        // press after it finishes the screen.
        home.lastBackPressTime = System.currentTimeMillis() - 2500;
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void errorViewShowsTheMessageAndItsButtonLoadsTheTypesAgain() {
        MainActivity home = home();
        // Clearing the items and setting an error message simulates a failed load before the empty
        // state is refreshed.
        home.items.clear();
        home.errorMessage = home.getString(R.string.load_failed);
        home.updateEmptyState();
        assertEquals(View.VISIBLE, home.emptyContainer.getVisibility());
        assertEquals(home.errorMessage, ((TextView) home.emptyContainer.findViewById(R.id.empty_text)).getText().toString());

        // The error view's button reloads the types. After that the grid is visible again and the
        // ten items are back: seven types and three ad slots.
        home.emptyContainer.findViewById(R.id.btn_go_back).performClick();
        waitFor(() -> home.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.emptyContainer.getVisibility());
        assertEquals(10, home.items.size());
    }
}
