/*
 * Lookup table from HDCaptionModel.ScoreColor ordinals to case numbers for switching on a score
 * color. YELLOW maps to 1, RED to 2 and NONE to 3, and every other slot stays 0.
 */
package com.branelia.fragment;

import com.branelia.network.model.HDCaptionModel;

class ScoreColorSwitchMap {
    static final int[] $SwitchMap$com$branelia$network$model$HDCaptionModel$ScoreColor
            = new int[HDCaptionModel.ScoreColor.values().length];

    static {
        // Each entry is filled in its own try block. A constant missing from the enum at runtime
        // leaves only its own slot at 0 and doesn't stop the rest.
        try {
            $SwitchMap$com$branelia$network$model$HDCaptionModel$ScoreColor[HDCaptionModel.ScoreColor.YELLOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$branelia$network$model$HDCaptionModel$ScoreColor[HDCaptionModel.ScoreColor.RED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$branelia$network$model$HDCaptionModel$ScoreColor[HDCaptionModel.ScoreColor.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
    }
}
