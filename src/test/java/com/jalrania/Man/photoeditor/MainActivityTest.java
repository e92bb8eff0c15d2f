package com.jalrania.Man.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsCategoriesWithAdsNavigationAndSmallAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // 28 categories and the 7 ads of loadNativeAd1, spliced in every 28 / 7 + 1 = 5 places.
        assertEquals(35, adapter.getItemCount());
        for (int i = 0; i < 35; i++) {
            assertEquals("position " + i, i % 5 == 0, adapter.getItemViewType(i) != 0);
        }
        TextView title = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        assertEquals("Balloon", title.getText().toString());

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation1)).getMenu();
        assertEquals(5, menu.size());
        for (int i = 0; i < 5; i++) {
            assertFalse(menu.getItem(i).isEnabled());
        }
        ViewGroup first = activity.findViewById(R.id.first);
        assertTrue(first.getChildAt(0) instanceof NativeAdView);
    }
}
