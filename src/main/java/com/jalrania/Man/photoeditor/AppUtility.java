/*
 * Keeps the Context passed to its constructor in a final field.
 */
package com.jalrania.Man.photoeditor;

import android.content.Context;

public class AppUtility {
    private final Context context;

    public AppUtility(Context context) {
        this.context = context;
    }
}
