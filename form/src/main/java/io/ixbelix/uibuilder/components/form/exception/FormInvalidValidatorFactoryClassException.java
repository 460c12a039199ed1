/*
 * FormException for an invalid validator factory class; its constructors take a message, a cause
 * or both, so an underlying error can be kept as the cause.
 */
package io.ixbelix.uibuilder.components.form.exception;

public class FormInvalidValidatorFactoryClassException extends FormException {

    public FormInvalidValidatorFactoryClassException(String message) {
        super(message);
    }

    public FormInvalidValidatorFactoryClassException(Throwable cause) {
        super(cause);
    }

    public FormInvalidValidatorFactoryClassException(String message, Throwable cause) {
        super(message, cause);
    }
}
