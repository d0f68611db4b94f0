/*
 * Shows a two-column grid of guide entries picked by an integer id from the launching intent, with
 * full-screen and native ads around it. onCreate starts an interstitial whose completion callback
 * loads a native ad into the bottom container, then fills upData with image, title and text
 * entries for that id. Leaving the screen shows a second interstitial, and the base back handling
 * runs only from that interstitial's callback. showInterstitialAd and loadNativeAd both need
 * AppManager.isAdsRunning to be "on" and a non-empty placement id. When ads are off or the
 * interstitial fails, a random AppManager.redirectLinks entry may open in a custom tab, unless
 * AppManager.redirectOnOff is "off".
 */
package com.example.getdailydiamondtips.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.getdailydiamondtips.AppManager;
import com.example.getdailydiamondtips.model.Guide1Model;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Random;

import peter.emotes.skins.R;
import unnamed.ActivityGuide1Binding;
import unnamed.AdCompletionCallback;
import unnamed.BaseActivity;
import unnamed.Guide1Adapter;
import unnamed.LoadingDialogHelper;

/**
 * Builds on BaseActivity and overrides its handleBackPressed. The inherited version is still
 * reached through super, and that call is what actually leaves the screen.
 */
public class DiamondGuide1Activity extends BaseActivity {

    /**
     * This is assigned at the start of onCreate. The ad callbacks read binding.bannerContainer
     * later, and on the ads-off path they can read it while onCreate is still running.
     */
    public ActivityGuide1Binding binding;

    /**
     * This holds the "id" intent extra, which selects a case of the switch in onCreate. It is 0
     * when the extra is absent, and 0 gives the same list as the default case.
     */
    public int guideId = 0;
    /**
     * This holds one entry per grid cell. It is passed to the adapter before any entries are
     * added, and onCreate fills it afterwards.
     */
    public ArrayList<Guide1Model> upData = new ArrayList<>();
    public Guide1Adapter guide1Adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuide1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The button goes through the overridden handleBackPressed, not straight to finish.
        binding.backButton.setOnClickListener(this::onBackClicked);

        // On the ad path this returns as soon as loading starts, so the grid below is filled while
        // the ad loads. When ads are off or the id is empty, loadBottomNativeAd runs before this
        // call returns.
        showInterstitialAd(this, AppManager.diamondGuideListInterPlacementId, this::loadBottomNativeAd);
        // The screen title comes from the "name" extra that the launching screen supplied.
        binding.titleText.setText(getIntent().getStringExtra("name"));

        // When the intent has no "id" extra, the value is 0 and the grid shows the vehicle list.
        guideId = getIntent().getIntExtra("id", 0);
        upData.clear();
        // Two spans put two cells in each row. For example, the seven vehicle entries fill four
        // rows, and the last row has a single cell.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(DiamondGuide1Activity.this, 2));

        // The adapter is created with upData while the list is still empty. Each case below then
        // adds entries to that same list object.
        guide1Adapter = new Guide1Adapter(DiamondGuide1Activity.this, upData);
        binding.recyclerView.setAdapter(guide1Adapter);
        // This tells RecyclerView that content changes do not alter its own size, so it can skip a
        // relayout of the whole view when items change.
        binding.recyclerView.setHasFixedSize(true);
        // Each entry pairs a drawable id and a title with a body string read from resources. Every
        // case ends in break or return, so no case adds entries from the next one.
        switch (guideId) {

            // Case 0 gives seven vehicle entries, and the default case repeats them.
            case 0:
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_sport, "Sport Car", getResources().getString(R.string.vahan_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_moster, "Moster Car", getResources().getString(R.string.vahan_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_moter, "Moter Cycle", getResources().getString(R.string.vahan_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_amphibian, "Amphibian", getResources().getString(R.string.vahan_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_tuk, "Tuk-Tuk", getResources().getString(R.string.vahan_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_van, "Van", getResources().getString(R.string.vahan_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_jeep, "Military Jeep", getResources().getString(R.string.vahan_7)));
                break;

            // Case 1 gives twelve entries, each with a numbered drawable and a matching numbered
            // string.
            case 1:
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_1, "Apocalypse", getResources().getString(R.string.udtu_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_2, "Beach Party", getResources().getString(R.string.udtu_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_3, "Circus", getResources().getString(R.string.udtu_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_4, "Panda", getResources().getString(R.string.udtu_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_5, "Dragna", getResources().getString(R.string.udtu_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_6, "Dragon Player", getResources().getString(R.string.udtu_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_7, "Hip Hope", getResources().getString(R.string.udtu_7)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_8, "Cobra", getResources().getString(R.string.udtu_8)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_9, "Panthera", getResources().getString(R.string.udtu_9)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_10, "Santa", getResources().getString(R.string.udtu_10)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_11, "Shark Attack", getResources().getString(R.string.udtu_11)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pa_12, "Winelands", getResources().getString(R.string.udtu_12)));
                break;

            case 2:
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon1, "AN94", getResources().getString(R.string.gun_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon2, "M4A1", getResources().getString(R.string.gun_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon3, "AK47", getResources().getString(R.string.gun_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon4, "Scar", getResources().getString(R.string.gun_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon5, "Groza", getResources().getString(R.string.gun_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon6, "Famas", getResources().getString(R.string.gun_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_weapon7, "M14", getResources().getString(R.string.gun_7)));
                break;

            case 3:
                upData.add(new Guide1Model(R.drawable.new_icon_img_char1, "Miguel", getResources().getString(R.string.actor_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char2, "Kla", getResources().getString(R.string.actor_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char3, "Maxima", getResources().getString(R.string.actor_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char4, "Misha", getResources().getString(R.string.actor_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char5, "Nikita", getResources().getString(R.string.actor_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char6, "Ford", getResources().getString(R.string.actor_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char7, "Andrew", getResources().getString(R.string.actor_7)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char8, "Paloma", getResources().getString(R.string.actor_8)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char9, "Antonio", getResources().getString(R.string.actor_9)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char10, "Shimada Hayato", getResources().getString(R.string.actor_10)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char11, "Olivia", getResources().getString(R.string.actor_11)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char12, "Karolina", getResources().getString(R.string.actor_12)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char13, "Kelly", getResources().getString(R.string.actor_13)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char14, "Moco", getResources().getString(R.string.actor_14)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_char15, "Wukong", getResources().getString(R.string.actor_15)));
                break;

            // Ids 4, 5, 6 and 7 fall through to one shared set of sixteen emote entries. For
            // example, both id 5 and id 7 show "Hello" first.
            case 4:
            case 5:
            case 6:
            case 7:
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote1, "Hello", getResources().getString(R.string.daglo_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote2, "Flower of Love", getResources().getString(R.string.daglo_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote3, "Selfie", getResources().getString(R.string.daglo_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote4, "Pirates Flag", getResources().getString(R.string.daglo_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote5, "Top DJ", getResources().getString(R.string.daglo_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote6, "Power of money", getResources().getString(R.string.daglo_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote7, "Kungfu", getResources().getString(R.string.daglo_7)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote8, "Provoke", getResources().getString(R.string.daglo_8)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote9, "Shoot Dance", getResources().getString(R.string.daglo_9)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote10, "Baby Shark", getResources().getString(R.string.daglo_10)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote11, "Mummy Dance", getResources().getString(R.string.daglo_11)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote12, "Push Up", getResources().getString(R.string.daglo_12)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote13, "Devils Mode", getResources().getString(R.string.daglo_13)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote14, "Faurious Slam", getResources().getString(R.string.daglo_14)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote15, "Moon Flip", getResources().getString(R.string.daglo_15)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_emote16, "Wiggle Walk", getResources().getString(R.string.daglo_16)));
                break;

            case 8:
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun1, "Mag-7", getResources().getString(R.string.bundook_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun2, "Parafal", getResources().getString(R.string.bundook_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun3, "Aug", getResources().getString(R.string.bundook_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun4, "Mp4", getResources().getString(R.string.bundook_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun5, "VSS", getResources().getString(R.string.bundook_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_gun6, "M1887", getResources().getString(R.string.bundook_6)));
                return;

            case 9:
                upData.add(new Guide1Model(R.drawable.new_icon_img_map1, "Santa Caterina", getResources().getString(R.string.rasto_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_map2, "Bayfront", getResources().getString(R.string.rasto_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_map3, "Council Hall", getResources().getString(R.string.rasto_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_map4, "Old Hampton", getResources().getString(R.string.rasto_4)));
                return;

            case 10:
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous1, "Breakdance Bundle", getResources().getString(R.string.fam_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous2, "Sakura Bundle", getResources().getString(R.string.fam_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous3, "Hip Hop Bundle", getResources().getString(R.string.fam_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous4, "Green Chriminal", getResources().getString(R.string.fam_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous5, "Bunny warrior", getResources().getString(R.string.fam_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous6, "Red Criminal", getResources().getString(R.string.fam_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous7, "Night Clown", getResources().getString(R.string.fam_7)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous8, "Samurai Bundl", getResources().getString(R.string.fam_8)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_famous9, "Kings Sward", getResources().getString(R.string.fam_9)));
                return;

            case 11:
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_1, "Red Criminal", getResources().getString(R.string.top_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_2, "Hip Hop Bundle", getResources().getString(R.string.top_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_3, "Blue Criminal", getResources().getString(R.string.top_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_4, "Throne Emote", getResources().getString(R.string.top_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_5, "Titan Scar", getResources().getString(R.string.top_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_trening_6, "Golden M", getResources().getString(R.string.top_6)));
                return;

            case 12:
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro1, "Season 1", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro2, "Hip Hop Bundle", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro3, "Season 3", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro4, "Season 4", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro5, "Season 5", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro6, "Season 6", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro7, "D Bee", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro8, "Dasha", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro9, "D Jai", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro10, "DK", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro11, "Dluquets", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro12, "Dmaro", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_img_pro13, "Dshirou", ""));
                upData.add(new Guide1Model(R.drawable.new_icon_new_icon_img_pro14, "Dxayne", ""));
                return;

            // Any id with no case of its own, such as -1 or 13, gets the case 0 vehicle list.
            default:
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_sport, "Sport Car", getResources().getString(R.string.vahan_1)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_moster, "Moster Car", getResources().getString(R.string.vahan_2)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_moter, "Moter Cycle", getResources().getString(R.string.vahan_3)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_amphibian, "Amphibian", getResources().getString(R.string.vahan_4)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_tuk, "Tuk-Tuk", getResources().getString(R.string.vahan_5)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_van, "Van", getResources().getString(R.string.vahan_6)));
                upData.add(new Guide1Model(R.drawable.new_icon_img_car_jeep, "Military Jeep", getResources().getString(R.string.vahan_7)));
                break;
        }
        // Entries were added after setAdapter, so the adapter is told that its whole data set
        // changed.
        guide1Adapter.notifyDataSetChanged();
    }

    /**
     * The back button goes through handleBackPressed, so leaving by this button also shows the exit
     * interstitial.
     */
    private void onBackClicked(View view) {
        handleBackPressed();
    }

    /**
     * This is run as the completion callback of the opening interstitial, and it uses the
     * AppManager.diamondGuideListNativePlacementId placement for the banner container.
     */
    private void loadBottomNativeAd() {
        // The banner container is the FrameLayout that loadNativeAd either fills with an ad or
        // hides.
        loadNativeAd(this, AppManager.diamondGuideListNativePlacementId, binding.bannerContainer);
    }

    /**
     * Each back press starts a fresh interstitial load. The screen closes only when that
     * interstitial's callback runs exitScreenDirectly, which may happen after an error, after a
     * load that is not ready, or after the ad is dismissed.
     */
    @Override
    public void handleBackPressed() {
        showInterstitialAd(this, AppManager.diamondGuideListBackInterPlacementId, this::exitScreenDirectly);
    }

    private void exitScreenDirectly() {
        // This calls the base version on purpose. Calling handleBackPressed() here would re-enter the
        // override and show another interstitial every time the previous one completed.
        super.handleBackPressed();
    }

    /**
     * This shows a full-screen ad for placementId and then calls callback exactly
     * once. A null callback is allowed and is skipped. While the ad loads, a loading dialog covers
     * the screen.
     */
    public final void showInterstitialAd(Activity act, String placementId, final AdCompletionCallback callback) {
        // The ad path is taken only when AppManager.isAdsRunning equals "on", ignoring case, and the
        // placement ID is non-empty. Any other value, or an empty ID, goes straight to the
        // fallback below.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {
            // The dialog stays up until onError hides it, or the not-loaded branch of onAdLoaded,
            // or onInterstitialDismissed. When the ad is shown, the dialog stays under it until
            // dismissal.
            LoadingDialogHelper.show(act);
            // The listener below keeps a reference to this object. It checks isAdLoaded and calls
            // show on it.
            InterstitialAd interstitialAd = new InterstitialAd(this, placementId);
            // Only onError, onAdLoaded and onInterstitialDismissed continue the flow. The other
            // overrides do nothing.
            final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The dialog is hidden first so it does not stay over the screen or the custom
                    // tab that may open.
                    LoadingDialogHelper.hide(act);
                    // Fall back to opening a random link from the list in a custom tab
                    if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                        // This picks an index uniformly in [0, size). For example, a size of 3
                        // gives 0, 1 or 2. The list must hold at least one entry, because
                        // Random.nextInt rejects a bound of zero. Each entry is parsed as a Uri.
                        String urlFromList = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                        customTabsBuilder.setToolbarColor(ContextCompat.getColor(act, R.color.black));
                        customTabsBuilder.build().launchUrl(act, Uri.parse(urlFromList));
                    }
                    // The callback runs right after launchUrl returns and does not wait for the
                    // tab to close. On the back path, this means exitScreenDirectly runs while the
                    // tab is opening.
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown only if the SDK reports it loaded. Otherwise the dialog is
                    // hidden and the callback runs, so the caller still moves on.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        // This return leaves the callback for onInterstitialDismissed, so the next
                        // step waits until the user closes the ad.
                        return;
                    }
                    LoadingDialogHelper.hide(act);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Clicks, impressions and the display event need no action here.
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // This hides the dialog that stayed up while the ad was on screen, then
                    // continues the flow.
                    LoadingDialogHelper.hide(act);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            };
            // The listener is attached through the load config. Loading is asynchronous, so the
            // method returns at the next line before any listener method runs.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            return;
        }
        // Ads are off: open a random link from the list in a custom tab instead
        if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
            String urlFromList = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
            CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
            customTabsBuilder.setToolbarColor(ContextCompat.getColor(act, R.color.black));
            customTabsBuilder.build().launchUrl(act, Uri.parse(urlFromList));
        }
        // Here the callback runs before showInterstitialAd returns. In onCreate, for example, this
        // means loadBottomNativeAd runs before the grid entries are added.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Puts a native ad for placementId into frameLayout, with a skeleton layout as a placeholder
     * while it loads. The container is hidden when ads are off, the id is empty, the load fails or
     * the ad is not ready.
     */
    public final void loadNativeAd(final Activity act, final String placementId, final FrameLayout frameLayout) {
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {
            // The container is made visible first, because an earlier call may have set it to
            // GONE.
            frameLayout.setVisibility(View.VISIBLE);
            // The skeleton is inflated with no parent, so its root layout parameters from XML are
            // not applied. addView gives it FrameLayout defaults instead.
            View skeletonView = act.getLayoutInflater().inflate(R.layout.skeleton_native, null);
            // Clearing first keeps repeated calls from stacking placeholders or old ads in the
            // container.
            frameLayout.removeAllViews();
            frameLayout.addView(skeletonView);
            // A new ad object is made on each call, and the listener below keeps a reference to
            // it.
            NativeAd nativeAd = new NativeAd(act, placementId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error the skeleton is removed and the container is set to GONE, so no
                    // empty space is left at the bottom.
                    frameLayout.removeAllViews();
                    frameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd.isAdLoaded()) {
                        // Inflating with frameLayout as the parent but not attaching applies the
                        // container's layout parameters. The view is added by hand only after the
                        // skeleton is removed.
                        View facebookNativeAd = LayoutInflater.from(act).inflate(R.layout.sfb_native_ads, frameLayout, false);
                        // The helper gets the loaded ad and the new view before the view is
                        // attached to the container.
                        LoadingDialogHelper.populateNativeAd(act, nativeAd, facebookNativeAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(facebookNativeAd);
                        return;
                    }
                    // A load callback with no ready ad is handled the same way as an error.
                    frameLayout.removeAllViews();
                    frameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            }).build());
            // This returns at once, and the listener later replaces or hides the skeleton.
            return;
        }
        // With ads off or an empty placement id, nothing is loaded and the container is cleared
        // and hidden.
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
    }
}
