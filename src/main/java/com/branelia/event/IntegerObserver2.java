package com.branelia.event;

/*
integer泛型Observer
 */
public interface IntegerObserver2 extends NotifyObserver<Integer>{
}
