package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver10 extends NotifyObserver<Boolean>{
}
