package com.belmelio.leque.setting.listener;

public interface ToggleListener {

    /**
     * The reset result and selection are separate calls; this interface ties neither one to the other.
     */
    void onResetResult(boolean success);
    void setSelected(boolean enable);
}
