package com.alrara.mydream11.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.alrara.mydream11.R;
import com.bumptech.glide.Glide;

/**
 * Image loading through Glide, one style per kind of picture.
 */
public class GlideTools {

    /** User and player pictures; the default header stands in while loading and on failure. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_header)
                .error(R.mipmap.ic_header)
                .into(imageView);
    }

    /** Round captain / vice-captain heads. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .circleCrop()
                .placeholder(R.mipmap.ic_default_cicle_head)
                .error(R.mipmap.ic_default_cicle_head)
                .into(imageView);
    }

    /** Team flags and logos, shown whole. */
    public static void loadMatchImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .fitCenter()
                .into(imageView);
    }
}
