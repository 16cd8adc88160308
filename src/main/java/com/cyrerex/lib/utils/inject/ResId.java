/*
 * Runtime-retained field annotation holding the view id that Injector looks up for the marked
 * field.
 */
package com.cyrerex.lib.utils.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ResId {
    int value();
}
