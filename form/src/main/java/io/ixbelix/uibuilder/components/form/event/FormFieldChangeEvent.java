/*
 * Vaadin builds this event through the two-argument constructor and hands it to listeners added
 * for this type on a form; fromClient tells whether the browser sent it.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

/**
 * Mapped from the client "form-field-change" DOM event.
 */
@DomEvent("form-field-change")
public class FormFieldChangeEvent extends ComponentEvent<UIBuilderForm> {

    public FormFieldChangeEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
