/*
 * Appends a fetched page of books to the book list screen, and on both success and failure ends
 * its pull-to-refresh and loading states.
 */
package com.branelia.library;

import com.branelia.network.model.NewBookResponse;
import com.cyrerex.lib.http.HttpCallback;

class BookListCallback extends HttpCallback<NewBookResponse> {
	final BookListActivity activity;
	BookListCallback(BookListActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onSuccess(NewBookResponse response) {
		activity.showLoading(false);
		activity.bookGridView.onRefreshComplete();
		if (response.isSuccess()) {
			if (response.sceneList != null && response.sceneList.size() > 0) {
				// Items are appended rather than replacing the list, so each page adds to what is
				// shown; a null or empty list adds nothing.
				activity.bookList.addAll(response.sceneList);
			}
			
			// The adapter is refreshed even when no items were added.
			activity.bookAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailed(NewBookResponse response, Throwable error) {
		activity.showLoading(false);
		activity.bookGridView.onRefreshComplete();
	}

}
