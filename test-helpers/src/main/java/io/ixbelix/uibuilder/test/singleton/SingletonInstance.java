/*
 * Runtime-visible marker for fields that carries the class named in its value.
 */
package io.ixbelix.uibuilder.test.singleton;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingletonInstance {
    Class<?> value();
}
