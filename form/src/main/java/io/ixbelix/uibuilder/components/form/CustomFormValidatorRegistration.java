/*
 * A Vaadin Registration for a custom form validator; each apply overload returns the registration
 * itself, so result targets can be chained before remove is called.
 */
package io.ixbelix.uibuilder.components.form;

import com.vaadin.flow.component.HasValidation;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.components.form.validator.CustomFormValidator;

import java.util.function.Consumer;

public interface CustomFormValidatorRegistration extends Registration {

    /**
     * Routes validation results either into a component's HasValidation state or into a consumer
     * of Result values.
     */
    CustomFormValidatorRegistration apply(HasValidation validation);
    CustomFormValidatorRegistration apply(Consumer<CustomFormValidator.Result> validationConsumer);

}
