package com.cyrerex.zxing;

import com.google.zxing.BarcodeFormat;

/**
 * A decoded code as the capture screen hands it on: its text and format, read by zxing core.
 */
public class Result {

    private final String text;
    private final BarcodeFormat format;

    public Result(com.google.zxing.Result result) {
        this.text = result.getText();
        this.format = result.getBarcodeFormat();
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }
}
