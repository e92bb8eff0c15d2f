package com.jalrania.Man.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/** Shows the photo that sticker1's popup picked, Const.imguri. */
public class HomeAcitivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setImageURI(Const.imguri);
        setContentView(photo);
    }
}
