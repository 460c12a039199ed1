/*
 * Vaadin creates one of these per DOM event through the (source, fromClient) constructor, which
 * @DomEvent classes must have, and delivers it to the form's listeners for this type.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

/**
 * Mapped from the client "form-field-value-change" DOM event.
 */
@DomEvent("form-field-value-change")
public class FormFieldValueChangeEvent extends ComponentEvent<UIBuilderForm> {

    public FormFieldValueChangeEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
