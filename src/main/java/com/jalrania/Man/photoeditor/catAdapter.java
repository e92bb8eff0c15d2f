/*
 * Maps each list entry to one of three view types by its runtime class: app-install ad, content
 * ad, or anything else as a category cell. onCreateViewHolder picks the layout for that type.
 * onBindViewHolder tests the class again, handing ads to sticker1's static populate methods and
 * every other entry to bindItem. MyStickAdapter overrides bindItem to show server stickers instead
 * of newstickr categories. Ads and items share one list, so positions count both.
 */
package com.jalrania.Man.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

/**
 * The category grid of sticker1. A newstickr cell shows its first sticker and title and opens
 * MyStickActivity for its category; native ads spliced into the list show in the small ad
 * layouts.
 */
public class catAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 0 is what any entry that is not one of the two ad classes gets, and the tests treat a
     * nonzero type as an ad.
     */
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int CONTENT_AD_VIEW_TYPE = 2;
    /**
     * Package-private, used to inflate every cell and to start MyStickActivity from a category
     * tap.
     */
    final Context context;
    private final List<Object> items;

    public catAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NativeAppInstallAd) {
            return APP_INSTALL_AD_VIEW_TYPE;
        } else if (item instanceof NativeContentAd) {
            return CONTENT_AD_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default layout for item cells, replaced only for the two ad types.
        int layout = R.layout.sticker_item;
        if (viewType == APP_INSTALL_AD_VIEW_TYPE) {
            layout = R.layout.small_app_install;
        } else if (viewType == CONTENT_AD_VIEW_TYPE) {
            layout = R.layout.smal_content;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view, and
        // child views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAppInstallAd) {
            // The cast holds only because onCreateViewHolder inflated the matching ad layout for
            // this view type, whose root is that ad view class.
            sticker1.populateAppInstallAdView((NativeAppInstallAd) item, (NativeAppInstallAdView) holder.itemView);
        } else if (item instanceof NativeContentAd) {
            sticker1.populateContentAdView((NativeContentAd) item, (NativeContentAdView) holder.itemView);
        } else {
            // Every non-ad entry goes here, so subclasses bind their own item class by overriding
            // bindItem.
            bindItem(item, holder.itemView);
        }
    }

    void bindItem(Object item, View view) {
        // A non-ad entry that is not a newstickr throws ClassCastException here, which is why
        // MyStickAdapter overrides this method.
        final newstickr sticker = (newstickr) item;
        ((ImageView) view.findViewById(R.id.image)).setImageResource(sticker.getImage());
        ((TextView) view.findViewById(R.id.title)).setText(sticker.getName());
        // The listener is replaced on every bind, so a recycled cell opens the category it shows
        // now, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyStickActivity.class);
                // MyStickActivity reads these two extras; tapping Emoji sends categoryId 22 and
                // the name Emoji.
                intent.putExtra("categoryId", sticker.getCategoryId());
                intent.putExtra("categoryname", sticker.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts ads and items alike, since both sit in the same list.
        return items.size();
    }
}
