/*
 * Loads a remote image into an ImageView through Glide, center-cropped, with a loading placeholder
 * and a fixed browser-style User-Agent header on the request.
 */
package com.dorrodor.kdsa.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dorrodor.kdsa.R;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null or empty URL starts no load, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.109 Safari/537.36")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_loading)
                    .into(imageView);
        }

    }
}
