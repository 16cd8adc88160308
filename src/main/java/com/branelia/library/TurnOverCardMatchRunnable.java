package com.branelia.library;

import com.cyrerex.lib.utils.GyLog;

class TurnOverCardMatchRunnable implements Runnable {
    final TurnOverCardClickListener owner;

    TurnOverCardMatchRunnable(TurnOverCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An odd flip count means only the first card of a pair is open
        if (owner.activity.frontCount == 0 || owner.activity.frontCount % 2 != 0) {
            // Records the first card's word and waits for the second card.
            owner.activity.currentWordId = owner.model.wordid;
            GyLog.e("model1 = model-----------------");
            return;
        }

        owner.activity.previousWordId = owner.model.wordid;
        // If no first word was recorded, no comparison and no flag reset happen.
        if (owner.activity.currentWordId != null) {
            // Equal word ids form a pair. IsLongNext makes the next tap's unlock wait 1000 ms.
            if (owner.activity.currentWordId.equals(owner.activity.previousWordId)) {
                owner.activity.IsLongNext = true;
                owner.activity.onCardsMatched(owner.activity.currentWordId);
            } else {
                owner.activity.playCorrectSound();
                // On a mismatch the unmatched cards are turned back.
                owner.activity.resetUnmatchedCards();
            }

            // Both outcomes clear the turn flags on every card, so the next pair starts from zero.
            for (int i = 0; i < owner.activity.cardlist.size(); i++) {
                owner.activity.cardlist.get(i).isTurn = false;
                owner.activity.cardlist.get(i).isCurTurn = false;
            }

            owner.activity.previousWordId = null;
            owner.activity.currentWordId = null;
        }
    }
}
