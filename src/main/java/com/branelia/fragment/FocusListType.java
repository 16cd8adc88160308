/*
 * Three constants, FOCUS, FUNS and VISITOR, whose ordinals follow this declaration order.
 */
package com.branelia.fragment;

public enum FocusListType {
	FOCUS, FUNS, VISITOR
}
