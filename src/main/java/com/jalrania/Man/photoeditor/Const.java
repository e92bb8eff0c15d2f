package com.jalrania.Man.photoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * State handed between the screens: the chosen sticker for ColorsView and the picked photo for
 * HomeAcitivity.
 */
public class Const {
    public static Bitmap stickerbmp;
    public static Uri imguri;
    public static int nav;
    public static int stickval;
    public static int position;
    public static int stlock;
    public static int getpicsts;
    public static int tabsts;
    public static int imgsts;
}
