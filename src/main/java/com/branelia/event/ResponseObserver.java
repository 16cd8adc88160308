/*
 * Observer whose notices carry a ResponseData, keyed under its own name.
 */
package com.branelia.event;

public interface ResponseObserver extends NotifyObserver<ResponseData> {
}
