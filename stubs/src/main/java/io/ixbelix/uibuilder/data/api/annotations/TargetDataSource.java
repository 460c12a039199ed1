/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.data.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the data source a repository serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TargetDataSource {

    String name();
}
