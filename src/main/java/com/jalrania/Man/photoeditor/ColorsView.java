/*
 * Builds its screen in code from one ImageView that fills the content area, with no layout
 * resource.
 */
package com.jalrania.Man.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/** Shows the sticker that MyStickActivity chose, Const.stickerbmp. */
public class ColorsView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView sticker = new ImageView(this);
        // The bitmap is read from static state once, at creation, so it must be stored before this
        // activity starts.
        sticker.setImageBitmap(Const.stickerbmp);
        setContentView(sticker);
    }
}
