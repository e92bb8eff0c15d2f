/*
 * Drives MyStickActivity end to end under Robolectric against a local content server started once
 * for the class. The tests cover the offline sticker grid per category, and what a sticker tap and
 * the gallery tile do online and offline. They also cover interstitial gating, a failing,
 * malformed or slow server, and the back button. Static helpers start the activity with category
 * extras and a chosen url, idle the looper until Volley answers land, and fetch grid cells by
 * position. Further helpers serve a canned body after a delay and read the private interstitial
 * field, and MainActivityTest reuses several of them.
 */
package com.jalrania.Man.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyStickActivityTest {
    /**
     * Shared by every test; the BeforeClass and AfterClass pair starts and stops it once.
     */
    private static HttpServer server;
    private static String appImages;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(0, Paths.get("stubs/server/data"));
        // The default url for start; the port is read back because the server was bound to port 0.
        appImages = "http://localhost:" + server.getAddress().getPort() + "/service/webservice/get_appimages.php";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Builds the activity with both category extras and sets its url before create runs.
     */
    static MyStickActivity start(int categoryId, String name, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStickActivity.class)
                .putExtra("categoryId", categoryId).putExtra("categoryname", name);
        ActivityController<MyStickActivity> controller = Robolectric.buildActivity(MyStickActivity.class, intent);
        // Set on the built but not yet created instance, so the request made during onCreate
        // already uses it.
        controller.get().url = url;
        // setup runs the lifecycle through resume, so the grids and the first request exist on
        // return.
        return controller.setup().get();
    }

    /** Runs the main looper, Volley's answers included, until the condition holds or 10 s pass. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the limit. Real sleep lets Volley's worker threads progress,
        // and idleFor then delivers what they posted to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Tested once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static View cell(Activity activity, int gridId, int position) {
        RecyclerView grid = activity.findViewById(gridId);
        // Scrolling makes RecyclerView bind the target position, and idling lets layout run;
        // without this, findViewHolderForAdapterPosition gives null for positions off screen.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static int[] shownStickers(MyStickActivity activity) {
        // Sized from the offline grid's adapter, so the result covers every cell, the gallery tile
        // included.
        int[] stickers = new int[((RecyclerView) activity.findViewById(R.id.recycler_view1)).getAdapter().getItemCount()];
        for (int i = 0; i < stickers.length; i++) {
            ImageView image = cell(activity, R.id.recycler_view1, i).findViewById(R.id.image);
            // Records which drawable resource each cell's image was created from.
            stickers[i] = shadowOf(image.getDrawable()).getCreatedFromResId();
        }
        return stickers;
    }

    @Test
    public void opensCategoryWithItsTitleStickersAndSmallAd() {
        // Emoji is category 22, as the category grid sends it.
        MyStickActivity activity = start(22, "Emoji", appImages);
        assertEquals("Emoji", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        // Four stickers, then the gallery tile last.
        assertArrayEquals(new int[]{R.drawable.stick17, R.drawable.stick18, R.drawable.stick19, R.drawable.stick20,
                R.drawable.gallery}, shownStickers(activity));
        assertTrue(((ViewGroup) activity.findViewById(R.id.addslay1)).getChildAt(0) instanceof NativeAdView);

        // The last category, so the whole mGrabNumlist lookup lines up with the sticker sets.
        assertArrayEquals(new int[]{R.drawable.stick113, R.drawable.stick114, R.drawable.stick115, R.drawable.stick116,
                R.drawable.gallery}, shownStickers(start(28, "Mustache", appImages)));
        // Good Night (42) has its own four stickers, not one of Men Hat's.
        assertArrayEquals(new int[]{R.drawable.stick81, R.drawable.stick82, R.drawable.stick83, R.drawable.stick84,
                R.drawable.gallery}, shownStickers(start(42, "Good Night", appImages)));
        // 0, as when the extra is missing, is in no set: the title shows over an empty grid.
        MyStickActivity unknown = start(0, "Emoji", appImages);
        assertEquals("Emoji", ((TextView) unknown.findViewById(R.id.txtTitle)).getText().toString());
        // No adapter is attached at all, rather than an empty one.
        assertNull(((RecyclerView) unknown.findViewById(R.id.recycler_view1)).getAdapter());
    }

    @Test
    public void pickedStickerOpensColorsViewOddAtOnceEvenAfterInterstitial() throws Exception {
        // Three ids are enough to cover both odd and even resource ids.
        int[] emoji = {R.drawable.stick17, R.drawable.stick18, R.drawable.stick19};
        for (int position = 0; position < emoji.length; position++) {
            // Parity of the resource id, not of the position, picks the path: odd ids open
            // ColorsView at once, even ones only after the interstitial.
            boolean even = emoji[position] % 2 == 0;
            MyStickActivity activity = start(22, "Emoji", appImages);
            // A file in the cache dir proves the tap empties the cache before leaving.
            File cached = new File(activity.getCacheDir(), "old.tmp");
            assertTrue(cached.createNewFile());
            // Cleared so the assertSame below proves that this tap stored the bitmap.
            Const.stickerbmp = null;
            cell(activity, R.id.recycler_view1, position).performClick();
            if (even) {
                assertNull("an even id waits for the interstitial", shadowOf(activity).getNextStartedActivity());
                // Idling lets the interstitial run through to its close, after which ColorsView
                // starts.
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ColorsView.class.getName(), started.getComponent().getClassName());
            // The picker finishes itself after starting ColorsView.
            assertTrue(activity.isFinishing());
            assertFalse(cached.exists());
            // Every sticker tap stores the same Const values: nav, stlock and stickval 1, position
            // 2.
            assertEquals(1, Const.nav);
            assertEquals(1, Const.stlock);
            assertEquals(1, Const.stickval);
            assertEquals(2, Const.position);
            // ColorsView is built from the started intent to check that it shows the very bitmap
            // object the tap stored.
            ColorsView colorsView = Robolectric.buildActivity(ColorsView.class, started).setup().get();
            ImageView shown = (ImageView) ((ViewGroup) colorsView.findViewById(android.R.id.content)).getChildAt(0);
            assertSame(Const.stickerbmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        }
    }

    @Test
    public void galleryTileOnlineShowsInterstitialThenServerStickers() throws Exception {
        MyStickActivity activity = start(22, "Emoji", appImages);
        RecyclerView server = activity.findViewById(R.id.recycler_view);
        // Waiting for the server grid's adapter means the server list arrived before the tap.
        idleUntil(() -> server.getAdapter() != null);
        View offline = activity.findViewById(R.id.recycler_view1);
        // Position 4 is the gallery tile, after the four Emoji stickers.
        cell(activity, R.id.recycler_view1, 4).performClick();
        assertEquals("the swap waits for the interstitial", View.VISIBLE, offline.getVisibility());
        // Idling lets the interstitial close, and the swap follows.
        shadowOf(Looper.getMainLooper()).idle();
        // The offline grid becomes INVISIBLE and the server grid VISIBLE.
        assertEquals(View.INVISIBLE, offline.getVisibility());
        assertEquals(View.VISIBLE, server.getVisibility());
        // Three stickers and twelve ads, one every 3 / 12 + 1 = 1 places from the front.
        assertEquals(15, server.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            // Positions 0 to 11 are ads and 12 to 14 are stickers, so every ad precedes every
            // sticker.
            assertEquals(i < 12, activity.getRecyclerViewItems().get(i) instanceof NativeAd);
        }
        for (int i = 12; i < 15; i++) {
            ImageView thumb = cell(activity, R.id.recycler_view, i).findViewById(R.id.image);
            // Each thumbnail comes from its own Volley ImageRequest, so each cell is waited on
            // separately.
            idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);
        }

        // Tapped before the server has answered, the grid shows first and the ads join it later.
        HttpServer slow = serve("{\"app_images\":[{\"id\":1,\"name\":\"a\",\"image\":\"a.png\",\"thumb\":\"a.png\"}]}", 1000);
        try {
            // Any path works, since this server answers every request alike.
            MyStickActivity early = start(22, "Emoji", "http://localhost:" + slow.getAddress().getPort() + "/");
            cell(early, R.id.recycler_view1, 4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = early.findViewById(R.id.recycler_view);
            idleUntil(() -> grid.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // An ad view as first child shows the ads were spliced in after the grid was already
            // visible.
            assertTrue(grid.getChildAt(0) instanceof NativeAdView);
        } finally {
            slow.stop(0);
        }

        // With the interstitial used up and none loaded, the swap is at once.
        MyStickActivity second = start(22, "Emoji", appImages);
        // Showing the interstitial and idling until it closes uses it up before the tap.
        interstitial(second).show();
        shadowOf(Looper.getMainLooper()).idle();
        cell(second, R.id.recycler_view1, 4).performClick();
        // Checked without idling, so the swap happened within the click itself.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.recycler_view1).getVisibility());
    }

    @Test
    public void galleryTileOfflineShowsDialogAndKeepsOfflineGrid() {
        MyStickActivity activity = start(22, "Emoji", appImages);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connection check reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each dialog button is tried on a fresh tap of the gallery tile.
        for (int button : new int[]{R.id.button1, R.id.button}) {
            cell(activity, R.id.recycler_view1, 4).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("No Internet Check Your Internet", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
            dialog.findViewById(button).performClick();
            // Either button dismisses the dialog.
            assertFalse(dialog.isShowing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_view1).getVisibility());
            // The server grid stays GONE, unlike the INVISIBLE offline grid after a successful
            // swap.
            assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        }
    }

    @Test
    public void serverDownOrBadJsonKeepsTheAppRunning() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on, so
        // the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Cleared so only this test's log lines are searched.
        ShadowLog.clear();
        MyStickActivity down = start(22, "Emoji", "http://localhost:" + closedPort + "/service/webservice/get_appimages.php");
        // Waiting for a log message that starts with "error: " confirms the failure reached the
        // error path.
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("error: ")));
        // A failed request leaves the server grid without an adapter.
        assertNull(((RecyclerView) down.findViewById(R.id.recycler_view)).getAdapter());
        // The activity stays open after the failure.
        assertFalse(down.isFinishing());

        // The second entry has only an id, so reading it fails after the first sticker has been
        // parsed.
        HttpServer bad = serve("{\"app_images\":[{\"id\":1,\"name\":\"a\",\"image\":\"a.png\",\"thumb\":\"a.png\"},{\"id\":2}]}", 0);
        try {
            MyStickActivity partial = start(22, "Emoji", "http://localhost:" + bad.getAddress().getPort() + "/");
            RecyclerView grid = partial.findViewById(R.id.recycler_view);
            idleUntil(() -> grid.getAdapter() != null);
            // The sticker parsed before the fault, and the twelve ads.
            assertEquals(13, grid.getAdapter().getItemCount());
            // Position 12 follows the twelve ads and holds the one parsed sticker.
            assertTrue(partial.getRecyclerViewItems().get(12) instanceof Movie);
        } finally {
            bad.stop(0);
        }
    }

    /** A server that answers every request with body after waiting delayMillis. */
    static HttpServer serve(String body, long delayMillis) throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The wait runs on the server's handler thread, so it delays the answer without
                // blocking the test's main looper.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the answer is still sent.
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange completes the response.
            exchange.close();
        });
        server.start();
        return server;
    }

    static InterstitialAd interstitial(Object owner) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
        Field field = owner.getClass().getDeclaredField("mInterstitialAd");
        // Needed because the field is private.
        field.setAccessible(true);
        return (InterstitialAd) field.get(owner);
    }

    /** displayInterstitial shows a loaded interstitial, and with none loaded starts a load. */
    static void assertDisplayInterstitial(InterstitialAd ad, Runnable displayInterstitial) {
        // A one-element array lets the anonymous listener record the close, since captured locals
        // must be effectively final.
        final boolean[] closed = {false};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        // The owner must already have an ad loaded when the helper is called.
        assertTrue(ad.isLoaded());
        displayInterstitial.run();
        // Idling lets the shown ad close and fire onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown", closed[0]);
        // A shown ad counts as used, so isLoaded turns false.
        assertFalse(ad.isLoaded());
        displayInterstitial.run();
        // The second call, with nothing loaded, starts a load that is done by the time the call
        // returns.
        assertTrue("loading again", ad.isLoaded());
    }

    @Test
    public void displayInterstitialShowsOrLoads() throws Exception {
        MyStickActivity activity = start(22, "Emoji", appImages);
        // The method reference adapts displayInterstitial to a Runnable for the shared helper.
        assertDisplayInterstitial(interstitial(activity), activity::displayInterstitial);
    }

    @Test
    public void backFinishes() {
        MyStickActivity activity = start(22, "Emoji", appImages);
        // Tapping imgBack must finish the activity.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
