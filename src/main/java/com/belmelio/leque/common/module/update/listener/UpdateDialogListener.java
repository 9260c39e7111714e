/*
 * Callbacks of UpdateDialog.checkUpdate: onStart before the request, then onUpdate, onNoUpdate or
 * onFailed by the answer.
 */
package com.belmelio.leque.common.module.update.listener;

import com.belmelio.leque.common.module.update.model.UpdateInfo;

public interface UpdateDialogListener {
    void onProgress(int progress);

    void onStart();

    void onUpdate(UpdateInfo info);

    void onNoUpdate();

    void onFailed();
}
