/*
 * Stand-in for the mobile-ads SDK, which no registry here serves: only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
