/*
 * Single-method callback; WinJigsawCloseClickListener invokes onAction right after closing its
 * fragment.
 */
package com.branelia.fragment;

public abstract interface ActionCallback
{
	public abstract void onAction();
}
