/*
 * Re-exports the app's player view layout id under the sdk package.
 */
package com.belbebex.sdk;

public final class LayoutIds {

	public static final int view_custom_player_view = com.belbebex.guaeng.R.layout.view_custom_player_view;
}
