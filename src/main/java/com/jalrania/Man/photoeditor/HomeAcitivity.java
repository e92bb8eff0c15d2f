package com.jalrania.Man.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows the photo that sticker1's popup picked, Const.imguri. */
public class HomeAcitivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        // The camera choice opens this screen without a picked photo.
        if (Const.imguri != null) {
            try (InputStream in = getContentResolver().openInputStream(Const.imguri)) {
                photo.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Log.e("HomeAcitivity", "Cannot read " + Const.imguri, e);
            }
        }
        setContentView(photo);
    }
}
