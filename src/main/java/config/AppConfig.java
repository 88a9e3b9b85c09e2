package config;

import java.util.ArrayList;

/**
 * Values shared by every screen. The remote config (AppConfigTask mode 0) writes the ad, contact
 * and update fields; the splash and settings screens copy the saved look from "setting_app"; the
 * quiz keeps its last questions and score here.
 */
public final class AppConfig {
    // Remote config
    public static String adNetwork = "";
    public static String publisherId = "";
    public static boolean isBanner;
    public static String bannerId = "";
    public static String bannerSize = "";
    public static boolean isInter;
    public static boolean interstitialAdMenu;
    public static String interId = "";
    public static int interPosition;
    public static boolean nativeAdsEnabled;
    public static String nativeAdUnitId = "";
    public static int nativePosition;
    public static boolean resetAdsDaily;
    public static int adsCountClick;
    public static boolean customAds;
    public static String IMAGE_URL = "";
    public static String customAdsLink = "";
    public static int customAdsClicks;
    public static boolean showCustomBanner;
    public static final ArrayList customBanners = new ArrayList();
    public static boolean isRtl;
    public static boolean isMaintenance;
    public static boolean isScreenshot;
    public static boolean appUpdateStatus;
    public static int appNewVersion;
    public static String appUpdateDesc = "";
    public static String appRedirectUrl = "";
    public static String appEmail = "";
    public static String appDeveloper = "";
    public static String appContact = "";
    public static String appWebsite = "";
    public static String appPolicy = "";
    public static String appDescription = "";
    // Fixed by the app itself; the remote config has no keys for them.
    public static String appName = "Licencia de Conducir Ecuador";
    public static String appLicense = "Todos los derechos reservados";

    // Saved look ("setting_app": my_theme, night_mode, toolbar_color, my_color)
    public static int theme;
    public static Boolean nightMode = false;
    public static boolean toolbarColor;
    public static String themeColor = "#3ca8a3";

    // Quiz
    public static final ArrayList results = new ArrayList();
    public static int correctCount;
    public static int totalCount;
    public static int quizMinutes = 20;
    public static Boolean flag = false;

    // No purchase is made in the app, so this stays false.
    public static boolean isPurchased;
}
