/*
 * Unchecked exception type for the multi-select grid mode, carrying no message.
 */
package io.ixbelix.uibuilder.components.grid.exception;

public class GridMultiSelectModeException extends RuntimeException {
}
