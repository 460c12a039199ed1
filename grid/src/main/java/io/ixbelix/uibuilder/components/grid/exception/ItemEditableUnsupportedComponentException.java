/*
 * Exception in the UIBuilderRuntimeException hierarchy that holds just the message given to its
 * constructor.
 */
package io.ixbelix.uibuilder.components.grid.exception;

import io.ixbelix.uibuilder.api.exceptions.UIBuilderRuntimeException;

public class ItemEditableUnsupportedComponentException extends UIBuilderRuntimeException {
    public ItemEditableUnsupportedComponentException(String message) {
        super(message);
    }
}
