/*
 * Lets a component hold a predicate over PropertyValidityDescriptor values, read and replaced
 * through a getter and setter pair.
 */
package io.ixbelix.uibuilder.components.form;

import io.ixbelix.uibuilder.components.form.validator.PropertyValidityDescriptor;

import java.util.function.Predicate;

public interface PropertyValidityDescriptorFilterable {

    Predicate<PropertyValidityDescriptor> getPropertyValidityDescriptorPredicate();
    void setPropertyValidityDescriptorPredicate(Predicate<PropertyValidityDescriptor> propertyValidityDescriptorPredicate);

}
