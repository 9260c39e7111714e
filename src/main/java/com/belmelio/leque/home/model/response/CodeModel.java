package com.belmelio.leque.home.model.response;

import java.io.Serializable;

/**
 * The open_door reply: the door code shown as a QR code.
 */
public class CodeModel implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
