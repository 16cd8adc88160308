package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver2<M, B> extends NotifyObserver<B>{

    /**
     * The flag alone; an observer that wants the song too overrides notify(model, flag) instead,
     * and this hands the flag on to it with no song.
     */
    @Override
    default void notify(B flag) {
        notify(null, flag);
    }

    /**
     * The song the player's answer is about, and the answer: true when the song played to its
     * end, false when it could not be played. Observers written for the flag alone get only the
     * flag. Each observer overrides one of the two notify methods.
     */
    default void notify(M model, B flag) {
        notify(flag);
    }
}
