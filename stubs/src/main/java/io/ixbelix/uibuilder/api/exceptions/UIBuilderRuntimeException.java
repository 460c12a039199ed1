/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

public class UIBuilderRuntimeException extends RuntimeException {

    public UIBuilderRuntimeException() {
    }

    public UIBuilderRuntimeException(String message) {
        super(message);
    }

    public UIBuilderRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIBuilderRuntimeException(Throwable cause) {
        super(cause);
    }
}
