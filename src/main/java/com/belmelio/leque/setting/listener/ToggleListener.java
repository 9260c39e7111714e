package com.belmelio.leque.setting.listener;

public interface ToggleListener {

    /**
     * The reset result and selection are separate calls; this interface ties neither one to the other.
     */
    void onResetResult(boolean visible);
    void setSelected(boolean enable);
}
