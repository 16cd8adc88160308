package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver11 extends NotifyObserver<Boolean>{
}
