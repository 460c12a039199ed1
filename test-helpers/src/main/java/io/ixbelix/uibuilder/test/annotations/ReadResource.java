package io.ixbelix.uibuilder.test.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate a parameter with the resource path, and it will be
 * provided with the content of the file read into string.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReadResource {

    /**
     * Path to the file to be read into string.
     * @return Path to file.
     */
    String value();

}
