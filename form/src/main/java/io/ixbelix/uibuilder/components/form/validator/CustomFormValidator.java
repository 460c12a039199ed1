package io.ixbelix.uibuilder.components.form.validator;

import lombok.Value;

/**
 * Validates the form's item as a whole.
 */
@FunctionalInterface
public interface CustomFormValidator<T> {

    Result validate(T item);

    @Value
    class Result {
        boolean valid;
        String message;
    }
}
