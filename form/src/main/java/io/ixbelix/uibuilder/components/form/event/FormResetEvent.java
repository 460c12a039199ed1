/*
 * Vaadin fires one on the form each time the element sends the event, building it through the
 * (source, fromClient) constructor that DomEvent mapping requires.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

/**
 * Mapped from the client "reset" DOM event.
 */
@DomEvent("reset")
public class FormResetEvent extends ComponentEvent<UIBuilderForm> {

    public FormResetEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
