/*
 * Helpers shared by the screen tests. waitFor pumps the main looper until a condition holds;
 * splashWithoutConfigLoad builds a splash with the network switched off. show lays out a screen at
 * a fixed size, prints its visible texts and saves it as a PNG image.
 */
package ec.licenciaconducir.ecuador;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ec.licenciaconducir.ecuador.activity.SplashActivity;

/** Waits for the app's background loads, and shows what a screen holds. */
public final class TestSupport {
    /** Runs the main looper until the condition holds; the AsyncTasks work on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up with a test failure after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling delivers posted work to the main thread before the condition is checked; the
            // 20 ms sleep then gives the background threads time before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A splash created offline, so it starts no config load; the network is back afterwards. */
    public static SplashActivity splashWithoutConfigLoad() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // The saved network is restored right after setup, so the rest of the test sees a
        // connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(manager).setActiveNetworkInfo(network);
        return splash;
    }

    /** Prints the texts a screen shows and saves it as target/screens/NAME.png. */
    public static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 720 by 1280 pixels, the same size as
        // the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs leaves an existing folder as it
        // is.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden and gone
        // parts print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are added, each on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
