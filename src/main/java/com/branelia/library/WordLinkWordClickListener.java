/*
 * Handles a tap on a word tile in the word-link game, the counterpart of the picture-card
 * listener. The tile's trimmed text becomes selectedWord and is spoken. If no card is chosen yet,
 * the tile is enlarged to mark it. Otherwise checkMatch decides between hiding the matched tile
 * and card, or resetting the selection.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;

class WordLinkWordClickListener implements View.OnClickListener {
    final GameWordLinkActivity activity;

    WordLinkWordClickListener(GameWordLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // selectedWord is set before the branches below, so checkMatch sees this word.
        activity.selectedWord = ((TextView) view).getText().toString().trim();
        activity.speakWord(activity.selectedWord);

        if (activity.selectedCard == null) {
            // Every word tile first shrinks to px_170 by px_180, and then the tapped tile grows to
            // px_200 by px_210. Only one tile stays enlarged.
            for (TextView textView : activity.wordviewlist) {
                int width = (int) activity.getResources().getDimension(R.dimen.px_170);
                int height = (int) activity.getResources().getDimension(R.dimen.px_180);
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.height = height;
                params.width = width;
                textView.setLayoutParams(params);
            }

            int width = (int) activity.getResources().getDimension(R.dimen.px_200);
            int height = (int) activity.getResources().getDimension(R.dimen.px_210);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            params.width = width;
            view.setLayoutParams(params);
        } else if (activity.checkMatch()) {
            view.setVisibility(View.INVISIBLE);
            // Only the ImageView that is the same object as selectedImage is hidden, because the
            // comparison is by reference.
            for (ImageView imageView : activity.gameviewlist) {
                if (imageView == activity.selectedImage) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            // isAllFinished is checked after each match, and loadGame is called when it returns
            // true.
            if (activity.isAllFinished()) {
                activity.loadGame();
            }
        } else {
            activity.resetSelection();
        }
    }
}
