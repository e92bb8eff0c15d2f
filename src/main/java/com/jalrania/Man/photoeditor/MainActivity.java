package com.jalrania.Man.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;

/**
 * The launcher. It hosts the sticker1 category fragment and makes the ad loader builder that
 * sticker1 chains the network category list's native ads on.
 */
public class MainActivity extends AppCompatActivity {
    public static AdLoader.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = new AdLoader.Builder(this, getString(R.string.nativeid));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new sticker1())
                    .commit();
        }
    }
}
