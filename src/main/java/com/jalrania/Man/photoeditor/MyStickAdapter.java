package com.jalrania.Man.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

/**
 * The server sticker grid of MyStickActivity: a Movie cell shows the image at its thumb address,
 * loaded with Volley. Ads show as in catAdapter.
 */
public class MyStickAdapter extends catAdapter {
    private final RequestQueue queue;

    public MyStickAdapter(Context context, List<Object> movies) {
        super(context, movies);
        queue = ((MyStickActivity) context).queue;
    }

    @Override
    void bindItem(Object item, View view) {
        final String thumb = ((Movie) item).getThumb();
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        // A recycled cell may get a newer thumb before the older one arrives.
        image.setTag(thumb);
        image.setImageDrawable(null);
        queue.add(new ImageRequest(thumb, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (thumb.equals(image.getTag())) {
                    image.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
