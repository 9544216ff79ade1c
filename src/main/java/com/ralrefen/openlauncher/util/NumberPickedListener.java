/*
 * Receives the value chosen in NumberPickerDialog.show when OK is pressed.
 */
package com.ralrefen.openlauncher.util;

public interface NumberPickedListener {
    void onNumberPicked(int number);
}
