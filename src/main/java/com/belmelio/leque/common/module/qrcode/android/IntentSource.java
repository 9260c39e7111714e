package com.belmelio.leque.common.module.qrcode.android;

/**
 * Where the scan request came from.
 */
public enum IntentSource {
    NONE
}
