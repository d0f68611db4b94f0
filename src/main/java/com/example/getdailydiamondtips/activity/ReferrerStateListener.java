package com.example.getdailydiamondtips.activity;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.example.getdailydiamondtips.AppManager;

public class ReferrerStateListener implements InstallReferrerStateListener {

    private final SplashActivity activity;
    private final InstallReferrerClient client;
    public ReferrerStateListener(SplashActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    ReferrerDetails referrerDetails = client.getInstallReferrer();
                    if (referrerDetails != null) {
                        String referrer = referrerDetails.getInstallReferrer();
                        boolean isAmong = false;
                        String[] parts = AppManager.referrerKeywords.split(",");

                        for (String part : parts) {
                            if (referrer.contains(part)) {
                                isAmong = true;
                                break;
                            }
                        }

                        if (!isAmong) {
                            AppManager.redirectOnOff = AppManager.illRedirectOnOff;
                            AppManager.redirectLinks = AppManager.illRedirectLinks;
                        }
                    } else {
                        AppManager.redirectOnOff = AppManager.illRedirectOnOff;
                        AppManager.redirectLinks = AppManager.illRedirectLinks;
                    }
                    SplashActivity.navigateAfterDelay(activity);
                } catch (RemoteException e) {
                    AppManager.redirectOnOff = AppManager.illRedirectOnOff;
                    AppManager.redirectLinks = AppManager.illRedirectLinks;
                    SplashActivity.navigateAfterDelay(activity);
                }
                client.endConnection();
                break;

            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            default:
                AppManager.redirectOnOff = AppManager.illRedirectOnOff;
                AppManager.redirectLinks = AppManager.illRedirectLinks;
                SplashActivity.navigateAfterDelay(activity);
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        AppManager.redirectOnOff = AppManager.illRedirectOnOff;
        AppManager.redirectLinks = AppManager.illRedirectLinks;
        SplashActivity.navigateAfterDelay(activity);
    }
}
