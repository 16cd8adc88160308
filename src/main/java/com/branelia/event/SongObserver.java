package com.branelia.event;

import com.branelia.network.model.MooerBaseSongModel;

/*
song泛型Observer
 */
public interface SongObserver extends NotifyObserver<MooerBaseSongModel>{
}
