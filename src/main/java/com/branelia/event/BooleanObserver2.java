package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver2 extends NotifyObserver<Boolean>{
}
