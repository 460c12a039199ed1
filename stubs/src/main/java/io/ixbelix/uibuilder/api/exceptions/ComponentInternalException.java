/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

public class ComponentInternalException extends ComponentException {

    public ComponentInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
