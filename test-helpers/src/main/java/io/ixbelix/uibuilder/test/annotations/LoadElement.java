package io.ixbelix.uibuilder.test.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate a parameter or a field with this annotation in order to load the
 * UI definition for the controller.
 */
@Target({ ElementType.PARAMETER, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface LoadElement {

    // Marks an attribute as not given, since annotation attributes cannot default to null.
    String DEFAULT = "--DEFAULT---";

    /**
     * Resource idetification for the json containing the
     * UI definition for the element in question.
     * @return Resource idetification.
     */
    String value();

    /**
     * Element name where the resource can be found.
     * If not empty, no binder and controller bean annotations will be searched from
     * the json object and controller will be instantiated, instead controller of
     * the supplied element name will be linked in.
     * @return Element name.
     */
    String elemantName() default DEFAULT;

    /**
     * Element id where the resource can be found.
     * If not empty, no binder and controller bean annotations will be searched from
     * the json object and controller will be instantiated, instead controller of
     * the supplied element id will be linked in. Element name will not be used.
     * @return Element id.
     */
    String id() default DEFAULT;
}
