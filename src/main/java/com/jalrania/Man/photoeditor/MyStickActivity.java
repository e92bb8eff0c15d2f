/*
 * Shows one sticker category as two alternative grids: a built-in grid of bundled drawables,
 * chosen by the category id from the launching intent, and an online grid filled from a web
 * service POST with native ads mixed in. onCreate reads the intent extras, starts the interstitial
 * and small native ad loads, sends the web request and builds the built-in grid, which is the grid
 * shown first. Tapping the gallery tile swaps to the online grid, after an interstitial if one is
 * loaded. Tapping any other sticker decodes it into the static Const fields, opens ColorsView and
 * finishes this activity. The movies list is shared between the Volley response, the native ad
 * chain and MyStickAdapter, and mInterstitialAd is reused for every show.
 */
package com.jalrania.Man.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStickActivity extends AppCompatActivity {
    /**
     * Ten labels passed as the second argument to offMainStadapter for every category, while each
     * sticker set below holds five drawables.
     */
    String[] FileNameStringsnm1 = {"1", "2", "3", "4", "5", "6", "7","8","9","10"};
    private int itemcount1;
    private int mainstickerId, mainstickerCatId;
    String mainstickerCatname;
    private int mainCategoryId;
    private InterstitialAd mInterstitialAd;
    private int countsticker;
    private Button retrybtn;
    private int mNoOfColumns;
    ImageView retry_view;
    private int mainBgId;
    /**
     * Adapter for the built-in grid. It stays null when the category id matches no entry of
     * mGrabNumlist.
     */
    private offMainStadapter bgadapter;
    private RecyclerView m_Recycler1, m_Recycler2;
    AppUtility appUtility;
    private TextView txtTitle;
    private LinearLayout imgBack;
    private Bitmap mGrabDag_fr;
    private int index;
    /**
     * Static, so it is set to null in onDestroy to keep the destroyed activity's layout from
     * staying reachable through the class.
     */
    public static LinearLayout bgcolor;
    private LinearLayout nonet;
    RewardedVideoAd mRewardedVideoAd;

    private String TAG, ADMOB_AD_UNIT_ID;
    /**
     * Holds Movie rows and NativeAd objects together, hence the Object element type. The same list
     * instance is handed to MyStickAdapter, so ads spliced in later appear once the adapter is
     * notified.
     */
    private List<Object> movies = new ArrayList<>();
    private AdRequest adRequest;
    private String interstiaid;
    String APP_ID;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
    private InterstitialAd interstitialAd;

    //for admob native
    private FrameLayout adds1;
    /**
     * Shared builder that refreshAd adds its listeners and options to before building a loader.
     * The native ad chain in loadNativeAd(int) uses its own local builder instead.
     */
    AdLoader.Builder builder;
    MyStickAdapter myPhotoAdapter;
    // Made in getwebservices and stopped in onDestroy; MyStickAdapter loads its thumbs on it too.
    RequestQueue queue;
    /**
     * Endpoint that getwebservices posts the subcat_id form field to.
     */
    String url = "https://studio.example/service/webservice/get_appimages.php";
    /**
     * The activity itself, held once so anonymous listeners can pass it to adapters and intents.
     */
    final Context context = this;
    /**
     * Filled one ad at a time by the loadNativeAd chain, then spliced into movies by
     * insertAdsInMenuItems.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * Counts load attempts, not successes, because failures advance the counter too. With 12
     * attempts and 4 failures, 8 ads get inserted.
     */
    public static final int NUMBER_OF_ADS = 12;
    int count_ads =3;
    /**
     * Each set holds four sticker drawables followed by the gallery tile. Tapping that last tile
     * switches to the online grid instead of picking a sticker.
     */
    int[] FileNameStick1 = {R.drawable.stick1, R.drawable.stick2, R.drawable.stick3,
            R.drawable.stick4, R.drawable.gallery};
    int[] FileNameStick2 = {R.drawable.stick5, R.drawable.stick6, R.drawable.stick7,
            R.drawable.stick8, R.drawable.gallery};
    int[] FileNameStick3 = {R.drawable.stick9, R.drawable.stick10, R.drawable.stick11,
            R.drawable.stick12, R.drawable.gallery};
    int[] FileNameStick4 = {R.drawable.stick13, R.drawable.stick14, R.drawable.stick15,
            R.drawable.stick16, R.drawable.gallery};
    int[] FileNameStick5 = {R.drawable.stick17, R.drawable.stick18, R.drawable.stick19,
            R.drawable.stick20, R.drawable.gallery};
    int[] FileNameStick6 = {R.drawable.stick21, R.drawable.stick22, R.drawable.stick23,
            R.drawable.stick24, R.drawable.gallery};
    int[] FileNameStick7 = {R.drawable.stick29, R.drawable.stick30, R.drawable.stick31,
            R.drawable.stick32, R.drawable.gallery};
    int[] FileNameStick8 = {R.drawable.stick33, R.drawable.stick34, R.drawable.stick35,
            R.drawable.stick36, R.drawable.gallery};
    int[] FileNameStick9 = {R.drawable.stick37, R.drawable.stick38, R.drawable.stick39,
            R.drawable.stick40, R.drawable.gallery};
    int[] FileNameStick10 = {R.drawable.stick41, R.drawable.stick42, R.drawable.stick43,
            R.drawable.stick44, R.drawable.gallery};
    int[] FileNameStick11 = {R.drawable.stick45, R.drawable.stick46, R.drawable.stick47,
            R.drawable.stick48, R.drawable.gallery};
    int[] FileNameStick12 = {R.drawable.stick49, R.drawable.stick50, R.drawable.stick51,
            R.drawable.stick52, R.drawable.gallery};
    int[] FileNameStick13 = {R.drawable.stick65, R.drawable.stick66, R.drawable.stick67,
            R.drawable.stick68, R.drawable.gallery};
    int[] FileNameStick14 = {R.drawable.stick69, R.drawable.stick70, R.drawable.stick71,
            R.drawable.stick72, R.drawable.gallery};
    int[] FileNameStick15 = {R.drawable.stick73, R.drawable.stick74, R.drawable.stick75,
            R.drawable.stick76, R.drawable.gallery};
    int[] FileNameStick16 = {R.drawable.stick77, R.drawable.stick78, R.drawable.stick79,
            R.drawable.stick80, R.drawable.gallery};
    int[] FileNameStick17 = {R.drawable.stick81, R.drawable.stick82, R.drawable.stick83,
            R.drawable.stick84, R.drawable.gallery};
    int[] FileNameStick18 = {R.drawable.stick85, R.drawable.stick86, R.drawable.stick87,
            R.drawable.stick88, R.drawable.gallery};
    int[] FileNameStick19 = {R.drawable.stick89, R.drawable.stick90, R.drawable.stick91,
            R.drawable.stick92, R.drawable.gallery};
    int[] FileNameStick20 = {R.drawable.stick93, R.drawable.stick94, R.drawable.stick95,
            R.drawable.stick96, R.drawable.gallery};
    int[] FileNameStick21 = {R.drawable.stick97, R.drawable.stick98, R.drawable.stick99,
            R.drawable.stick100, R.drawable.gallery};
    int[] FileNameStick22 = {R.drawable.stick101, R.drawable.stick102, R.drawable.stick103,
            R.drawable.stick104, R.drawable.gallery};
    int[] FileNameStick23 = {R.drawable.stick105, R.drawable.stick106, R.drawable.stick107,
            R.drawable.stick108, R.drawable.gallery};
    int[] FileNameStick24 = {R.drawable.stick109, R.drawable.stick110, R.drawable.stick111,
            R.drawable.stick112, R.drawable.gallery};
    int[] FileNameStick25 = {R.drawable.stick113, R.drawable.stick114, R.drawable.stick115,
            R.drawable.stick116, R.drawable.gallery};
    int[] FileNameStick26 = {R.drawable.stick117, R.drawable.stick118, R.drawable.stick119,
            R.drawable.stick120, R.drawable.gallery};
    int[] FileNameStick27 = {R.drawable.stick121, R.drawable.stick122, R.drawable.stick123,
            R.drawable.stick124, R.drawable.gallery};
    int[] FileNameStick28 = {R.drawable.stick125, R.drawable.stick126, R.drawable.stick127,
            R.drawable.stick128, R.drawable.gallery};

    /**
     * Category ids checked in order by offlinebg_views. The id at index k selects
     * FileNameStick(k+1); for example 21 sits at index 5 and selects FileNameStick6. There are 28
     * ids for the 28 sticker sets.
     */
    int[] mGrabNumlist = {11, 12, 15, 20, 22, 21,24,25,26,27, 32, 33,39,38,40,43,42,41,44,45,76,77,78,79,28,29,30,31};




    /**
     * The order matters here: window features come before setContentView, the shared builder and
     * adds1 before refreshAd, and initComponent before txtTitle is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.my_stickphoto);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
        builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        adds1 = (FrameLayout) findViewById(R.id.addslay1);
        // Each int extra falls back to 0 when the intent does not carry it.
        mainCategoryId = getIntent().getIntExtra("categoryId", 0);
        mainstickerCatId = getIntent().getIntExtra("stickcatId", 0);
        mainstickerCatname = getIntent().getStringExtra("categoryname");
        mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());
        mainBgId = getIntent().getIntExtra("oflinecategoryId", 0);
        mainstickerId = getIntent().getIntExtra("stickId", 0);
        m_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view);
        m_Recycler2 = (RecyclerView) findViewById(R.id.recycler_view1);
        nonet = (LinearLayout) findViewById(R.id.nonet);
        retrybtn = (Button) findViewById(R.id.retrybtn);
        nonet.setVisibility(View.INVISIBLE);

        interstiaid = getString(R.string.interstial);
        MobileAds.initialize(this, APP_ID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstiaid);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Assigns txtTitle, which the setText call two lines below needs.
        initComponent();

        // Requests one native ad for the adds1 slot. It relies on builder and adds1 being assigned
        // just above.
        refreshAd(true, true);
        txtTitle.setText(mainstickerCatname);

        bgcolor = (LinearLayout) findViewById(R.id.bgcolor);

        // This layout manager is replaced by a new one when loadMenu runs after the web response.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);
        m_Recycler1.setHasFixedSize(true);
        // A fresh list for the web response to append to. loadMenu later passes this same instance
        // to MyStickAdapter.
        movies = new ArrayList<>();
        // The built-in grid shows first. The online grid stays hidden until the gallery tile flow
        // reveals it.
        m_Recycler2.setVisibility(View.VISIBLE);
        m_Recycler1.setVisibility(View.GONE);

        // Returns at once. Volley delivers the response later on the main thread, while
        // offlinebg_views below builds the built-in grid synchronously.
        getwebservices();
        offlinebg_views();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so requests still waiting are not processed after the
        // activity ends.
        queue.stop();
        bgcolor = null;
        super.onDestroy();
    }

    /**
     * On API 11 and up the platform recreate is used. Below that, the same intent is finished and
     * restarted, with transitions set to 0,0 around both steps so no animation shows.
     */
    public static final void recreateActivityCompat(final Activity a) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            a.recreate();
        } else {
            final Intent intent = a.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            a.finish();
            a.overridePendingTransition(0, 0);
            a.startActivity(intent);
            a.overridePendingTransition(0, 0);
        }
    }

    /**
     * Finds the title and back views. Tapping the back view finishes the activity.
     */
    void initComponent() {
        appUtility = new AppUtility(this);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgBack = (LinearLayout) findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * Picks the sticker set by a linear search of mGrabNumlist, where the first match wins. For
     * example, categoryId 76 is at index 20 and gives FileNameStick21.
     */
    public void offlinebg_views() {
        // Logs the category id used for the lookup below.
        System.out.println("mainBgId" + mainCategoryId);

        if (mainCategoryId == mGrabNumlist[0]) {

            bgadapter = new offMainStadapter(context, FileNameStick1, FileNameStringsnm1);

        } else if (mainCategoryId == mGrabNumlist[1]) {
            bgadapter = new offMainStadapter(context, FileNameStick2, FileNameStringsnm1);
        } else if (mainCategoryId == mGrabNumlist[2]) {
            bgadapter = new offMainStadapter(context, FileNameStick3, FileNameStringsnm1);
        } else if (mainCategoryId == mGrabNumlist[3]) {
            bgadapter = new offMainStadapter(context, FileNameStick4, FileNameStringsnm1);
        } else if (mainCategoryId == mGrabNumlist[4]) {
            bgadapter = new offMainStadapter(context, FileNameStick5, FileNameStringsnm1);
        } else if (mainCategoryId == mGrabNumlist[5]) {
            bgadapter = new offMainStadapter(context, FileNameStick6, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[6]) {
            bgadapter = new offMainStadapter(context, FileNameStick7, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[7]) {
            bgadapter = new offMainStadapter(context, FileNameStick8, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[8]) {
            bgadapter = new offMainStadapter(context, FileNameStick9, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[9]) {
            bgadapter = new offMainStadapter(context, FileNameStick10, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[10]) {
            bgadapter = new offMainStadapter(context, FileNameStick11, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[11]) {
            bgadapter = new offMainStadapter(context, FileNameStick12, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[12]) {
            bgadapter = new offMainStadapter(context, FileNameStick13, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[13]) {
            bgadapter = new offMainStadapter(context, FileNameStick14, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[14]) {
            bgadapter = new offMainStadapter(context, FileNameStick15, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[15]) {
            bgadapter = new offMainStadapter(context, FileNameStick16, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[16]) {
            bgadapter = new offMainStadapter(context, FileNameStick17, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[17]) {
            bgadapter = new offMainStadapter(context, FileNameStick18, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[18]) {
            bgadapter = new offMainStadapter(context, FileNameStick19, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[19]) {
            bgadapter = new offMainStadapter(context, FileNameStick20, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[20]) {
            bgadapter = new offMainStadapter(context, FileNameStick21, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[21]) {
            bgadapter = new offMainStadapter(context, FileNameStick22, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[22]) {
            bgadapter = new offMainStadapter(context, FileNameStick23, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[23]) {
            bgadapter = new offMainStadapter(context, FileNameStick24, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[24]) {
            bgadapter = new offMainStadapter(context, FileNameStick25, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[25]) {
            bgadapter = new offMainStadapter(context, FileNameStick26, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[26]) {
            bgadapter = new offMainStadapter(context, FileNameStick27, FileNameStringsnm1);
        }  else if (mainCategoryId == mGrabNumlist[27]) {
            bgadapter = new offMainStadapter(context, FileNameStick28, FileNameStringsnm1);
        }

        // Two vertical staggered columns, the same layout the online grid uses.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
//Set adapter to RecyclerView
        m_Recycler2.setLayoutManager(staggeredGridLayoutManager);

        m_Recycler2.setAdapter(bgadapter);

        // View.setBackground exists only from API 16, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            m_Recycler2.setBackground(null);
        }
        // An id not in mGrabNumlist, 0 included when the extra is missing, leaves the grid empty.
        if (bgadapter != null) {
            initEvent();
        }
    }


    /**
     * resid is the drawable id of the tapped tile. The gallery tile leads to the online grid,
     * which needs a network connection. Any other tile opens the editor, sometimes after an
     * interstitial.
     */
    private void initEvent() {
        bgadapter.setOnItemClickListener(new offMainStadapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int resid) {

                // The gallery drawable is the last entry of every sticker set, so this branch is
                // the switch to online content.
                if (resid == R.drawable.gallery) {
                    // Requests a new native ad for adds1 on each gallery tap. The ad that arrives
                    // replaces the current one.
                    refreshAd(true, true);


                    // With no Wi-Fi or mobile connection, a dialog is shown and the built-in grid
                    // stays in place.
                    if (InternetConnection.checkConnection(MyStickActivity.this)) {

                        // When an interstitial is ready, the grids are swapped only after it
                        // closes. Otherwise they are swapped immediately, so the tap never waits
                        // on an ad.
                        if (mInterstitialAd.isLoaded()) {
                            displayInterstitial();
                            // The listener is replaced on every tap. onAdClosed is the only
                            // callback that does more than log.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    Log.i("Ads", "onAdFailedToLoad");

                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");

                                }

                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");

                                }

                                @Override
                                public void onAdClosed() {
                                    m_Recycler2.setVisibility(View.INVISIBLE);
                                    m_Recycler1.setVisibility(View.VISIBLE);
                                    // A shown interstitial is no longer loaded, so a new request
                                    // is made for the next show.
                                    loadIntAdd();

                                }
                            });

                        } else {
                            m_Recycler2.setVisibility(View.INVISIBLE);
                            m_Recycler1.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // Reuses the appclose layout with its text replaced. Both of its buttons
                        // only cancel the dialog.
                        final Dialog dialog = new Dialog(MyStickActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.appclose);
                        TextView noint = (TextView) dialog.findViewById(R.id.textView);
                        noint.setText("No Internet Check Your Internet");
                        noint.setGravity(Gravity.CENTER);
                        dialog.setCancelable(true);
                        Button cancl = (Button) dialog.findViewById(R.id.button1);
                        Button quit = (Button) dialog.findViewById(R.id.button);
                        cancl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        quit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();

                    }
                } else {
                    // The parity of the generated resource id decides which stickers are gated
                    // behind an interstitial, so the gated set follows the id values, not the
                    // position in the grid.
                    if (resid % 2 == 0) {
                        // If the ad is loaded, the editor opens after the ad closes. If not, it
                        // opens at once.
                        if (mInterstitialAd.isLoaded()) {
                            displayInterstitial();
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    Log.i("Ads", "onAdFailedToLoad");

                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");

                                }

                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");

                                }

                                @Override
                                public void onAdClosed() {
                                    addBgItem(resid);
                                    loadIntAdd();
                                }

                            });
                        } else {
                            addBgItem(resid);
                        }
                    } else {
                        addBgItem(resid);
                    }

                }

            }
        });
    }

    /**
     * Clears the app cache, decodes the full-size drawable into Const.stickerbmp, leaves the Const
     * flags at their final values (nav 1, stickval 1, position 2, stlock 1), then starts
     * ColorsView.
     */
    private void addBgItem(final int resid) {
        // Deletes the whole cache directory tree, including the directory itself once it is empty.
        deleteCache(context);
        // Decoded at resource size. No scaling is applied here.
        Const.stickerbmp = BitmapFactory.decodeResource(getResources(), resid);
        Const.nav = 0;
        Const.stickval = 1;


        Log.d(TAG, "onCreate Bgadapter is started");
        Log.d(TAG, "onCreate Bgadapter is stopped.............");
        Const.position = 2;
        Const.nav = 1;
        Const.stlock = 1;

        Intent intent1 = new Intent(context, ColorsView.class);
        context.startActivity(intent1);
        // Finishing removes this screen from the back stack, so Back from ColorsView does not
        // return to the grid.
        finish();



    }

    /**
     * Shows the ad when it is loaded. Otherwise it starts a load, but only when none is already in
     * flight, so repeated calls do not stack requests.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Starts a new interstitial request without checking whether one is already loading or loaded.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Log.d("appp load", "loading 1");
    }

    /**
     * Posts subcat_id and expects a JSON object with an app_images array. Each element needs id,
     * name, image and thumb. A missing key throws JSONException, which ends the loop but keeps the
     * rows already added. The native ad chain and loadMenu run after the catch, so they run even
     * when parsing failed. A network error only logs, so the online grid then gets no adapter.
     */
    public void getwebservices() {

        // Request a string response
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONArray appImages = obj.getJSONArray("app_images");

                            Log.e(TAG, "appImages.length(): " + appImages.length());

                            for (int i = 0; i < appImages.length(); i++) {

                                JSONObject c = appImages.getJSONObject(i);
                                Log.d("appImages " + appImages.getJSONObject(i), "I: " + i);

                                // Constructor argument order is id, name, image, thumb.
                                Movie movie = new Movie(c.getInt("id"), c.getString("name"), c.getString("image"), c.getString("thumb"));

                                movies.add(movie);

                                System.out.println(c.getString("image"));
                                Log.d("contentad: loop " + i, "contentad: loop " + i);

                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }

                        // Starts the asynchronous ad chain first. loadMenu then sets the adapter
                        // immediately with the parsed rows, and the ads are spliced in when the
                        // chain finishes.
                        loadNativeAd();
                        loadMenu();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error: " + error, "error: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a decimal string; category 21 becomes "21".
                params.put("subcat_id", "" + mainCategoryId);
                Log.d("params: " + params, "params: " + params);
                return params;
            }
        };

        // Get a RequestQueue
        queue = Volley.newRequestQueue(this);
        // A new queue is created on each call. The field keeps the latest one, which is the queue
        // onDestroy stops.
        queue.add(stringRequest);

    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter.
     */
    public List<Object> getRecyclerViewItems() {
        return this.movies;
    }

    /**
     * Spreads the ads evenly: offset = movies / ads + 1, and each ad goes in at index 0, offset,
     * 2*offset and so on in the growing list. For 20 movies and 4 ads, offset is 6 and the ads
     * land at 0, 6, 12 and 18, with 5 movies between each pair. With no movies, offset is 1 and
     * the ads sit in a row.
     */
    private void insertAdsInMenuItems() {
        // Also keeps the division below from running with a zero divisor.
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (movies.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds) {
            movies.add(index, ad);
            index = index + offset;
        }
        // The ads may come after loadMenu has set the adapter on this same list.
        if (myPhotoAdapter != null) {
            myPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A recursive chain that keeps a single ad request in flight at a time. Each load or failure
     * calls this again with the count plus one. At NUMBER_OF_ADS the chain stops and inserts
     * everything gathered, once.
     */
    private void loadNativeAd(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS) {
            insertAdsInMenuItems();
            return;
        }

        // A local builder, separate from the builder field that refreshAd configures.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeid));
        AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd(adLoadCount + 1);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the ad chain at attempt zero.
     */
    private void loadNativeAd() {
        loadNativeAd(0);
    }

    /**
     * Builds the online grid over the shared movies list. The assignment from getRecyclerViewItems
     * yields the same instance, so the adapter and insertAdsInMenuItems both work on one list.
     */
    private void loadMenu() {
        movies = getRecyclerViewItems();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
//Set adapter to RecyclerView
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);
        m_Recycler1.setHasFixedSize(true);
        // With no item animator, no item animations run when the ads are spliced in and
        // notifyDataSetChanged runs.
        m_Recycler1.setItemAnimator(null);
        myPhotoAdapter = new MyStickAdapter(this, movies);
        m_Recycler1.setAdapter(myPhotoAdapter);

        if (movies != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                m_Recycler1.setBackground(null);
            }
        }
    }


    /**
     * Returns true only for an active network of type Wi-Fi or mobile. Any other active type, such
     * as Ethernet, falls through to the false at the end.
     */
    public static class InternetConnection {

        public static boolean checkConnection(Context context) {
            final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to mobile data
                    return true;
                }
            } else {
                // not connected to the internet
                return false;
            }
            return false;
        }
    }

    /**
     * Swallows any exception and ignores deleteDir's result, so a partial delete stays silent.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
     * first child that fails, leaving the remaining entries in place. It returns false for null or
     * for a path that is neither a file nor a directory.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Scales so the longer side becomes maxSize, keeping the aspect ratio, with the shorter side
     * truncated to an int. 800x400 at max 200 gives a ratio of 2 and a size of 200x100. 300x600
     * gives 100x200. A square image takes the else branch and gives maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Adds the requested format listeners to the shared builder, builds one loader and asks for a
     * single ad. Whichever format arrives replaces the content of adds1. A failure is ignored, so
     * any previous ad view stays. Passing false for both returns before any request is made.
     */
    private void refreshAd(boolean install, boolean content) {

        if (!install && !content) {
            return;
        }

        if (install) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.small_app_install, null);
                    populateAppInstallAdView(appInstallAd, adView);
                    // Clears the slot so only the newest ad is shown.
                    adds1.removeAllViews();
                    adds1.addView(adView);

                }

            });
        }

        if (content) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.smal_content, null);
                    populateContentAdView(contentAd, adView);
                    adds1.removeAllViews();
                    adds1.addView(adView);
                }
            });
        }

        // Video ads start muted.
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
     * Binds the headline, body and call to action. A video ad uses the MediaView and hides the
     * image; otherwise the first image is shown and the MediaView is hidden.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {

        VideoController vc = nativeAppInstallAd.getVideoController();


        // onVideoEnd only defers to the default behavior.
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



        MediaView mediaView = (MediaView)adView.findViewById(R.id.appinstall_media);

        final ImageView mainImageView = (ImageView)adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);


        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        }
        // Call the NativeAppInstallAdView's setNativeAd method to register the
        // NativeAdObject.
        adView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Binds the headline, body and call-to-action text. The image is set only when the ad supplies
     * at least one, and there is no media view in this layout.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }



        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Divides the screen width in dp by 100 and truncates. For example, 1080 px at density 3.0 is
     * 360 dp, which gives 3 columns.
     */
    public static class Utility {
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            int scalingFactor = 100; // width of one column in dp
            int columnCount = (int) (dpWidth / scalingFactor);
            return columnCount;
        }
    }

}
