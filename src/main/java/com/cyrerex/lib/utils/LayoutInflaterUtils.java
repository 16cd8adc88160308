package com.cyrerex.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout through the LayoutInflater of the given context.
 */
public class LayoutInflaterUtils {

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null);
    }

    /** With a parent, the view is attached to it, as LayoutInflater.inflate(int, ViewGroup) does. */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }
}
