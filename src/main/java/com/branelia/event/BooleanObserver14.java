package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver14 extends NotifyObserver<Boolean>{
}
