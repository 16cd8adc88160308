package com.branelia.event;

/*
integer泛型Observer
 */
public interface IntegerObserver3 extends NotifyObserver<Integer>{
}
