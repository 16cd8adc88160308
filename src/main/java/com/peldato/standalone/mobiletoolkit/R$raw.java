/*
 * Identifiers for two raw resources, pico_start and pico_end, as integer constants.
 */
package com.peldato.standalone.mobiletoolkit;

public final class R$raw     {
        public static final int pico_end         = 2131165261;
        public static final int pico_start       = 2131165262;
    }
