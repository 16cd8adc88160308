package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver3 extends NotifyObserver<Boolean>{
}
