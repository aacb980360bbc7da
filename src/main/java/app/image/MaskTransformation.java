package app.image;

import android.text.method.ReplacementTransformationMethod;

/**
 * Input mask of the PAN number field: letters are shown in upper case, as on the card; the text
 * itself is not changed.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
