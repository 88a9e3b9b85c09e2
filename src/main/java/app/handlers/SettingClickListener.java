/*
 * Handles taps across the settings screen and its colour dialog, with the action code fixed at
 * construction choosing the effect. Code 0 goes back. Codes 1, 2, 4 to 12 and the default apply
 * one of twelve hex colours through applyColor. Code 3 dismisses the colour dialog and 13 builds
 * and shows it. Code 14 opens the about screen, and 15 opens a web page titled with the privacy
 * policy string. The dialog built by code 13 creates further instances of this class for its
 * swatches.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.AboutActivity;
import ec.licenciaconducir.ecuador.activity.SettingActivity;
import ec.licenciaconducir.ecuador.activity.WebActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity = this.activity;
        int defaultIndex;
        switch (this.action) {
            case 0:
                defaultIndex = SettingActivity.defaultIndex;
                // Going through the back-press dispatcher runs any registered back callbacks
                // before the default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                defaultIndex = SettingActivity.defaultIndex;
                // Codes 1 and 2 are wired to the imageColorBlack1 and imageColorOrange1 swatches
                // in the dialog below.
                activity.applyColor("#000000");
                return;
            case 2:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#cd8223");
                return;
            case 3:
                // Within this class, code 3 is attached only to the dialog's imageButton below, so
                // colorDialog has been built by the time it runs.
                activity.colorDialog.dismiss();
                return;
            case 4:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#356ba0");
                return;
            case 5:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#6a53c4");
                return;
            case 6:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#d7abc3");
                return;
            case 7:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#67b044");
                return;
            case 8:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#58716f");
                return;
            case 9:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#c5565d");
                return;
            case 10:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#604eea");
                return;
            case 11:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#c8bf8d");
                return;
            case 12:
                defaultIndex = SettingActivity.defaultIndex;
                activity.applyColor("#781463");
                return;
            case 13:
                // "my_color" defaults to "#3ca8a3", so with nothing saved the teal swatch is shown
                // as checked.
                String colors = ((SharedPreferences) activity.prefs.preferences).getString("my_color", "#3ca8a3");
                // The dialog is built once and cached in activity.colorDialog. Later taps reuse
                // it, so the checkmarks set below reflect the colour stored when it was first
                // built.
                if (activity.colorDialog == null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    // The dialog_colorsp layout is inflated against the activity's
                    // layoutDialogContainer view and then set as the builder's view.
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_colorsp, (ViewGroup) activity.findViewById(R.id.layoutDialogContainer));
                    alertDialogBuilder.setView(view);
                    activity.colorDialog = alertDialogBuilder.create();
                    // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                    // background shows; getWindow can return null, hence the check.
                    if (activity.colorDialog.getWindow() != null) {
                        activity.colorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // The twelve swatches are looked up in the inflated view; findViewById returns
                    // null for an ID it cannot find there.
                    ImageView imageColorTeal1 = view.findViewById(R.id.imageColorTeal1);
                    ImageView imageColorBlue1 = view.findViewById(R.id.imageColorBlue1);
                    ImageView imageColorPurple1 = view.findViewById(R.id.imageColorPurple1);
                    ImageView imageColorPink1 = view.findViewById(R.id.imageColorPink1);
                    ImageView imageColorGreen1 = view.findViewById(R.id.imageColorGreen1);
                    ImageView imageColorSlateGray1 = view.findViewById(R.id.imageColorSlate1);
                    ImageView imageColorRed1 = view.findViewById(R.id.imageColorRed1);
                    ImageView imageColorIndigo1 = view.findViewById(R.id.imageColorIndigo1);
                    ImageView imageColorSand1 = view.findViewById(R.id.imageColorSand1);
                    ImageView imageColorPlum1 = view.findViewById(R.id.imageColorPlum1);
                    ImageView imageColorBlack1 = view.findViewById(R.id.imageColorBlack1);
                    ImageView imageColorOrange1 = view.findViewById(R.id.imageColorOrange1);

                    // A swatch gets the checked icon only when its hex string equals the stored
                    // colour exactly, case included. So at most one swatch is checked, and none is
                    // when the stored value matches no swatch.
                    if (colors.equals("#3ca8a3")) {
                        imageColorTeal1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorTeal1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#356ba0")) {
                        imageColorBlue1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorBlue1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#6a53c4")) {
                        imageColorPurple1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorPurple1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#d7abc3")) {
                        imageColorPink1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorPink1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#67b044")) {
                        imageColorGreen1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorGreen1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#58716f")) {
                        imageColorSlateGray1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorSlateGray1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#c5565d")) {
                        imageColorRed1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorRed1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#604eea")) {
                        imageColorIndigo1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorIndigo1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#c8bf8d")) {
                        imageColorSand1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorSand1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#781463")) {
                        imageColorPlum1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorPlum1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#000000")) {
                        imageColorBlack1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorBlack1.setImageResource(R.drawable.ic_unchecked);
                    }

                    if (colors.equals("#cd8223")) {
                        imageColorOrange1.setImageResource(R.drawable.ic_checked);
                    } else {
                        imageColorOrange1.setImageResource(R.drawable.ic_unchecked);
                    }

                    // The teal swatch uses code 16, which has no case of its own and falls to the
                    // default that applies "#3ca8a3". Each other swatch maps to the code whose
                    // case applies its hex value, for example blue to 4 and "#356ba0".
                    imageColorTeal1.setOnClickListener(new SettingClickListener(activity, 16));
                    imageColorBlue1.setOnClickListener(new SettingClickListener(activity, 4));
                    imageColorPurple1.setOnClickListener(new SettingClickListener(activity, 5));
                    imageColorPink1.setOnClickListener(new SettingClickListener(activity, 6));
                    imageColorGreen1.setOnClickListener(new SettingClickListener(activity, 7));
                    imageColorSlateGray1.setOnClickListener(new SettingClickListener(activity, 8));
                    imageColorRed1.setOnClickListener(new SettingClickListener(activity, 9));
                    imageColorIndigo1.setOnClickListener(new SettingClickListener(activity, 10));
                    imageColorSand1.setOnClickListener(new SettingClickListener(activity, 11));
                    imageColorPlum1.setOnClickListener(new SettingClickListener(activity, 12));
                    imageColorBlack1.setOnClickListener(new SettingClickListener(activity, 1));
                    imageColorOrange1.setOnClickListener(new SettingClickListener(activity, 2));
                    View buttonDialog = view.findViewById(R.id.imageButton);
                    buttonDialog.setOnClickListener(new SettingClickListener(activity, 3));
                }
                // show runs on every code 13 tap, whether the dialog was just built or comes from
                // the cache.
                activity.colorDialog.show();
                return;
            case 14:
                defaultIndex = SettingActivity.defaultIndex;
                Intent intentAbout = new Intent(activity, AboutActivity.class);
                activity.startActivity(intentAbout);
                return;
            case 15:
                defaultIndex = SettingActivity.defaultIndex;
                Intent intent = new Intent(activity, WebActivity.class);
                Boolean flag = AppConfig.flag;
                String url = "https://site.example//privacy_policy.php";
                // WebActivity receives the page address under "web_url" and its title under
                // "page_title".
                intent.putExtra("web_url", url);
                String resources = activity.getResources().getString(R.string.privacy_policy);
                intent.putExtra("page_title", resources);
                // A null options bundle starts the activity with default options.
                activity.startActivity(intent, null);
                return;
            default:
                defaultIndex = SettingActivity.defaultIndex;
                // Any code without a case, including 16 from the teal swatch, applies "#3ca8a3".
                activity.applyColor("#3ca8a3");
        }
    }
}
