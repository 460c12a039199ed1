/*
 * FormException signalling an invalid property path, carrying only a message.
 */
package io.ixbelix.uibuilder.components.form.exception;

public class FormInvalidPropertyPathException extends FormException {

    public FormInvalidPropertyPathException(String message) {
        super(message);
    }

}
