/*
 * Unchecked exception for the grid's none selection mode, built with or without a message.
 */
package io.ixbelix.uibuilder.components.grid.exception;

public class GridNoneSelectionModeException extends RuntimeException {

    public GridNoneSelectionModeException() {
    }

    public GridNoneSelectionModeException(String message) {
        super(message);
    }
}
