/*
 * Unchecked exception that carries only a message, with no wrapped cause.
 */
package io.ixbelix.uibuilder.components.multivalue.exception;

public class IllegalValueItemTypeException extends RuntimeException {
    public IllegalValueItemTypeException(String message) {
        super(message);
    }
}
