package com.branelia.event;

/*
String泛型参数的Observer
 */
public interface StringObserver2 extends NotifyObserver<String>{
}
