/*
 * Checks that a newly created error-handler dialog's element carries the dialog's tag name.
 */
package io.ixbelix.uibuilder.components.errorhandlerdialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ErrorHandlerDialogTest {

    @Test
    void elementHasTheDialogTag() {
        assertEquals("uibuilder-error-handler-dialog", new ErrorHandlerDialog().getElement().getTag());
    }
}
