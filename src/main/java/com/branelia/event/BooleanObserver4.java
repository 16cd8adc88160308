package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver4 extends NotifyObserver<Boolean>{
}
