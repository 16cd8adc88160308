/*
 * Callbacks that caption rows use to reach their host: ListenClickListener calls showCaptionIcon,
 * ReplayClickListener calls hideCaptionIcon, and CaptionTextClickListener calls onCaptionSelected.
 */
package com.branelia.adapter;

import android.widget.ImageView;

import com.branelia.network.model.HDCaptionModel;

public interface CaptionCallback {
	public void showCaptionIcon(HDCaptionModel caption, ImageView imageView);
	public void hideCaptionIcon(HDCaptionModel caption, ImageView imageView);
	public void onCaptionSelected(String word);
	public void resetCaption();
	public int getCaptionIndex();
}
