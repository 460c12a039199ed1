package io.ixbelix.uibuilder.components.form.validator;

import lombok.Value;

/**
 * Whether one property of the form's item is valid, and why not.
 */
@Value
public class PropertyValidityDescriptor {
    String propertyPath;
    boolean valid;
    String message;
}
