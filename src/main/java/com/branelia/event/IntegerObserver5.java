package com.branelia.event;

/*
integer泛型Observer
 */
public interface IntegerObserver5 extends NotifyObserver<Integer>{
}
