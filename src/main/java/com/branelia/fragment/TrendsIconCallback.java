/*
 * Observer that sends the chosen trends icon as a type-7 message, using the model's id as the
 * message content.
 */
package com.branelia.fragment;

import com.branelia.event.TrendsIconObserver;
import com.branelia.network.model.TrendsIconModel;

class TrendsIconCallback implements TrendsIconObserver{
	
	final GroupChatFragment fragment;
	
	TrendsIconCallback(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void notify(TrendsIconModel model) {
		// 7: 动态表情消息
		fragment.sendMessage(7, model.id);
	}
}
