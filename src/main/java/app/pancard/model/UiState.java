/*
 * Pairs a text label with a selected flag that starts false.
 */
package app.pancard.model;

public class UiState {
    public boolean selected = false;
    public String label;
}
