/*
 * Declares a ComponentException subtype for list box selection-mode errors, created with no
 * message or with one passed to the parent.
 */
package io.ixbelix.uibuilder.components.listbox.exception;

import io.ixbelix.uibuilder.api.exceptions.ComponentException;

public class UIBuilderListBoxSelectionModeException extends ComponentException {

    public UIBuilderListBoxSelectionModeException() {
    }

    public UIBuilderListBoxSelectionModeException(String message) {
        super(message);
    }

}
