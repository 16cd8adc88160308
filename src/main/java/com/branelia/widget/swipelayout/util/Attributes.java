/*
 * Declares the Single and Multiple modes as a nested enum.
 */
package com.branelia.widget.swipelayout.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
