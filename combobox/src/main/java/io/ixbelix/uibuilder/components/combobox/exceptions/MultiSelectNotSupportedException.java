/*
 * Unchecked exception raised when more than one item is pushed into a single-select combo box, as
 * the master connector's setSelectedItems does.
 */
package io.ixbelix.uibuilder.components.combobox.exceptions;

public class MultiSelectNotSupportedException extends IllegalStateException {

    public MultiSelectNotSupportedException() {
    }

    public MultiSelectNotSupportedException(String s) {
        super(s);
    }

    public MultiSelectNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public MultiSelectNotSupportedException(Throwable cause) {
        super(cause);
    }
}
