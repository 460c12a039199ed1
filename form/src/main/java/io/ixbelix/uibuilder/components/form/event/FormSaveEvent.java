/*
 * Vaadin creates this through the (source, fromClient) constructor whenever the form's element
 * sends the event, and passes it to listeners registered for this class.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

/**
 * Mapped from the client "save" DOM event.
 */
@DomEvent("save")
public class FormSaveEvent extends ComponentEvent<UIBuilderForm> {

    public FormSaveEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
