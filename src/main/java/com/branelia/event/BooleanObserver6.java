package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver6 extends NotifyObserver<Boolean>{
}
