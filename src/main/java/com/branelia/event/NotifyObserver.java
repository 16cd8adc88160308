/*
 * notify receives whatever notifyObservers was passed, without a type check there.
 */
package com.branelia.event;

/*
 * 所有观察者需继承这个接口,这样消息通知管理类才能知道是哪种消息
 * */
public interface NotifyObserver<T> {
    public void notify(T data);

}
