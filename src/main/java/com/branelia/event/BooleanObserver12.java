package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver12 extends NotifyObserver<Boolean>{
}
