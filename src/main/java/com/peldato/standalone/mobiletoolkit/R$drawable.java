/*
 * Integer drawable identifiers for gray, green, red, yellow and microphone, held as compile-time
 * constants.
 */
package com.peldato.standalone.mobiletoolkit;

public final class R$drawable     {
        public static final int gray     = 2130838070;
        public static final int green    = 2130838071;
        public static final int microphone       = 2130838571;
        public static final int red      = 2130838815;
        public static final int yellow   = 2130839365;
    }
