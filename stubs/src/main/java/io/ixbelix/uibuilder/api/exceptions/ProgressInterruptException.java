/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

/**
 * Stops a running action; its message tells why.
 */
public class ProgressInterruptException extends UIBuilderRuntimeException {

    public ProgressInterruptException(String message, Throwable cause) {
        super(message, cause);
    }
}
