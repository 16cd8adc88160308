/*
 * Holds the single layout identifier, recognizerintent, as a compile-time integer constant.
 */
package com.peldato.standalone.mobiletoolkit;

public final class R$layout     {
        public static final int recognizerintent = 2130968946;
    }
