/*
 * Runs the same assertions over the helper copies in sticker1 and in MyStickActivity, through
 * method references, so both must agree on bitmap resizing, the network check and the column
 * count. It also checks MyStickActivity's recursive directory delete and its
 * recreateActivityCompat, all under Robolectric.
 */
package com.jalrania.Man.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric supplies the Android classes, so real Bitmaps, cache files and ConnectivityManager
 * shadows work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void resizeKeepsRatioWithLongerSideAtMax() {
        // The fragment is never attached, and the activity is built without setup, so its onCreate
        // does not run; the resize helpers need neither.
        sticker1 fragment = new sticker1();
        MyStickActivity activity = Robolectric.buildActivity(MyStickActivity.class).get();
        for (BiFunction<Bitmap, Integer, Bitmap> resize : Arrays.<BiFunction<Bitmap, Integer, Bitmap>>asList(
                fragment::getResizedBitmap, activity::getResizedBitmap)) {
            // The aspect ratio is kept and the longer side goes to the maximum: 400x200 at 100
            // becomes 100x50, and 200x400 becomes 50x100.
            assertSize(100, 50, resize.apply(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100));
            assertSize(50, 100, resize.apply(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100));
            // A smaller image is scaled up, not left alone: 30x30 becomes 100x100.
            assertSize(100, 100, resize.apply(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), 100));
        }
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void deleteDirRemovesNestedTreeAndRefusesMissingPath() throws Exception {
        MyStickActivity activity = Robolectric.buildActivity(MyStickActivity.class).get();
        // The tree is built under the app cache dir, so it stays inside the Robolectric sandbox.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree");
        File nested = new File(root, "a/b");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "f.txt").createNewFile());
        assertTrue(new File(root, "g.txt").createNewFile());
        // A directory with children cannot be deleted, so deleteDir must empty a/b and the files
        // first; it returns true once the root is gone.
        assertTrue(activity.deleteDir(root));
        assertFalse(root.exists());
        // A path that is already gone and a null path both give false rather than throwing.
        assertFalse(activity.deleteDir(root));
        assertFalse(activity.deleteDir(null));
    }

    @Test
    public void onlyWifiAndMobileCountAsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Predicate<Context> check : Arrays.<Predicate<Context>>asList(
                sticker1.InternetConnection::checkConnection, MyStickActivity.InternetConnection::checkConnection)) {
            // Ethernet is connected too, yet only Wi-Fi and mobile count, so it must give false.
            for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET}) {
                shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
                assertEquals("type " + type, type != ConnectivityManager.TYPE_ETHERNET, check.test(context));
            }
            // No active network at all also counts as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            assertFalse(check.test(context));
        }
    }

    @Test
    public void columnsAreWholeHundredsOfDp() {
        // At 411dp wide, the width holds four whole hundreds of dp, so both helpers return 4
        // columns.
        RuntimeEnvironment.setQualifiers("w411dp");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(4, sticker1.Utility.calculateNoOfColumns(context));
        assertEquals(4, MyStickActivity.Utility.calculateNoOfColumns(context));
    }

    @Test
    public void recreateActivityCompatRecreates() {
        // setup runs the whole start-up with the category extras, so the title is filled before
        // recreation.
        ActivityController<MyStickActivity> controller = Robolectric.buildActivity(MyStickActivity.class,
                new Intent().putExtra("categoryId", 22).putExtra("categoryname", "Emoji")).setup();
        MyStickActivity before = controller.get();
        MyStickActivity.recreateActivityCompat(before);
        // Idling the main looper lets any posted recreation work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.isDestroyed());
        // The title still reads Emoji after recreation, so the intent extras carry over to the
        // rebuilt screen.
        TextView title = controller.get().findViewById(R.id.txtTitle);
        assertEquals("Emoji", title.getText().toString());
    }
}
