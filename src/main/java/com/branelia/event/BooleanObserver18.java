package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver18 extends NotifyObserver<Boolean>{
}
