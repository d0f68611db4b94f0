/*
 * Holds the ad settings as mutable static fields that any screen reads directly: on/off switches,
 * two link lists, referrer keywords and, per screen, a native, an interstitial and a
 * back-interstitial placement id. The defaults keep every switch off and every id empty, so a
 * screen can open before any settings arrive. initialize starts Audience Network only when the SDK
 * reports it is not yet initialized.
 */
package com.example.getdailydiamondtips;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

/**
 * The remote ads config, as SplashActivity copies it in. Until a config has come, ads and the
 * fallback link are "off" and every placement id is empty, so each screen still opens.
 */
public class AppManager {

    public static String isAdsRunning = "off";
    /**
     * Read by LoadingDialogHelper.bind each time a native ad is bound. "on" in any case adds the
     * media view to the clickable views. Any other value, null included, leaves only the title and
     * the button clickable.
     */
    public static String metaNativeMediaClickEnabled = "off";
    public static String redirectOnOff = "off";
    public static String illRedirectOnOff = "off";
    /**
     * The list fields are not final, so a caller may swap in a new list, as the tests do, instead
     * of clearing the old one. Code still holding the old list keeps seeing the old links.
     */
    public static ArrayList<String> redirectLinks = new ArrayList<>();
    public static ArrayList<String> illRedirectLinks = new ArrayList<>();
    public static String referrerKeywords = "";

    /**
     * An empty string means no id has been set for that placement yet.
     */
    public static String policyNativeBannerPlacementId = "";
    public static String mainNativePlacementId = "";
    public static String mainInterPlacementId = "";
    /**
     * From here on each screen has three ids: native, interstitial, and a back interstitial for
     * screens that override handleBackPressed.
     */
    public static String diamondAppNativePlacementId = "";
    public static String diamondAppInterPlacementId = "";
    public static String diamondAppBackInterPlacementId = "";
    public static String diamondGuideNativePlacementId = "";
    public static String diamondGuideInterPlacementId = "";
    public static String diamondGuideBackInterPlacementId = "";
    public static String diamondGuideListNativePlacementId = "";
    public static String diamondGuideListInterPlacementId = "";
    public static String diamondGuideListBackInterPlacementId = "";
    public static String diamondGuideDataNativePlacementId = "";
    public static String diamondGuideDataInterPlacementId = "";
    public static String diamondGuideDataBackInterPlacementId = "";
    public static String diamondTipsNativePlacementId = "";
    public static String diamondTipsInterPlacementId = "";
    public static String diamondTipsBackInterPlacementId = "";
    public static String calculatorNativePlacementId = "";
    public static String calculatorInterPlacementId = "";
    public static String calculatorBackInterPlacementId = "";
    public static String calculatorLogicNativePlacementId = "";
    public static String calculatorLogicInterPlacementId = "";
    public static String calculatorLogicBackInterPlacementId = "";
    public static String fffEmotesNativePlacementId = "";
    public static String fffEmotesInterPlacementId = "";
    public static String fffEmotesBackInterPlacementId = "";
    public static String skinToolNativePlacementId = "";
    public static String skinToolInterPlacementId = "";
    public static String skinToolBackInterPlacementId = "";
    public static String skinTool1NativePlacementId = "";
    public static String skinTool1InterPlacementId = "";
    public static String skinTool1BackInterPlacementId = "";
    public static String skinToolReferNativePlacementId = "";
    public static String skinToolReferInterPlacementId = "";
    public static String skinToolReferBackInterPlacementId = "";

    /** Makes sure Audience Network is initialized before the activity requests its ads. */
    public static void initialize(Activity activity) {
        // The check makes repeat calls cheap. Only a call made while the SDK reports it is
        // uninitialized goes on to initialize.
        if (!AudienceNetworkAds.isInitialized(activity)) {
            AudienceNetworkAds.initialize(activity);
        }
    }
}
