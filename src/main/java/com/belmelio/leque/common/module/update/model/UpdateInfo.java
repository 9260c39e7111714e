package com.belmelio.leque.common.module.update.model;

import com.belmelio.leque.home.model.response.RpsCheckVersionModel;

/**
 * The server's answer to the version check, as handed to UpdateDialogListener.onUpdate.
 */
public class UpdateInfo extends RpsCheckVersionModel {
}
