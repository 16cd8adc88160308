package com.peldato.mobiletoolkit;

/**
 * Told by PeldaToSensorUtil when the phone is held to the ear and when it is shaken.
 */
public interface PeldaToSensorListener {

    void onEnterCallMode();

    void onShaked();
}
