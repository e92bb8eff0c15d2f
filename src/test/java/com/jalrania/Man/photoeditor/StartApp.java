/*
 * Builds MainActivity and prints the first ad slot, the text of every grid item and each
 * bottom-navigation title. Disabled titles are marked.
 */
package com.jalrania.Man.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from its launcher, MainActivity, and prints what the first screen
 * shows. Not one of the tests: run it with mvn test -Dtest=StartApp (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Small ad (first): " + text(((ViewGroup) activity.findViewById(R.id.first)).getChildAt(0)));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Creates and binds a holder for each position directly, so every item is printed whether
        // or not the grid laid it out.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("Grid " + i + ": " + text(holder.itemView));
        }
        Menu menu = ((android.support.design.widget.BottomNavigationView) activity.findViewById(R.id.navigation1)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Navigation: " + menu.getItem(i).getTitle() + (menu.getItem(i).isEnabled() ? "" : " (disabled)"));
        }
    }

    /**
     * Gives an ad view's headline text, or else the text of the view's R.id.title TextView; a view
     * with neither throws.
     */
    private static String text(View view) {
        if (view instanceof NativeAdView) {
            return "ad: " + ((TextView) ((NativeAdView) view).getHeadlineView()).getText();
        }
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }
}
