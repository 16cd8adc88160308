/*
 * Unchecked exception that Injector throws when a view cannot be found or assigned to a field.
 */
package com.cyrerex.lib.utils.inject;

public class InjectException extends RuntimeException {
    public InjectException(String s) {
        super(s);
    }

    public InjectException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public InjectException(Throwable throwable) {
        super(throwable);
    }
}
