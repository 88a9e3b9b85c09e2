/*
 * Robolectric tests for the question list of one licence type, opened by an intent that carries
 * the type's name ("cname") and id ("cid"). open creates the activity, row binds a single adapter
 * position into a DetailRowHolder, and assertShown checks the empty state. Each test waits with
 * waitFor for the background load before it reads rows. The static AppConfig ad flags set here
 * stay set for the rest of the process unless a test restores them.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.show;
import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import app.nativeads.DetailRowHolder;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.QuizPaperActivity;

/** The question list of a licence type (issue 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizPaperTest {
    /**
     * Runs create, start and resume, so the first load has already begun when this returns; the
     * list still needs waitFor before it is filled.
     */
    static ActivityController<QuizPaperActivity> open(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizPaperActivity.class).putExtra("cname", name).putExtra("cid", id);
        return Robolectric.buildActivity(QuizPaperActivity.class, intent).setup();
    }

    /**
     * Creates and binds a holder through the adapter, not through the RecyclerView's layout, so
     * any position can be read even off screen; the cast fails on an ad position, so pass question
     * rows only.
     */
    static DetailRowHolder row(QuizPaperActivity list, int position) {
        RecyclerView.ViewHolder holder = list.adManager.createViewHolder(list.recyclerView, list.adManager.getItemViewType(position));
        list.adManager.bindViewHolder(holder, position);
        return (DetailRowHolder) holder;
    }

    /**
     * The empty state means the list is gone and the container is shown with the given message and
     * exactly one child.
     */
    static void assertShown(String message, QuizPaperActivity list) {
        assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(message, ((TextView) list.emptyContainer.findViewById(R.id.tv_empty_message)).getText().toString());
        assertEquals(1, list.emptyContainer.getChildCount());
    }

    @Test
    public void listShowsEveryQuestionOfTheTypeNumberedPastTheAdRows() throws Exception {
        AppConfig.adNetwork = "admob";
        AppConfig.nativeAdsEnabled = true;
        // With ads at position 2, an ad slot follows every second question: 24 questions plus 12
        // null slots make 36 rows, so row 2 is an ad, rows 3 and 4 are questions 3 and 4, and row
        // 34 (3 × 11 + 1) is question 24.
        AppConfig.nativePosition = 2;
        ActivityController<QuizPaperActivity> controller = open("TIPO A", "1");
        QuizPaperActivity list = controller.get();
        assertEquals("TIPO A", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        // The list counts as loaded only once native ads have arrived, because the slot checks
        // below need them.
        waitFor(() -> list.adManager != null && list.adManager.items.size() > 0);
        show("question_list", list);
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, list.loadingIndicator.getVisibility());
        assertEquals(list.adManager, list.recyclerView.getAdapter());
        assertEquals(12, Collections.frequency(list.items, null));
        assertEquals(36, list.adManager.getItemCount());

        // Rows are numbered by question, not by row position, as two digits in brackets.
        DetailRowHolder first = row(list, 0);
        assertEquals("(01)", first.indexText.getText().toString());
        assertEquals("¿Qué debe usar obligatoriamente el conductor de una motocicleta y su acompañante?", first.nameText.getText().toString());
        assertEquals("Casco homologado", first.firstText.getText().toString());
        // The correct option is drawn in the correct-answer colour with the tick icon, and the
        // other option gets the light cross icon.
        assertEquals(list.getColor(R.color.correctAnswer), first.firstText.getCurrentTextColor());
        assertEquals(list.getDrawable(R.drawable.icon_new_right_tick).getConstantState(), first.iconA.getDrawable().getConstantState());
        assertEquals(list.getDrawable(R.drawable.icon_light_wrong).getConstantState(), first.iconB.getDrawable().getConstantState());
        assertEquals(View.VISIBLE, first.fourthText.getVisibility());
        assertEquals(View.GONE, first.photo.getVisibility());
        DetailRowHolder second = row(list, 1);
        assertEquals("(02)", second.indexText.getText().toString());
        assertEquals(View.GONE, second.fourthText.getVisibility());
        assertEquals(View.VISIBLE, second.photo.getVisibility());
        assertTrue(list.adManager.getItemViewType(2) >= 1000);
        assertEquals("(03)", row(list, 3).indexText.getText().toString());
        DetailRowHolder fourth = row(list, 4);
        assertEquals("(04)", fourth.indexText.getText().toString());
        assertEquals(View.GONE, fourth.thirdText.getVisibility());
        assertEquals("(24)", row(list, 34).indexText.getText().toString());

        // The ads are copied before destroy so the loop does not depend on what the manager's list
        // holds afterwards; once the activity is gone, every ad must have no icon.
        ArrayList ads = new ArrayList(list.adManager.items);
        controller.pause().stop().destroy();
        for (Object ad : ads) {
            assertNull(((NativeAd) ad).getIcon());
        }
    }

    @Test
    public void offlineOrFailedLoadShowsEmptyViewWhoseTryAgainLoadsTheList() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        QuizPaperActivity list = open("TIPO B", "2").get();
        assertShown(list.getString(R.string.msg_unable_to_connect_internet), list);
        assertEquals(View.INVISIBLE, list.loadingIndicator.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        // Try again checks connectivity anew; with the network back it loads type 2, which has 4
        // questions besides its ad slots.
        list.emptyContainer.findViewById(R.id.btn_try_again).performClick();
        waitFor(() -> list.adManager != null);
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(View.GONE, list.emptyContainer.getVisibility());
        assertEquals(4, list.items.size() - Collections.frequency(list.items, null));

        // Id 9 yields no questions, so the empty state shows history_empty rather than the offline
        // message.
        QuizPaperActivity failed = open("TIPO X", "9").get();
        waitFor(() -> failed.emptyContainer.getVisibility() == View.VISIBLE);
        assertShown(failed.getString(R.string.history_empty), failed);

        Toolbar toolbar = failed.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation icon, and clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(failed.isFinishing());
    }

    @Test
    public void nativeAdsOffLeavesNoSlots() {
        // The static flag is put back in finally so later tests start with the value they expect.
        boolean was = AppConfig.nativeAdsEnabled;
        AppConfig.nativeAdsEnabled = false;
        try {
            QuizPaperActivity list = open("TIPO A", "1").get();
            waitFor(() -> list.adManager != null);
            // Without ads, items hold no null slots and rows map one to one onto questions: 24
            // rows, and row 2 is question 3.
            assertFalse(list.items.contains(null));
            assertEquals(24, list.adManager.getItemCount());
            assertEquals("(03)", row(list, 2).indexText.getText().toString());
            assertTrue(list.adManager.items.isEmpty());
        } finally {
            AppConfig.nativeAdsEnabled = was;
        }
    }
}
