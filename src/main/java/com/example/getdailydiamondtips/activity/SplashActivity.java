package com.example.getdailydiamondtips.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.getdailydiamondtips.AppManager;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

import peter.emotes.skins.R;

import unnamed.BaseActivity;
import unnamed.SplashBinding;

public class SplashActivity extends BaseActivity {

    public SplashBinding binding;
    static {
        System.loadLibrary("get-diamond");
    }

    public native String getAdsApi();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FacebookSdk.setApplicationId(getResources().getString(R.string.faceboo_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        AudienceNetworkAds.initialize(this);
        FirebaseAnalytics.getInstance(this);
        if (isNetworkAvailable(this)) {
            fetchAdsConfig();
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(this::scheduleNavigation, 1000);
        }

    }

    public static void navigateAfterDelay(SplashActivity activity) {
        activity.scheduleNavigation();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    public final void fetchAdsConfig() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getAdsApi(), null, this::applyRemoteConfig, this::onConfigError);
        Volley.newRequestQueue(this).add(request);
    }

    private void applyRemoteConfig(JSONObject response) {
        try {
            AppManager.isAdsRunning = response.getString("is_ads_running");
            AppManager.metaNativeMediaClickEnabled = response.getString("meta_native_media_click_enabled");
            AppManager.redirectOnOff = response.getString("peter_on_off");
            AppManager.illRedirectOnOff = response.getString("ill_peter_on_off");

            JSONArray peterLinksArray = response.getJSONArray("peter_links");
            for (int i = 0; i < peterLinksArray.length(); i++) {
                String link = peterLinksArray.getString(i);
                AppManager.redirectLinks.add(link);
            }

            JSONArray illPeterLinksArray = response.getJSONArray("ill_peter_links");
            for (int i = 0; i < illPeterLinksArray.length(); i++) {
                String link = illPeterLinksArray.getString(i);
                AppManager.illRedirectLinks.add(link);
            }

            AppManager.referrerKeywords = response.getString("ill");
            AppManager.policyNativeBannerPlacementId = response.getString("policy_native_banner_placement_id");
            AppManager.mainNativePlacementId = response.getString("main_native_placement_id");
            AppManager.mainInterPlacementId = response.getString("main_inter_placement_id");
            AppManager.diamondAppNativePlacementId = response.getString("diamond_app_native_placement_id");
            AppManager.diamondAppInterPlacementId = response.getString("diamond_app_inter_placement_id");
            AppManager.diamondAppBackInterPlacementId = response.getString("diamond_app_back_inter_placement_id");
            AppManager.diamondGuideNativePlacementId = response.getString("diamond_guide_native_placement_id");
            AppManager.diamondGuideInterPlacementId = response.getString("diamond_guide_inter_placement_id");
            AppManager.diamondGuideBackInterPlacementId = response.getString("diamond_guide_back_inter_placement_id");
            AppManager.diamondGuideListNativePlacementId = response.getString("diamond_guide_list_native_placement_id");
            AppManager.diamondGuideListInterPlacementId = response.getString("diamond_guide_list_inter_placement_id");
            AppManager.diamondGuideListBackInterPlacementId = response.getString("diamond_guide_list_back_inter_placement_id");
            AppManager.diamondGuideDataNativePlacementId = response.getString("diamond_guide_data_native_placement_id");
            AppManager.diamondGuideDataInterPlacementId = response.getString("diamond_guide_data_inter_placement_id");
            AppManager.diamondGuideDataBackInterPlacementId = response.getString("diamond_guide_data_back_inter_placement_id");
            AppManager.diamondTipsNativePlacementId = response.getString("diamond_tips_native_placement_id");
            AppManager.diamondTipsInterPlacementId = response.getString("diamond_tips_inter_placement_id");
            AppManager.diamondTipsBackInterPlacementId = response.getString("diamond_tips_back_inter_placement_id");
            AppManager.calculatorNativePlacementId = response.getString("calculator_native_placement_id");
            AppManager.calculatorInterPlacementId = response.getString("calculator_inter_placement_id");
            AppManager.calculatorBackInterPlacementId = response.getString("calculator_back_inter_placement_id");
            AppManager.calculatorLogicNativePlacementId = response.getString("calculator_logic_native_placement_id");
            AppManager.calculatorLogicInterPlacementId = response.getString("calculator_logic_inter_placement_id");
            AppManager.calculatorLogicBackInterPlacementId = response.getString("calculator_logic_back_inter_placement_id");
            AppManager.fffEmotesNativePlacementId = response.getString("fff_emotes_native_placement_id");
            AppManager.fffEmotesInterPlacementId = response.getString("fff_emotes_inter_placement_id");
            AppManager.fffEmotesBackInterPlacementId = response.getString("fff_emotes_back_inter_placement_id");
            AppManager.skinToolNativePlacementId = response.getString("skin_tool_native_placement_id");
            AppManager.skinToolInterPlacementId = response.getString("skin_tool_inter_placement_id");
            AppManager.skinToolBackInterPlacementId = response.getString("skin_tool_back_inter_placement_id");
            AppManager.skinTool1NativePlacementId = response.getString("skin_tool1_native_placement_id");
            AppManager.skinTool1InterPlacementId = response.getString("skin_tool1_inter_placement_id");
            AppManager.skinTool1BackInterPlacementId = response.getString("skin_tool1_back_inter_placement_id");
            AppManager.skinToolReferNativePlacementId = response.getString("skin_tool_refer_native_placement_id");
            AppManager.skinToolReferInterPlacementId = response.getString("skin_tool_refer_inter_placement_id");
            AppManager.skinToolReferBackInterPlacementId = response.getString("skin_tool_refer_back_inter_placement_id");



            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new ReferrerStateListener(this, referrerClient));

        } catch (Exception e) {
            Toast.makeText(SplashActivity.this, "Try again!", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(this::scheduleNavigation, 1000);
        }
    }

    private void onConfigError(VolleyError error) {
        Toast.makeText(SplashActivity.this, "Try again!!", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(this::scheduleNavigation, 1000);
    }

    public final void scheduleNavigation() {
         new Handler().postDelayed(this::openPrivacyAndFinish, 1000);
    }

    private void openPrivacyAndFinish() {
        startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
        finish();
    }
}
