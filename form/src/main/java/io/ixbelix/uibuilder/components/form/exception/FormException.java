/*
 * Unchecked exception for form errors, extending the framework's runtime exception. It offers
 * three constructors: message only, cause only, or both.
 */
package io.ixbelix.uibuilder.components.form.exception;

import io.ixbelix.uibuilder.api.exceptions.UIBuilderRuntimeException;

/**
 * Base of the form's exceptions.
 */
public class FormException extends UIBuilderRuntimeException {

    public FormException(String message) {
        super(message);
    }

    public FormException(Throwable cause) {
        super(cause);
    }

    public FormException(String message, Throwable cause) {
        super(message, cause);
    }
}
