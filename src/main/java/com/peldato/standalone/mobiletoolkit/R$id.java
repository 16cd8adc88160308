/*
 * Integer view identifiers, one per named view such as the microphone image, progress bar and
 * prompt text; as compile-time constants, their values are inlined where used.
 */
package com.peldato.standalone.mobiletoolkit;

public final class R$id     {
        public static final int FrameLayout01            = 2131690562;
        public static final int cancel_button            = 2131690377;
        public static final int microphoneImage  = 2131691175;
        public static final int progressbar      = 2131691177;
        public static final int promptTextView   = 2131691174;
        public static final int updateText      = 2131691178;
        public static final int WaveView     = 2131691176;
    }
