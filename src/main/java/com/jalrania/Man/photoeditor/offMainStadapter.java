/*
 * Binds an array of drawable ids to sticker_item cells, one cell per array entry. Taps go to an
 * optional listener, which receives the tapped drawable id rather than the position, so callers
 * branch on the id itself.
 */
package com.jalrania.Man.photoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The offline sticker grid of MyStickActivity: one cell per drawable. */
public class offMainStadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int[] stickers;
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnRecyclerViewItemClickListener onItemClickListener;

    public offMainStadapter(Context context, int[] stickers, String[] names) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener captures this cell's id; the listener is reset on each bind,
        // so a recycled cell reports its current drawable.
        final int resid = stickers[position];
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(resid);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The resource id is passed rather than the position; MyStickActivityTest
                    // shows odd and even ids then take different paths.
                    onItemClickListener.onItemClick(view, resid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array is kept by reference, so its length fixes the cell count.
        return stickers.length;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resid);
    }
}
