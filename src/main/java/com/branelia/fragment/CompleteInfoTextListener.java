/*
 * Forwards observed strings to the fragment's name field. Null or empty strings are ignored, which
 * leaves the current text in place.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.StringObserver1;

class CompleteInfoTextListener implements StringObserver1 {
  final CompleteInfoFragment2 fragment;
  
  CompleteInfoTextListener(CompleteInfoFragment2 fragment) {
    this.fragment = fragment;
  }
  
  public void onInfoReceived(String text) {
    if(!TextUtils.isEmpty(text)) {
      fragment.nameText.setText(text);
    }
  }
  @Override
  public void notify(String info) {
    onInfoReceived(info);
  }
}
