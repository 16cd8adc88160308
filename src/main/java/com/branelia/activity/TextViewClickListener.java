/*
 * On click, reads the TextView's current text and passes it to the activity's speakWord, so later
 * changes to the text are spoken.
 */
package com.branelia.activity;

import android.view.View;
import android.widget.TextView;

class TextViewClickListener implements View.OnClickListener {

	final TtsBaseActivity activity;
	final TextView textView;
	TextViewClickListener(TtsBaseActivity acti, TextView tv) {
		activity = acti;
		textView = tv;
	}
	@Override
	public void onClick(View view) {
		String text = textView.getText().toString();
		activity.speakWord(text);
	}	
}
