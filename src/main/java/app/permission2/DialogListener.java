/*
 * Receives the rationale dialog's positive and negative clicks, each with its request code.
 */
package app.permission2;

public interface DialogListener {
    void onNegativeClick(int requestCode);

    void onPositiveClick(int requestCode);
}
