/*
 * Starts MainActivity under Robolectric on a tall 400dp screen so cells and ads can lay out. The
 * tests check the category grid with native ads spliced in, the disabled bottom navigation, the
 * small ad slot, and what a category tap sends. Server categories are loaded from a local content
 * server, and the interstitial helper is shared with MyStickActivityTest.
 */
package com.jalrania.Man.photoeditor;

import static com.jalrania.Man.photoeditor.MyStickActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainActivityTest {
    /**
     * MainActivity adds sticker1 into android.R.id.content only when there is no saved state, so
     * it is found by that container id.
     */
    static sticker1 startFragment(MainActivity activity) {
        return (sticker1) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void startShowsCategoriesWithAdsNavigationAndSmallAd() {
        // setup runs the whole start-up, so the fragment's views and ads exist when the test reads
        // them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // 28 categories and the 7 ads of loadNativeAd1, spliced in every 28 / 7 + 1 = 5 places.
        assertEquals(35, adapter.getItemCount());
        for (int i = 0; i < 35; i++) {
            // With 35 entries and an ad every fifth place, positions 0, 5, 10 up to 30 have a
            // nonzero type.
            assertEquals("position " + i, i % 5 == 0, adapter.getItemViewType(i) != 0);
        }
        // Position 1 is the first category, right after the ad at 0.
        View balloon = cell(activity, R.id.recycler_view, 1);
        assertEquals("Balloon", ((TextView) balloon.findViewById(R.id.title)).getText().toString());
        // getCreatedFromResId tells which drawable resource the ImageView was set from.
        assertEquals(R.drawable.stick1, shadowOf(((ImageView) balloon.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertTrue(cell(activity, R.id.recycler_view, 0) instanceof NativeAdView);

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation1)).getMenu();
        // The bottom navigation has five items, and every one is disabled on this screen.
        assertEquals(5, menu.size());
        for (int i = 0; i < 5; i++) {
            assertFalse(menu.getItem(i).isEnabled());
        }
        ViewGroup first = activity.findViewById(R.id.first);
        // R.id.first holds the small native ad as its first child.
        assertTrue(first.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void tappingCategoryOpensItsStickers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 6: the ad at 5 comes before Emoji, the fifth category.
        cell(activity, R.id.recycler_view, 6).performClick();
        // Robolectric only records the started intent; nothing is launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStickActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(22, intent.getIntExtra("categoryId", 0));
        assertEquals("Emoji", intent.getStringExtra("categoryname"));
    }

    @Test
    public void serverCategoriesComeWithAdsSplicedIn() throws Exception {
        // Started on port 0, the server's real port is read back from its address below.
        HttpServer server = ContentServer.start(0, Paths.get("stubs/server/data"));
        try {
            sticker1 fragment = startFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The fragment's url field is overwritten before the load, so the request goes to the
            // local server.
            fragment.url = "http://localhost:" + server.getAddress().getPort() + "/service/webservice/get_subcategories.php";
            fragment.getstickers_catagaries();
            // The list is read directly and polled, since the answer arrives asynchronously.
            List<Object> items = fragment.getRecyclerViewItems();
            // idleUntil sleeps and drains the main looper until Volley's answer has filled the
            // list.
            MyStickActivityTest.idleUntil(() -> !items.isEmpty());
            // Category 2 has three entries; NUMBER_OF_ADS ads go every 3 / 3 + 1 = 2 places.
            assertEquals(6, items.size());
            for (int i = 0; i < 6; i++) {
                // Even positions hold ads and odd positions hold MenuItem categories, starting
                // with an ad.
                assertTrue(items.get(i) instanceof NativeAd == (i % 2 == 0));
                assertTrue(items.get(i) instanceof MenuItem == (i % 2 == 1));
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void displayInterstitialShowsOrLoads() throws Exception {
        sticker1 fragment = startFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The shared helper reads mInterstitialAd by reflection and drives displayInterstitial
        // through both its show path and its load path.
        MyStickActivityTest.assertDisplayInterstitial(MyStickActivityTest.interstitial(fragment), fragment::displayInterstitial);
    }
}
