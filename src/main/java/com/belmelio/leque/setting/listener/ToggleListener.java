package com.belmelio.leque.setting.listener;

public interface ToggleListener {

    /**
     * Visibility and selection are separate calls; this interface ties neither one to the other.
     */
    void setVisible(boolean visible);
    void setSelected(boolean enable);
}
