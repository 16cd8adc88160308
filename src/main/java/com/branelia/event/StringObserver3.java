package com.branelia.event;

/*
String泛型参数的Observer
 */
public interface StringObserver3 extends NotifyObserver<String>{
}
