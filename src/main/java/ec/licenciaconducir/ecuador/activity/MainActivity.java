/*
 * Home screen. onCreate applies theme and screen settings, resets a daily ad counter when the date
 * has changed, and wires the toolbar and navigation drawer. It also sets up a two-column grid,
 * starts the category request and, when online, the config task. It then requests an in-app review
 * flow and fills the ad slot with either a random custom banner or loaded ads. handleBackPress
 * finishes the activity only on a second press within two seconds. updateEmptyState switches
 * between the grid and an inflated empty view. onDestroy releases the native ads held by the
 * static pendingLoads adapter.
 */
package ec.licenciaconducir.ecuador.activity;

import app.nativeads.NativeAdAdapter;

import app.model.CustomBanner;

import config.AppConfig;

import ec.licenciaconducir.ecuador.R;

import app.handlers.AdSettingsSaver;
import app.handlers.AdSpanSizeLookup;
import app.handlers.BannerScrollListener;
import handlers.MainClickListener;
import handlers.MainInitListener;
import handlers.NavDrawerToggle;
import app.handlers.ThemedActivity;

import helpers.ContextHolder;

import lifecycle.LifecycleHelper;

import app.net.loader.AppConfigTask;

import navigation.NavigationItemListener;

import screen.ScreenHelper;

import statusbar.StatusBarHelper;

import theme.ThemeUtils;

import utils.BannerClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import app.handlers.BackPressCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.MultipartBody;

public class MainActivity extends ThemedActivity implements NavigationItemListener {
  public DrawerLayout drawerLayout;
  public Toolbar toolbar;
  public NavigationView navigationView;
  public final Boolean falseFlag = false;
  public ContextHolder helper;
  public RecyclerView recyclerView;
  /**
   * updateEmptyState uses only whether this list is empty to decide which view to show.
   */
  public ArrayList items;
  public GridLayoutManager gridLayoutManager;
  /**
   * Starts at 1 and is sent as a string in the category request.
   */
  public int page = 1;
  public FrameLayout emptyContainer;
  public CircularProgressBar progressBar;
  /**
   * This is the text placed in the empty view by updateEmptyState.
   */
  public String errorMessage;
  public LinearLayout adContainer;
  /**
   * This field is static, so it is shared across instances; onDestroy destroys each native ad in
   * its list.
   */
  public static NativeAdAdapter pendingLoads = null;
  /**
   * Starts at 0, so the first press always shows the toast because 0 + 2000 is far below the
   * current time.
   */
  public long lastBackPressTime;
  public ContextHolder adHelper;
  public ReviewManager reviewManager;
  public ReviewInfo reviewInfo;

  @Override
  public final int getThemeId() {
    new LifecycleHelper(this, 6);
    final SharedPreferences prefs = getSharedPreferences("setting_app", Context.MODE_PRIVATE);
    prefs.edit();
    // Falls back to theme 0 when my_theme has never been stored.
    return prefs.getInt("my_theme", 0);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_main;
  }

  public final void handleBackPress() {
    // Example: a press at t=10000 followed by one at 11500 finishes, since 12000 > 11500; a second
    // press at 12500 only shows the toast.
    if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
      finish();
    } else {
      Toast.makeText(getBaseContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
    }
    // The timestamp is updated on every press, so each press that only shows the toast starts a
    // new two-second window.
    lastBackPressTime = System.currentTimeMillis();
  }

  public final void fetchCategoryList() {
    AdSettingsSaver settings = new AdSettingsSaver(this);
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
    JsonObject request = (JsonObject) new Gson().toJsonTree(gson);
    request.addProperty("helper_name", "get_cat_list");
    // helper must already be set, since its context supplies the package name; onCreate assigns
    // helper before calling this method.
    request.addProperty("application_id", ((Context) helper.context).getPackageName());
    request.addProperty("page", String.valueOf(page));
    // Base64.DEFAULT does not set NO_WRAP, so the encoded JSON contains line breaks every 76
    // characters.
    String data = new String(Base64.encode(request.toString().getBytes(), Base64.DEFAULT));
    // The multipart body is built but not handed to the task.
    new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("data", data)
        .build();
    AppConfigTask appConfigTask = new AppConfigTask(settings);
    appConfigTask.execute();
  }

  public final void updateEmptyState() {
    if (!items.isEmpty()) {
      recyclerView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.INVISIBLE);
      emptyContainer.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.INVISIBLE);
      recyclerView.setVisibility(View.GONE);
      emptyContainer.setVisibility(View.VISIBLE);
      // Old children are removed first so that repeated calls on an empty list do not stack
      // several empty views.
      emptyContainer.removeAllViews();
      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = inflater.inflate(R.layout.empty_view, null);
      TextView text = view.findViewById(R.id.empty_text);
      text.setText(errorMessage);
      // The empty view's go-back button uses MainClickListener code 0.
      view.findViewById(R.id.btn_go_back).setOnClickListener(new MainClickListener(this, 0));
      emptyContainer.addView(view);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThemeUtils.applyTheme(this);
    ScreenHelper.applyScreenSettings(this);
    final SharedPreferences prefs = getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // The stored date is in MM/dd form, and its default "00/00" never equals a real date. The
    // first launch therefore always resets, and after that a reset happens only when the day
    // changes.
    if (AppConfig.resetAdsDaily) {
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat format = new SimpleDateFormat("MM/dd");
      String date = format.format(calendar.getTime());
      int result = date.compareTo(prefs.getString("current_date", "00/00"));
      if (result != 0) {
        editor.putString("current_date", date);
        editor.putBoolean("is_ads_show", true);
        editor.putInt("ad_count", 0);
        // The reset values are written asynchronously, and only when the date differs.
        editor.apply();
      }
    }
    helper = new ContextHolder(this, 6);
    adHelper = new ContextHolder(this, 7);

    // This replaces the helper made above; the later fetch, network check, banner and loadAds
    // calls all use this instance.
    helper = new ContextHolder(this, new MainInitListener(this, 0));


    toolbar = findViewById(R.id.toolbar_layout);
    setSupportActionBar(toolbar);
    // Registered with this activity as lifecycle owner, so the callback is active only while the
    // activity is started.
    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    drawerLayout = findViewById(R.id.drawer_layout);
    navigationView = findViewById(R.id.nav_drawer);

    NavDrawerToggle drawerToggle = new NavDrawerToggle(this, this, drawerLayout, toolbar);
    drawerToggle.setToolbarNavigationClickListener(new MainClickListener(this, 1));
    // Purchased builds get the pro drawer icon.
    if (AppConfig.isPurchased) {
      drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer_pro);
    } else {
      drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
    }
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    drawerToggle.setDrawerIndicatorEnabled(false);
    navigationView.setNavigationItemSelectedListener(this);
    Menu navMenu = navigationView.getMenu();
    MenuItem item1 = navMenu.findItem(R.id.nav_rate);
    MenuItem item2 = navMenu.findItem(R.id.nav_disclaimer);
    StatusBarHelper.applyStatusBar(this, toolbar, getWindow(), getSupportActionBar(), "home");
    // The list is created before fetchCategoryList runs and before updateEmptyState can read it.
    items = new ArrayList<>();

    emptyContainer = findViewById(R.id.error_container);


    FloatingActionButton mFab1 = findViewById(R.id.btn_rel_okay);
    progressBar = findViewById(R.id.progress_bar);

    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    gridLayoutManager = new GridLayoutManager(this, 2);
    // With two spans, AdSpanSizeLookup decides per position whether an item fills one column or
    // both.
    gridLayoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this));

    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addOnScrollListener(new BannerScrollListener(gridLayoutManager));

    // The category request always runs, but the config task below starts only when the helper
    // reports a network connection.
    fetchCategoryList();

    if (helper.isNetworkAvailable()) {
      AdSettingsSaver settings = new AdSettingsSaver(this);
      AppConfigTask appConfigTask = new AppConfigTask(this, settings);
      appConfigTask.execute();
    }


    Context context = getApplicationContext();
    // The application context is preferred, with this activity used only if that context is null.
    ReviewManager manager = ReviewManagerFactory.create(context == null ? this : context);
    reviewManager = manager;
    Task<ReviewInfo> task = manager.requestReviewFlow();
    // requestReviewFlow completes asynchronously, and its result is handled by MainInitListener
    // code 2.
    task.addOnCompleteListener(new MainInitListener(this, 2));

    findViewById(R.id.privacy_policy).setOnClickListener(new MainClickListener(this, 2));
    findViewById(R.id.review_app).setOnClickListener(new MainClickListener(this, 3));
    findViewById(R.id.share_app).setOnClickListener(new MainClickListener(this, 4));
    adContainer = findViewById(R.id.ad_container);
    if (AppConfig.showCustomBanner) {
      ContextHolder bannerHelper = helper;
      ViewGroup container = adContainer;
      Random random = new Random();
      ArrayList banners = AppConfig.customBanners;
      // Random.nextInt throws on a size of 0, so customBanners must not be empty when
      // showCustomBanner is set. With 3 banners the index is 0, 1 or 2, and every field below
      // reads that same banner.
      int index = random.nextInt(banners.size());
      View banner = ((LayoutInflater) ((Context) bannerHelper.context)
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_banner, null);
      ((TextView) banner.findViewById(R.id.title)).setText(((CustomBanner) banners.get(index)).title);
      ((TextView) banner.findViewById(R.id.content)).setText(((CustomBanner) banners.get(index)).description);
      ((TextView) banner.findViewById(R.id.btn_install)).setText(((CustomBanner) banners.get(index)).buttonText);
      ImageView image = banner.findViewById(R.id.image);
      RequestCreator imageRequest = Picasso.get().load(((CustomBanner) banners.get(index)).image);
      // The placeholder shows until the image arrives; no callback is attached.
      imageRequest.placeholder(R.drawable.placeholder);
      imageRequest.into(image, null);
      String url = ((CustomBanner) banners.get(index)).url;
      banner.findViewById(R.id.btn_install).setOnClickListener(new BannerClickListener(bannerHelper, url, 0));
      // The install button and the whole banner both open the same url and differ only by code 0
      // or 1.
      banner.findViewById(R.id.ad_banner).setOnClickListener(new BannerClickListener(bannerHelper, url, 1));
      container.addView(banner);
    } else {
      // Without custom banners, the helper loads ads into the same container.
      helper.loadAds(adContainer);
    }

    // Asks for notification permission without falling back to the system settings screen;
    // Continue.none() ignores the result.
    OneSignal.getNotifications().requestPermission(false, Continue.none());
  }

  // Drawer menu: settings, history, privacy policy, rate, share.
  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.nav_settings) {
      startActivity(new Intent(this, SettingActivity.class));
    } else if (id == R.id.nav_history) {
      startActivity(new Intent(this, OldResultsActivity.class));
    } else {
      // The disclaimer maps to code 2, like the privacy policy button, and rate maps to 5. Any
      // other item, such as share, uses code 4, like the share button; onClick is invoked directly
      // with a null view.
      new MainClickListener(this, id == R.id.nav_disclaimer ? 2 : id == R.id.nav_rate ? 5 : 4).onClick(null);
    }
    drawerLayout.closeDrawers();
    // The drawer closes after every choice, and returning true marks the item as selected.
    return true;
  }

  @Override
  public final void onDestroy() {
    if (pendingLoads != null) {
      try {
        for (int i = 0; i < pendingLoads.adItems2.size(); i++) {
          ((NativeAd) pendingLoads.adItems2.get(i)).destroy();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onDestroy();
  }
}
