package com.branelia.event;

/*
String泛型参数的Observer
 */
public interface StringObserver1 extends NotifyObserver<String>{
}
