/*
 * Collection-specific FormSpecialBindException, so catching FormSpecialBindException also catches
 * this one.
 */
package io.ixbelix.uibuilder.components.form.exception;

public class FormCollectionSpecialBindException extends FormSpecialBindException {

    public FormCollectionSpecialBindException(String message) {
        super(message);
    }

}
