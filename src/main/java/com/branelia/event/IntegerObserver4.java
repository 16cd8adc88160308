package com.branelia.event;

/*
integer泛型Observer
 */
public interface IntegerObserver4 extends NotifyObserver<Integer>{
}
