/*
 * Turns a translation response for a word into local storage plus a dialog for a TtsBaseActivity,
 * and either outcome hides the loading indicator first. When the response succeeds and carries one
 * or more word entries, each entry is written through a WordDbManager and the dialog for the
 * requested word opens afterwards. Failure, an unsuccessful flag or an empty entry list leads only
 * to the word-not-found toast.
 */
package com.branelia.activity;

import com.branelia.db.WordDbManager;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.WordTranslationResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class WordSaveCallback extends QmCallback<WordTranslationResponse> {

	final TtsBaseActivity activity;
	final String word;
	WordSaveCallback(TtsBaseActivity acti, String str) {
		activity = acti;
		word = str;
	}
	
	public void saveWords(WordTranslationResponse response) {
		activity.showLoading(false);
		if (response.isSuccess() && response.wordInfos != null && response.wordInfos.size() > 0) {
			WordDbManager wordDbManager = new WordDbManager(activity);        
			
			// The database is closed in finally, so a store that throws still releases it, and the
			// dialog is then not shown.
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
