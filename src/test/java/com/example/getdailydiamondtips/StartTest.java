/*
 * Robolectric tests of the app start: the launcher screen fetches the ads config from an
 * AdsConfigServer, asks the store's install referrer, fills AppManager and opens privacy. Each
 * failure, whether the server is down, keys are missing, there is no network or binding is
 * refused, must still end on privacy, and most also show a toast. installStoreWithReferrer
 * installs a fake store package with a bindable referrer service, so the referrer's keywords
 * decide whether redirectLinks keeps the normal links or switches to the "ill" ones.
 */
package com.example.getdailydiamondtips;

import static com.example.getdailydiamondtips.AppTestSupport.awaitStarted;
import static com.example.getdailydiamondtips.AppTestSupport.launch;
import static com.example.getdailydiamondtips.AppTestSupport.startWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.example.getdailydiamondtips.activity.PrivacyActivity;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import adsconfig.AdsConfigServer;

/** The start: the splash screen fetches the ads config, asks the install referrer, opens privacy. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * These match the two link lists the stub config serves, as the assertions below show.
     */
    private static final List<String> LINKS = List.of("https://example.com/offers", "https://example.com/news");
    private static final List<String> ILL_LINKS = List.of("https://example.org/start");

    @Before
    public void emptyLinks() {
        // Emptied before each test, so a start that never writes the links cannot pass on a list
        // left over from an earlier test.
        AppManager.redirectLinks = new ArrayList<>();
        AppManager.illRedirectLinks = new ArrayList<>();
    }

    @Test
    public void configLandsInAppManagerAndPrivacyOpens() throws Exception {
        assertEquals(PrivacyActivity.class.getName(), startWith(AppTestSupport.CONFIG));
        assertEquals("on", AppManager.isAdsRunning);
        assertEquals("on", AppManager.metaNativeMediaClickEnabled);
        assertEquals("utm_source=google-play,utm_medium=organic", AppManager.referrerKeywords);
        assertEquals("policy_native_banner", AppManager.policyNativeBannerPlacementId);
        assertEquals("main_inter", AppManager.mainInterPlacementId);
        assertEquals("skin_tool_refer_back_inter", AppManager.skinToolReferBackInterPlacementId);
        assertEquals(ILL_LINKS, AppManager.illRedirectLinks);
        // No store here to ask for the install referrer: the "ill" links are taken.
        assertEquals(ILL_LINKS, AppManager.redirectLinks);
    }

    @Test
    public void serverDownSaysTryAgainAndGoesOn() throws Exception {
        // Closed before launch, so its url refuses the connection.
        AdsConfigServer server = new AdsConfigServer(AppTestSupport.CONFIG);
        server.close();
        System.setProperty("ads.api.url", server.url());
        Activity splash = launch();
        System.clearProperty("ads.api.url");
        assertEquals(PrivacyActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertEquals("Try again!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configMissingKeysSaysTryAgainAndGoesOn() throws Exception {
        Path config = Files.createTempFile("ads_config", ".json");
        // Only one key: this failure shows "Try again!" with one mark, unlike the two marks for an
        // unreachable server.
        Files.writeString(config, "{\"is_ads_running\": \"on\"}");
        assertEquals(PrivacyActivity.class.getName(), startWith(config));
        assertEquals("Try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsAToastAndGoesOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(PrivacyActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void referrerWithAKeywordKeepsTheNormalLinks() throws Exception {
        // The referrer contains utm_source=google-play, one of the configured keywords, so the
        // normal links stay.
        installStoreWithReferrer("utm_source=google-play&utm_medium=organic");
        startWith(AppTestSupport.CONFIG);
        assertEquals(LINKS, AppManager.redirectLinks);
    }

    @Test
    public void referrerWithoutKeywordsSwitchesToTheIllLinks() throws Exception {
        // Neither configured keyword appears, so the ill links replace the normal ones.
        installStoreWithReferrer("utm_source=ads&utm_campaign=promo");
        startWith(AppTestSupport.CONFIG);
        assertEquals(ILL_LINKS, AppManager.redirectLinks);
    }

    @Test
    public void referrerPermissionErrorSwitchesToTheIllLinksAndGoesOn() throws Exception {
        installStoreWithReferrer("utm_source=google-play&utm_medium=organic");
        // bindService now throws, and the start must still reach privacy, falling back to the ill
        // links.
        shadowOf(RuntimeEnvironment.getApplication()).setThrowInBindService(new SecurityException());
        assertEquals(PrivacyActivity.class.getName(), startWith(AppTestSupport.CONFIG));
        assertEquals(ILL_LINKS, AppManager.redirectLinks);
    }

    /** A store app whose install referrer service answers with the given referrer. */
    private static void installStoreWithReferrer(String referrer) throws Exception {
        // The store needs a package, a service with the referrer bind action and a binder for that
        // service before the app can bind to it.
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        packageManager.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // As on a device: unbinding does not report a lost connection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The binder's override answers every request with a bundle holding the referrer under
        // "install_referrer".
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }
}
