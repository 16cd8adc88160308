/*
 * Photo-selection callback that sends the chosen picture as a type-4 message, passing the rotated
 * URL and ignoring the plain one.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class PhotoSelectedHandlerA implements BaseFragmentActivity.SelectPhotoCallback {
		
		final GroupChatFragment fragment;
		
		PhotoSelectedHandlerA(GroupChatFragment fragment){
			this.fragment=fragment;
		}

		@Override
		public void onSelectPhoto(String url, String rotateUrl) {
			// 4: 图片消息
			fragment.sendMessage(4, rotateUrl);
		}
	
}
