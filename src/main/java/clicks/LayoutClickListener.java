/*
 * Empties the internal and external cache directories on a tap, then asks the settings screen to
 * recompute the displayed size.
 */
package clicks;

import android.view.View;

import java.io.File;

import ec.licenciaconducir.ecuador.activity.SettingActivity;

/**
 * Code 5: clears the app's caches under the "deleting" progress dialog and shows the new size.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int code;

    public LayoutClickListener(SettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        activity.progressDialog.show();
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
        activity.getCacheSize();
        activity.progressDialog.dismiss();
    }

    public static void deleteContents(File dir) {
        // Recurses depth first, so each directory is emptied before its own delete. A null dir or
        // a null listing ends that branch quietly, and the result of each delete is ignored.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }
}
