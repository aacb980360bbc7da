/*
 * Picks display colors from a fixed palette, either at random, by position or by a character sum
 * of a name, and shifts an RGB color darker or lighter by a fraction. The two shifters split the
 * int into red, green and blue bytes, scale each one and rebuild an opaque color, so any alpha in
 * the input is dropped.
 */
package com.alrara.mydream11.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.Random;

public class ColorUtils {
    /**
     * One shared generator serves every call to the no-argument randomColor.
     */
    private static Random random = new Random();
    public static String[] colors = {
            "#FFA01E",
            "#00B137",
            "#C61D23",
            "#3877A8",
            "#B5B5B5",
            "#ffff00"

    };

    public static String randomColor() {
        return colors[random.nextInt(colors.length)];
    }

    public static String randomColor(int position) {
        // position must not be negative, since Java's % would then give a negative index.
        return colors[position % colors.length];
    }

    public static String randomColor(String name) {
        char[] chars = name.toCharArray();
        int sumAscii = 0;
        for (char ch : chars) {
            // Each char adds its UTF-16 code, so "AB" gives 65 + 66 = 131, and 131 % 6 = 5 picks
            // the last entry; an empty name picks the first.
            sumAscii += ch;
        }
        return colors[sumAscii % colors.length];
    }

    /**
     * 获取Bitamp   强制转换     BitmapDrawable
     */
    public static Bitmap getBitmap(ImageView iv) {
        // Throws if the view holds no drawable or one that is not a BitmapDrawable.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    // 处理颜色变深,负值变浅。
    public static int setColorBurn(int temp, float percent) {
        // 改变颜色变暗
        int r = (temp >> 16) & 0xFF;
        int g = (temp >> 8) & 0xFF;
        int b = (temp) & 0xFF;
        // Example: a channel of 255 with percent 0.5 gives floor(127.5) = 127; the 255 cap only
        // matters for a negative percent, and there is no lower bound.
        int newR = Math.min(255, (int) Math.floor(r * (1 - percent)));
        int newG = Math.min(255, (int) Math.floor(g * (1 - percent)));
        int newB = Math.min(255, (int) Math.floor(b * (1 - percent)));
        return Color.rgb(newR, newG, newB);
    }

    // 处理颜色变浅,负值变深。
    public static int setColorShallow(int temp, float percent) {
        // 改变颜色变亮
        int r = (temp >> 16) & 0xFF;
        int g = (temp >> 8) & 0xFF;
        int b = (temp) & 0xFF;
        // Example: a channel of 128 with percent 0.5 gives 192, and 255 with percent 1 gives 510,
        // which is capped to 255.
        int newR = Math.min(255, (int) Math.floor(r * (1 + percent)));
        int newG = Math.min(255, (int) Math.floor(g * (1 + percent)));
        int newB = Math.min(255, (int) Math.floor(b * (1 + percent)));
        return Color.rgb(newR, newG, newB);
    }
}
