package com.branelia.event;

/*
String泛型参数的Observer
 */
public interface StringObserver4 extends NotifyObserver<String>{
}
