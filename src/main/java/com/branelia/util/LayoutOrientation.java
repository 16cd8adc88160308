/*
 * Enumerates a layout direction: none, horizontal or vertical.
 */
package com.branelia.util;

public enum LayoutOrientation {
	NONE, HORIZONTAL, VERTICAL
}
