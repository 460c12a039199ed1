/*
 * FormException raised about a resettable field, carrying only a message.
 */
package io.ixbelix.uibuilder.components.form.exception;

public class FormResettableFieldException extends FormException {
    public FormResettableFieldException(String message) {
        super(message);
    }
}
