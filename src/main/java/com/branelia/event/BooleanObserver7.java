package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver7 extends NotifyObserver<Boolean>{
}
