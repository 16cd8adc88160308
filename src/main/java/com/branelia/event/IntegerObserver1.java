package com.branelia.event;

/*
integer泛型Observer
 */
public interface IntegerObserver1 extends NotifyObserver<Integer>{
}
