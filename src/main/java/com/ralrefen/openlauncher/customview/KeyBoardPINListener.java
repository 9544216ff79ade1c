/*
 * Receives the finished code from KeyBoardPIN once every place is filled.
 */
package com.ralrefen.openlauncher.customview;

public interface KeyBoardPINListener {
    void onDone(String code);
}
