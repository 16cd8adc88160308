package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver13 extends NotifyObserver<Boolean>{
}
