package ec.licenciaconducir.ecuador;

import android.app.Application;
import android.content.pm.ProviderInfo;

import com.squareup.picasso.PicassoProvider;

/**
 * Does on the host what a device does at start: Robolectric creates no manifest providers, so
 * Picasso's is attached here; and the API stand-in (stubs/api) is started once for the run.
 */
public class TestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".com.squareup.picasso";
        info.name = PicassoProvider.class.getName();
        new PicassoProvider().attachInfo(this, info);
        api.ApiServer.ensureStarted();
    }
}
