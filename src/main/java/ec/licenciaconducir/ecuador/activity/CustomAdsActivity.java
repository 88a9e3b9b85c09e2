/*
 * Shows a full-screen custom ad. Picasso loads the image at AppConfig.IMAGE_URL into the
 * background view, and the load callback gets this activity and the code 15. The skip button and a
 * tap on the image go to one listener class with codes 0 and 1.
 */
package ec.licenciaconducir.ecuador.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import handlers.CustomAdsClickListener;
import app.handlers.ThemedActivity;
import screen.ScreenHelper;
import callbacks.ShowLoaderTask;
import theme.ThemeUtils;

public class CustomAdsActivity extends ThemedActivity {
  public static final int DEFAULT_RESULT = 0;
  public CircularProgressBar progressBar;

  @Override
  public final int getThemeId() {
    // The theme is fixed at id 1 and does not follow AppConfig.theme.
    return 1;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.custom_ads;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThemeUtils.applyTheme(this);
    ScreenHelper.applyScreenSettings(this);

    findViewById(R.id.btn_skip).setOnClickListener(new CustomAdsClickListener(this, 0));

    // The public progressBar field is assigned before the image load starts, so the callback
    // handed this activity can reach it.
    progressBar = findViewById(R.id.progress_bar_ads);

    ImageView bgImage = findViewById(R.id.bg_image);
    // The load is asynchronous, and ShowLoaderTask is told when it finishes.
    Picasso.get().load(AppConfig.IMAGE_URL).into(bgImage, new ShowLoaderTask((Object) this, 15));

    bgImage.setOnClickListener(new CustomAdsClickListener(this, 1));
  }
}
