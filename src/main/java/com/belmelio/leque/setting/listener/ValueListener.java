/*
 * Receives a new string value, a checked state and a refresh request.
 */
package com.belmelio.leque.setting.listener;

public interface ValueListener {

    void setValue(String newValue);
    void setChecked(boolean isChecked);
    void refresh();
}
