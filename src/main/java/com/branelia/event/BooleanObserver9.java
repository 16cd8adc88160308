package com.branelia.event;

/*
boolean泛型参数的Observer
 */
public interface BooleanObserver9 extends NotifyObserver<Boolean>{
}
