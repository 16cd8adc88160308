/*
 * Handles a tap on a picture card in the word-link game. The tapped view's tag indexes cardlist,
 * and the card's word is spoken. If no word is chosen yet, the card is highlighted. Otherwise
 * checkMatch decides between hiding the matched card and word, or resetting the selection.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;

class WordLinkCardClickListener implements View.OnClickListener {
    final GameWordLinkActivity activity;

    WordLinkCardClickListener(GameWordLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedImage = (ImageView) view;
        // The tag must be an Integer within cardlist's range, or the cast or get throws.
        Integer index = (Integer) view.getTag();
        activity.selectedCard = activity.cardlist.get(index);
        String word = activity.selectedCard.word;
        activity.speakWord(word);

        if (activity.selectedWord == null) {
            // All highlights are cleared first, so only the tapped card carries wordlink_checkbg.
            for (int i = 0; i < activity.gameviewlist.size(); i++) {
                activity.gameviewlist.get(i).setBackgroundResource(0);
            }
            view.setBackgroundResource(R.drawable.wordlink_checkbg);
        } else if (activity.checkMatch()) {
            view.setVisibility(View.INVISIBLE);
            // Every word tile whose trimmed text equals the card's word is hidden, including
            // duplicates.
            for (TextView textView : activity.wordviewlist) {
                if (textView.getText().toString().trim().equals(word)) {
                    textView.setVisibility(View.INVISIBLE);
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
