/*
 * Handles the translation response for a word lookup started from a TtsBaseActivity, and the
 * loading indicator hides first in every case. A successful response with at least one word entry
 * stores each entry through a WordDbManager and then shows the word dialog for the looked-up word.
 * An unsuccessful or empty response, or a failed request, shows the word-not-found toast instead.
 */
package com.branelia.activity;

import com.branelia.db.WordDbManager;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.WordTranslationResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class WordLookupCallback extends QmCallback<WordTranslationResponse> {

	final TtsBaseActivity activity;
	final String word;
	WordLookupCallback(TtsBaseActivity acti, String str) {
		activity = acti;
		word = str;
	}
	
	public void saveWords(WordTranslationResponse response) {
		activity.showLoading(false);
		if (response.isSuccess() && response.wordInfos != null && response.wordInfos.size() > 0) {
			WordDbManager wordDbManager = new WordDbManager(activity);        
			
			// The finally block closes the database even when storing an entry throws, so an
			// exception skips the dialog but leaves no handle open.
			try {
			
				for(WordModel model : response.wordInfos) {
					wordDbManager.storeWordInfo(model);
				}
				
			}finally {
				if (wordDbManager != null) {
					wordDbManager.closeDB();
				}
			}				
					
			activity.showWordDialog(word);
			
		} else {	
			ToastUtils.showToast(activity, activity.getString(R.string.word_not_find));
		}	
	}
	
	public void onLookupFailed(WordTranslationResponse response,Throwable e) {
		activity.showLoading(false);		
		ToastUtils.showToast(activity, activity.getString(R.string.word_not_find));
	}
	
	@Override
	public void onFailed(WordTranslationResponse result, Throwable e) {
		onLookupFailed(result, e);
	}

	@Override
	public void onSuccess(WordTranslationResponse result) {
		saveWords(result);
	}

}
