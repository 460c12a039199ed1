/*
 * Unchecked exception that keeps a caller-supplied message together with the underlying cause that
 * triggered it.
 */
package io.ixbelix.uibuilder.components.multivalue.exception;

public class IllegalMultiValueItemInstantiationException extends RuntimeException {
    public IllegalMultiValueItemInstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
