// Stand-in for TalkingData ad tracking (com.tendcloud.appcpa), not served by any registry: a plain stand-in
// of the service with the members this app calls (events are logged, not sent).
package com.tendcloud.appcpa;

import android.util.Log;

/** Reports logins and payments for ad-campaign tracking. */
public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    private TalkingDataAppCpa() {
    }

    public static void onLogin(String accountId) {
        Log.i(TAG, "login: " + accountId);
    }

    /** amount is in the currency's smallest unit as the caller keeps it. */
    public static void onPay(String accountId, String orderId, int amount, String currencyType, String payType) {
        Log.i(TAG, "pay: " + accountId + " order " + orderId + " " + amount + " " + currencyType + " by " + payType);
    }
}
