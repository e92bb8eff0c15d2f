/*
 * Shows a two-column grid of built-in sticker categories with native ads mixed in, a single native
 * ad in a top frame, an interstitial, and a dialog for choosing a camera or gallery photo before
 * opening HomeAcitivity. onCreateView fills mRecyclerViewItems1 from three parallel 28-entry
 * arrays, starts a chain of seven sequential native-ad requests whose results are spliced into
 * that same list, and hands the list to catAdapter, which is notified once the ads are in. A
 * separate path, getstickers_catagaries, fills mRecyclerViewItems from a web service and runs its
 * own three-request ad chain. The photo dialog and onActivityResult pass the chosen image on
 * through static Const fields.
 */
package com.jalrania.Man.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.jalrania.Man.photoeditor.adapter.oflinStickerMaincat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sticker1 extends Fragment {

    private newstickr menustck;
    /**
     * The list object the grid adapter is built on; sticker entries and, later, native ads are
     * added to it in place rather than replacing it.
     */
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    /**
     * Ads collected by the loadNativeAd1 chain, in arrival order, before insertAdsInMenuItems1
     * splices them into mRecyclerViewItems1.
     */
    private List<NativeAd> mNativeAds1 = new ArrayList<NativeAd>();
    private RecyclerView m_Recycler1;
    private catAdapter myPhotoAdapter;
    private TypedArray allImages;
    private int itemcount1;
    /**
     * Number of request attempts in the sticker-grid ad chain; failed attempts count too, so fewer
     * ads than this may be inserted.
     */
    private int NUMBER_OF_ADS1 = 7;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Number of request attempts in the web-service list's ad chain run by loadNativeAd.
     */
    public static final int NUMBER_OF_ADS = 3;
    private BottomNavigationView bottomNavigationView;
    private oflinStickerMaincat stickerffline_Gallery;
    private Viewstickernew viewsticker;
    FrameLayout adds1;
    private GridView gridView;
    private LinearLayout nonet;
    ImageView retry_view;
    private Button retrybtn;
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQU_ACCOUNT = 112;
    private static final int PERMISSION_CODE = 200;
    private String ADMOB_AD_UNIT_ID;
    private String ADMOB_APP_ID;
    /**
     * POST endpoint read by getstickers_catagaries.
     */
    String url = "https://stickers.example/service/webservice/get_subcategories.php";
    private String interstiaid;
    private int index;
    /**
     * Static, so the dialog is shared by every instance of this fragment and each campopup call
     * replaces it.
     */
    public static Dialog dialog1;
    /**
     * Static and reassigned on each onCreateView, so it refers to the view of the most recently
     * created instance.
     */
    public static LinearLayout bgcolor;
    int count_ads = 3;
    /**
     * Category titles; entry i goes with mGrabstickerlist[i] and mGrabNumlist[i] in loadstickers,
     * so all three arrays must keep the same order and at least the same length (28 each).
     */
    String[] list = {
            "Balloon",
            "Cakes",
            "Animals",
            "Comic",
            "Emoji",
            "Dog & Cat",
            "Love",
            "Beard",
            "Men Hair",
            "Men Hat",
            "Smiley",
            "Sun Glasses",
            "Snowfall",
            "Miss U",
            "Photo Frames",
            "Birthday",
            "Good Night",
            "Good Morning",
            "Have A Nice Day",
            "Shayari",
            "Bike",
            "Bullet",
            "Jeep",
            "Girls",
            "Mustache",
            "Men Tattoo",
            "Photo Booth",
            "Police Hat",
    };
    /**
     * Thumbnail drawables, one per category; its length sets how many categories loadstickers
     * builds.
     */
    int[] mGrabstickerlist
            =
            {

                    R.drawable.stick1,
                    R.drawable.stick5,
                    R.drawable.stick9,
                    R.drawable.stick13,
                    R.drawable.stick17,
                    R.drawable.stick21,
                    R.drawable.stick29,
                    R.drawable.stick33,
                    R.drawable.stick37,
                    R.drawable.stick41,
                    R.drawable.stick45,
                    R.drawable.stick49,
                    R.drawable.stick65,
                    R.drawable.stick69,
                    R.drawable.stick73,
                    R.drawable.stick77,
                    R.drawable.stick81,
                    R.drawable.stick85,
                    R.drawable.stick89,
                    R.drawable.stick93,
                    R.drawable.stick97,
                    R.drawable.stick101,
                    R.drawable.stick105,
                    R.drawable.stick109,
                    R.drawable.stick113,
                    R.drawable.stick117,
                    R.drawable.stick121,
                    R.drawable.stick125,
    };

    /**
     * Per-category numbers passed as the fourth newstickr argument, matched by index with the two
     * arrays above.
     */
    int[] mGrabNumlist
            =
            {
                    11,
                    12,
                    15,
                    20,
                    22,
                    21,
                    24,
                    25,
                    26,
                    27,
                    32,
                    33,
                    39,
                    38,
                    40,
                    43,
                    42,
                    41,
                    44,
                    45,
                    76,
                    77,
                    78,
                    79,
                    28,
                    29,
                    30,
                    31,

            };

    private Context context = getActivity();
    int[] mGrabb
            =
            {
                    R.drawable.dummyimg,
                    R.drawable.dummyimg,};

    ArrayList<Drawable> allDrawableImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root takes no layout params from a container.
        View v = inflater.inflate(R.layout.fragment_one, null);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        MobileAds.initialize(getContext(), getString(R.string.appid));
        freeMemory();
        loadstickers();
        loadNativeAd1();
        this.interstiaid = getContext().getString(R.string.interstial);

        this.ADMOB_AD_UNIT_ID = getContext().getString(R.string.nativeid);
        this.mInterstitialAd = new InterstitialAd(getContext());
        this.mInterstitialAd.setAdUnitId(this.interstiaid);
        this.adRequest = new AdRequest.Builder().build();
        // Starts loading the interstitial as soon as the view is created so displayInterstitial
        // can find it ready.
        this.mInterstitialAd.loadAd(this.adRequest);
        this.ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
        this.ADMOB_APP_ID = getString(R.string.appid);
        this.bottomNavigationView = (BottomNavigationView) v.findViewById(R.id.navigation1);
        // Items 0 through 4 of the bottom navigation menu are all disabled here.
        this.bottomNavigationView.getMenu().getItem(1).setEnabled(false);
        this.bottomNavigationView.getMenu().getItem(2).setEnabled(false);
        this.bottomNavigationView.getMenu().getItem(3).setEnabled(false);
        this.bottomNavigationView.getMenu().getItem(4).setEnabled(false);
        this.bottomNavigationView.getMenu().getItem(0).setEnabled(false);
        m_Recycler1 = (RecyclerView) v.findViewById(R.id.recycler_view);
        this.nonet = (LinearLayout) v.findViewById(R.id.nonet);
        this.retrybtn = (Button) v.findViewById(R.id.retrybtn);
        // The no-network panel is hidden but keeps its space in the layout.
        this.nonet.setVisibility(View.INVISIBLE);
        // Must be assigned before refreshAd on the next lines, which adds its listeners to this
        // builder.
        this.builder = new AdLoader.Builder(getActivity(), this.ADMOB_AD_UNIT_ID);
        adds1 = (FrameLayout) v.findViewById(R.id.first);
        bgcolor = (LinearLayout) v.findViewById(R.id.bgcolor);
        refreshAd(true, true);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(layoutManager);
        m_Recycler1.setHasFixedSize(true);
        bg_subcat = new ArrayList<>();

        // Runs after loadstickers, so the first layout already shows the stickers; ads arrive
        // later and are announced through the adapter.
        offlineSticker_gallery();
        return v;
    }

    /**
     * Builds and shows the photo-source dialog. The camera option opens HomeAcitivity straight
     * away; the gallery option launches the chooser with REQUEST_TAKE_PHOTO and the pick comes
     * back through onActivityResult. Without both storage and camera permission either option only
     * requests them with REQU_ACCOUNT.
     */
    public void campopup() {

        freeMemory();
        dialog1 = new Dialog(getContext());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog1.getWindow().setBackgroundDrawable(colorDrawable);
        dialog1.setContentView(R.layout.getphoto);
        dialog1.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                dialog1.dismiss();
            }
        });
        // Both shared Const flags are reset to 0 before either option is chosen.
        Const.getpicsts = 0;
        Const.tabsts = 0;
        ImageView camera = (ImageView) dialog1.findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Records which option was taken: false for camera, true for gallery.
                galleryphoto = false;
                if (checkPermission()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQU_ACCOUNT);
                    } else {
                        // No extras are put on the intent; the image state travels through the
                        // static Const fields.
                        Intent intent = new Intent(getContext(), HomeAcitivity.class);
                        startActivity(intent);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        ImageView gallery = (ImageView) dialog1.findViewById(R.id.gallery);
        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (checkPermission()) {
                    galleryphoto = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQU_ACCOUNT);
                    } else {
                        // The request code ties the result to onActivityResult; the chooser is
                        // built by getPickImageChooserIntentgallery.
                        startActivityForResult(getPickImageChooserIntentgallery(), REQUEST_TAKE_PHOTO);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        dialog1.show();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQU_ACCOUNT);
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio, truncating the shorter
     * side. Example with maxSize 1000: 4000x3000 gives ratio 1.333 and 1000x750; 3000x4000 gives
     * ratio 0.75 and 750x1000; a square has ratio 1.0, takes the else branch and becomes
     * 1000x1000.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int height, width;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float ratio = (float) bitmapWidth / bitmapHeight;
        if (ratio > 1.0F) {
            width = maxSize;
            height = (int) (maxSize / ratio);
        } else {
            height = maxSize;
            width = (int) (maxSize * ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public Uri getPickImageResultUri(Intent data) {
        // Without returned data, or for a camera capture, the image was written to the cache file
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // The camera case returns the same fixed cache-file Uri the capture intent was told to
        // write to.
        return (isCamera) ? getCaptureImageOutputUri() : data.getData();
    }

    public Intent getPickImageChooserIntentgallery() {
        getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getContext().getPackageManager();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }
        galleryIntent = allIntents.get(allIntents.size() - 1);
        for (Intent candidate : allIntents) {
            if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                galleryIntent = candidate;
                break;
            }
        }
        // Removed so the main intent is not listed a second time among the initial intents.
        allIntents.remove(galleryIntent);
        Intent mainIntent = Intent.createChooser(galleryIntent, "Select Source");
        mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return mainIntent;
    }

    /**
     * Same chooser layout as the gallery version, but over camera apps. Each explicit capture
     * intent carries EXTRA_OUTPUT pointing at the cache file, so the photo lands where
     * getPickImageResultUri later looks.
     */
    public Intent getPickImageChooserIntent() {
        Uri cameraUri = getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getContext().getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (cameraUri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            allIntents.add(intent);
        }
        captureIntent = allIntents.get(allIntents.size() - 1);
        for (Intent candidate : allIntents) {
            if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                captureIntent = candidate;
                break;
            }
        }
        allIntents.remove(captureIntent);
        Intent mainIntent = Intent.createChooser(captureIntent, "Select Source");
        mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return mainIntent;
    }

    /**
     * Returns the same file Uri on each call, so the capture target and the result lookup agree.
     * Returns null when the external cache directory is unavailable.
     */
    private Uri getCaptureImageOutputUri() {
        File file = getContext().getExternalCacheDir();
        Uri imageUri = null;
        if (file != null) {
            imageUri = Uri.fromFile(new File(file.getPath(), " img.jpg"));
        }
        return imageUri;
    }

    /**
     * True only when both storage-read and camera permission are granted; one missing is enough to
     * return false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    private boolean galleryphoto = false;

    /**
     * A cancelled pick leaves Const.imguri unchanged and opens nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picked or captured image is handed over through the static Const.imguri, with
            // Const.imgsts set to 0 alongside it.
            Const.imguri = getPickImageResultUri(data);
            Const.imgsts = 0;
            Intent intent = new Intent(getContext(), HomeAcitivity.class);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the category list. The size check clears a list that already holds a full set (28
     * or more, ads included), so a repeat call doesn't double the entries; ads are dropped too.
     */
    private void loadstickers() {
        if (this.mRecyclerViewItems1.size() >= 28) {
            this.mRecyclerViewItems1.clear();
        }
        if (this.mNativeAds1.size() >= 1) {
            this.mNativeAds1.clear();
        }

        for (int i = 0; i < mGrabstickerlist.length; i++) {
            Log.d("contdada " + i, "k:asasas " + mGrabstickerlist[i]);

            // menustck only holds the newest entry; each entry is also added to the list.
            this.menustck = new newstickr(i, list[i], mGrabstickerlist[i], mGrabNumlist[i]);
            this.mRecyclerViewItems1.add(this.menustck);
        }
    }

    /**
     * Loads native ads one at a time: each success or failure callback requests the next with
     * adLoadCount + 1, so at most one request is in flight. When the count reaches NUMBER_OF_ADS1
     * the collected ads are inserted. If the fragment has no context, the chain stops quietly and
     * nothing is inserted.
     */
    private void loadNativeAd1(final int adLoadCount) {
        if (adLoadCount >= this.NUMBER_OF_ADS1) {
            insertAdsInMenuItems1();
            return;
        }
        if (getContext() != null) {
            // A new builder per request, so listeners from earlier links of the chain are not
            // carried over.
            AdLoader.Builder builder1 = new AdLoader.Builder(getContext(), getString(R.string.nativeid));

            AdLoader adLoader = builder1.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    mNativeAds1.add(appInstallAd);
                    loadNativeAd1(adLoadCount + 1);
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    mNativeAds1.add(contentAd);
                    loadNativeAd1(adLoadCount + 1);
                }
            }).withAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to load another.");
                    // A failure still advances the count, so the chain always ends after seven
                    // attempts, not seven ads.
                    loadNativeAd1(adLoadCount + 1);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The adapter set in offlineSticker_gallery holds this same list object, so the ads go into
     * the list it shows, and it is told of them. Returns without change when every ad request
     * failed.
     */
    private void insertAdsInMenuItems1() {

        if (mNativeAds1.size() <= 0) {
            return;
        }
        // Spread the ads evenly through the sticker list
        int offset = this.mRecyclerViewItems1.size() / this.mNativeAds1.size() + 1;
        int index = 0;
        for (NativeAd nativeAd : mNativeAds1) {
            this.mRecyclerViewItems1.add(index, nativeAd);
            index += offset;
        }
        // Ads can finish before or after the adapter exists; when it is still null, the ads are
        // already in the list it will be built on.
        if (this.myPhotoAdapter != null) {
            this.myPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts empty NativeContentAdView objects at 10, 13, 16 and so on. The bound is re-read each
     * pass while the list grows, and each insert shifts later items, leaving two original items
     * between views. Example: a 20-item list gets views at 10, 13, 16, 19, 22 and 25 (six in all),
     * ending at 26 items.
     */
    private void addNativeAppInstallAds() {
        for (int i = 10; i <= this.mRecyclerViewItems.size(); i += 3) {
            NativeContentAdView sdk = new NativeContentAdView(getContext());
            this.mRecyclerViewItems.add(i, sdk);
        }
    }

    private void loadNativeAd1() {
        loadNativeAd1(0);
    }

    /**
     * Runs pending finalizers and asks for garbage collection; the runtime treats these calls only
     * as hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The adapter receives mRecyclerViewItems1 itself, which is why later in-place inserts show
     * once notifyDataSetChanged is called.
     */
    private void offlineSticker_gallery() {
        this.myPhotoAdapter = new catAdapter(getContext(), this.mRecyclerViewItems1);
        m_Recycler1.setAdapter(this.myPhotoAdapter);
    }


    /**
     * Shows the interstitial when ready. If it is neither loaded nor loading, it starts a new load
     * so a later call can show it; while a load is running it does nothing.
     */
    public void displayInterstitial() {
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        } else if (this.mInterstitialAd != null && !this.mInterstitialAd.isLoading() && !this.mInterstitialAd.isLoaded()) {
            this.adRequest = new AdRequest.Builder().build();
            this.mInterstitialAd.loadAd(this.adRequest);
        }
    }

    /**
     * Unlike displayInterstitial, requests a new ad without checking the current load state.
     */
    private void loadIntAdd() {
        this.adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(this.adRequest);
        Log.d("appp load", "loading 1");
    }

    /**
     * POSTs form field cat_id=2 and fills mRecyclerViewItems from the "sub_category" array. On a
     * JSON error, items parsed before it stay in the list and native ads still load. On a network
     * error only a log line is written and nothing is added.
     */
    public void getstickers_catagaries() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray subCategories = jsonObj.getJSONArray("sub_category");
                            Log.d("val", "subCategories.length(): " + subCategories.length());
                            for (int i = 0; i < subCategories.length(); i++) {
                                // Each entry needs integer id, name and subcat_image; a missing
                                // key throws JSONException and ends the loop at that entry.
                                MenuItem item;
                                JSONObject c = subCategories.getJSONObject(i);
                                Log.d("subCategories " + subCategories.getJSONObject(i), "I: " + i);
                                // subcat_image is passed for both image arguments.
                                item = new MenuItem(c.getInt("id"), c.getString("name"), c.getString("subcat_image"), c.getString("subcat_image"));
                                mRecyclerViewItems.add(item);
                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }


                        // Runs after the parse loop, so the ads are spliced in around the items
                        // parsed from the response.
                        loadNativeAd();

                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error: " + error, "error: " + error);
                    }
                }) {
            // Sent as the form body of the POST.
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("cat_id", "2");
                Log.d("params: " + params, "params: " + params);
                return params;
            }
        };
        // A new request queue is created on each call.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Returns the list itself, so callers see later additions and their changes reach this
     * fragment.
     */
    public List<Object> getRecyclerViewItems() {
        return this.mRecyclerViewItems;
    }

    private List<Object> mRecyclerViewItems = new ArrayList<Object>();
    private List<NativeAd> mNativeAds = new ArrayList<NativeAd>();
    AdLoader.Builder builder;

    /**
     * Same even spread as insertAdsInMenuItems1 but without adapter notification. Example: 10
     * items and 3 ads give offset 10/3+1 = 4 and ads at 0, 4 and 8.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds) {
            mRecyclerViewItems.add(index, ad);
            index = index + offset;
        }
    }

    /**
     * Same sequential chain as loadNativeAd1, stopping after NUMBER_OF_ADS attempts. It builds on
     * the static MainActivity.builder instead of its own, so that builder must be set before this
     * runs.
     */
    private void loadNativeAd(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS) {
            insertAdsInMenuItems();
            return;
        }

        AdLoader adLoader = MainActivity.builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                mNativeAds.add(appInstallAd);
                loadNativeAd(adLoadCount + 1);
            }

        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                mNativeAds.add(contentAd);
                loadNativeAd(adLoadCount + 1);
            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                loadNativeAd(adLoadCount + 1);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd() {
        loadNativeAd(0);
    }

    /**
     * Requests one native ad for the top frame. Whichever type arrives replaces the frame's
     * contents, so the frame shows at most one ad. Video in these ads starts muted. On failure
     * nothing changes and the frame keeps what it had.
     */
    private void refreshAd(boolean requestAppInstallAds, boolean requestContentAds) {

        // Either an app install, a content ad, or both.
        if (!requestAppInstallAds && !requestContentAds) {
            return;
        }
        Log.d("requestAppInstallAds: " + requestAppInstallAds, "requestAppInstallAds: " + requestAppInstallAds);
        if (requestAppInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // The ad can arrive after the fragment is detached; then there is no activity
                    // to inflate with and the ad is dropped.
                    if (getActivity() != null) {
                        NativeAppInstallAdView ad = (NativeAppInstallAdView) getActivity()
                                .getLayoutInflater()
                                .inflate(R.layout.small_app_install, null);

                        populateAppInstallAdView(appInstallAd, ad);
                        adds1.removeAllViews();
                        adds1.addView(ad);
                    }
                }
            });
        }

        if (requestContentAds) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    if (getActivity() != null) {
                        NativeContentAdView ad = (NativeContentAdView) getActivity()
                                .getLayoutInflater()
                                .inflate(R.layout.smal_content, null);
                        populateContentAdView(contentAd, ad);
                        adds1.removeAllViews();
                        adds1.addView(ad);
                    }
                }
            });
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the headline, body and call-to-action views with the ad view and fills them. Video
     * ads show the MediaView and hide the image; otherwise the first image is shown, so a
     * non-video ad must carry at least one image. setNativeAd comes last, after every asset view
     * is registered.
     */
    static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Registers and fills the content-ad asset views; the image is set only when the ad has at
     * least one, otherwise the image view keeps its layout content.
     */
    static void populateContentAdView(NativeContentAd nativeAppContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAppContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAppContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeAppContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeAppContentAd);
    }

    public static class InternetConnection {

        /**
         * True only when there is an active network and its type is Wi-Fi or mobile; no active
         * network or any other type yields false.
         */
        public static boolean checkConnection(Context context) {
            boolean state = false;
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {

                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    state = true;
                } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    state = true;
                }
            }
            return state;
        }
    }

    private List<BgSubCatlist> bg_subcat;

    public static class Utility {
        /**
         * Screen width in dp divided by 100, truncated. Example: 1080 px at density 2.625 is about
         * 411 dp, giving 4 columns; widths under 100 dp give 0.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            int scalingFactor = 100;
            return (int) (dpWidth / scalingFactor);
        }
    }
}
