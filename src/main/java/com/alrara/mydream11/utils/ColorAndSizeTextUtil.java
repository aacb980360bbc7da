/*
 * Wraps the text in a SpannableString, gets the match ranges from find, and sets fresh spans on
 * every range before giving the result to the TextView. Both public methods share find, so their
 * matching rules are the same.
 */
package com.alrara.mydream11.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a text with every occurrence of the given keys styled. Keys are found ignoring case.
 */
public class ColorAndSizeTextUtil {

    /** Colours the keys with a colour resource. */
    public static void setColorText(TextView textView, String text, String[] keys, int colorRes) {
        SpannableString span = new SpannableString(text);
        // Resolves the colour resource to an ARGB value once, for all ranges.
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        for (int[] range : find(text, keys)) {
            // A new span object is made per range, since setting one span object again on the same
            // text only moves it.
            span.setSpan(new ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /** Gives the keys a text size in px, bold if asked, and a colour value. */
    public static void setSubTextSize(TextView textView, String text, String[] keys, float textSize,
                                      boolean bold, int color) {
        SpannableString span = new SpannableString(text);
        for (int[] range : find(text, keys)) {
            // The size is cast to whole pixels, so 14.7 becomes 14.
            span.setSpan(new AbsoluteSizeSpan((int) textSize), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(Typeface.BOLD), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }

    /**
     * Returns start and end offsets for each match. Each key resumes its search after its previous
     * match, so its own matches never overlap: in "aaaa" the key "aa" gives 0–2 and 2–4. Empty
     * keys are skipped because indexOf would keep finding them at the same index forever.
     */
    private static List<int[]> find(String text, String[] keys) {
        List<int[]> ranges = new ArrayList<>();
        String lower = text.toLowerCase(Locale.ROOT);
        for (String key : keys) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            String k = key.toLowerCase(Locale.ROOT);
            for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
                ranges.add(new int[]{i, i + k.length()});
            }
        }
        return ranges;
    }
}
