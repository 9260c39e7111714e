/*
 * Declares two callbacks, reset and apply; no call order is imposed between them.
 */
package com.belmelio.leque.setting.listener;

public interface SettingListener {


    void reset();
    void apply();

}
