/*
 * FormException for special binds and the base of FormCollectionSpecialBindException.
 */
package io.ixbelix.uibuilder.components.form.exception;

public class FormSpecialBindException extends FormException {

    public FormSpecialBindException(String message) {
        super(message);
    }
}
