package io.ixbelix.uibuilder.test.controllerbean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate mock controller bean interface or class with this annotation in order
 * to make it rediscoverable for the element linker
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MockControllerBean {
}
