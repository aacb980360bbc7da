/*
 * Input filter that blocks a leading '.', a second decimal separator, and digits beyond a set
 * count after the separator. Returning null accepts the edit unchanged.
 */
package com.alrara.mydream11.widget;

import android.text.InputFilter;
import android.text.Spanned;


public class DecimalDigitsInputFilter  implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int digits) {
        this.decimalDigits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend
    ) {

        // Position of the first '.' or ',' in the current text, or -1 if there is none.
        int dotIndex = -1;

        for (int i = 0, len = dest.length(); i < len; i++)
        {
            char c = dest.charAt(i);
            if (c == '.' || c == ',')
            {
                dotIndex = i;
                break;
            }
        }

        if (source.equals(".") && dstart == 0 && dend == 0) {
            return "";
        }

        if (dotIndex >= 0) {

            if (source.equals(".") || source.equals(",")) {
                return "";
            }
            // Only edits ending after the separator are limited. With 2 digits and text "3.4", 3
            // minus 1 is 2, so a digit is allowed; at "3.45" it is 3, so it is rejected.
            if (dend > dotIndex) {
                if ((dest.length() - dotIndex) > decimalDigits) {
                    return "";
                }
            }
        }

        return null;
    }
}
