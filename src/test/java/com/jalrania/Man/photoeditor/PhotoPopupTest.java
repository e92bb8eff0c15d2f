/*
 * Robolectric tests for the photo popup on the sticker1 fragment, checked through the intents and
 * permission requests the activity records. Each test starts from setUp, which builds
 * MainActivity, gets the fragment, and registers two image pickers and one camera with the shadow
 * package manager. The tests then open the popup with choose and click a choice. Const.imguri and
 * Const.imgsts are static fields shared with the app, so the gallery test reads them before and
 * after each result. grant must run before choose on any path that should reach a photo screen.
 */
package com.jalrania.Man.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PhotoPopupTest {
    /**
     * The gallery test expects the chooser's main intent to target this component and PHOTOS to be
     * its only extra intent.
     */
    private static final ComponentName DOCUMENTS = new ComponentName("com.android.documentsui", "com.android.documentsui.DocumentsActivity");
    private static final ComponentName PHOTOS = new ComponentName("org.photos", "org.photos.PickActivity");
    private static final ComponentName CAMERA = new ComponentName("org.camera", "org.camera.CaptureActivity");
    private MainActivity activity;
    private sticker1 fragment;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fragment is started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = MainActivityTest.startFragment(activity);
        // The apps that a device has for picking and taking photos.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        for (ComponentName picker : new ComponentName[]{DOCUMENTS, PHOTOS}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
            filter.addDataType("image/*");
            packages.addActivityIfNotPresent(picker);
            packages.addIntentFilterForActivity(picker, filter);
        }
        // cameraChooserWritesToTheCaptureUri expects the capture intent to name this component.
        packages.addActivityIfNotPresent(CAMERA);
        packages.addIntentFilterForActivity(CAMERA, new IntentFilter("android.media.action.IMAGE_CAPTURE"));
    }

    /**
     * Without these grants, either choice only issues a permission request, as
     * withoutPermissionsEitherChoiceAsksForBoth checks.
     */
    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * choice is the view id of an ImageView in the dialog, R.id.camera or R.id.gallery; if
     * campopup showed no dialog, getLatestDialog gives null and the assertion fails.
     */
    private void choose(int choice) {
        fragment.campopup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ((ImageView) dialog.findViewById(choice)).performClick();
    }

    @Test
    public void cameraWithPermissionsOpensHome() {
        grant();
        choose(R.id.camera);
        assertEquals(HomeAcitivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensHomeWithThePhotoAndCancelChangesNothing() throws Exception {
        grant();
        choose(R.id.gallery);
        // A start for result is also queued as a plain start, so the next line checks that it is
        // the same intent and removes it from the queue.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertSame(chooser.intent, shadowOf(activity).getNextStartedActivity());
        Intent main = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, main.getAction());
        assertEquals("image/*", main.getType());
        assertEquals(DOCUMENTS, main.getComponent());
        Parcelable[] others = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals(PHOTOS, ((Intent) others[0]).getComponent());

        // On a cancel with no data, imguri must keep the same object and no activity may start;
        // idling the main looper runs any work the result handler posted.
        Uri before = Const.imguri;
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, Const.imguri);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A real 4x4 PNG in the cache lets the Home screen decode an image from the picked URI.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(photo);
        // Set to 5 so that the later check for 0 shows the result handler reset it.
        Const.imgsts = 5;
        choose(R.id.gallery);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Drops the chooser's queued plain start, so the next poll returns the Home intent.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, Const.imguri);
        assertEquals(0, Const.imgsts);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeAcitivity.class.getName(), home.getComponent().getClassName());
        // Builds Home with the intent it was sent; its content's first child must be an ImageView
        // with a drawable.
        HomeAcitivity shown = Robolectric.buildActivity(HomeAcitivity.class, home).setup().get();
        ImageView image = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void withoutPermissionsEitherChoiceAsksForBoth() throws Exception {
        // setUp runs again for each choice, so each pass starts with a fresh activity and no
        // granted permissions.
        for (int choice : new int[]{R.id.camera, R.id.gallery}) {
            setUp();
            choose(choice);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // 112 is the request code that the popup uses for this request.
            assertEquals(112, request.requestCode);
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
            // Only the permission request starts; no photo screen or chooser.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
            // The queue must be empty after the permission request is removed.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void cameraChooserWritesToTheCaptureUri() {
        // Called directly, without the popup; the camera registered in setUp becomes the chooser's
        // main intent.
        Intent chooser = fragment.getPickImageChooserIntent();
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(CAMERA, capture.getComponent());
        Uri output = capture.getParcelableExtra("output");
        // The capture target is in the external cache, with the file name exactly as written,
        // leading space included.
        assertEquals(Uri.fromFile(new File(activity.getExternalCacheDir(), " img.jpg")), output);

        // getPickImageResultUri returns the intent's data, but a null intent or an IMAGE_CAPTURE
        // action gives the capture URI even when data is set.
        Uri picked = Uri.parse("content://media/external/images/1");
        assertEquals(picked, fragment.getPickImageResultUri(new Intent().setData(picked)));
        assertEquals(output, fragment.getPickImageResultUri(null));
        assertEquals(output, fragment.getPickImageResultUri(new Intent("android.media.action.IMAGE_CAPTURE").setData(picked)));
    }
}
