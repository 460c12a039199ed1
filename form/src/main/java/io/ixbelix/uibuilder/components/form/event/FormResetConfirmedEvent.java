/*
 * Server event mapped from the client reset-confirmed DOM event, carrying only the source form and
 * whether it came from the client.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

@DomEvent("reset-confirmed")
public class FormResetConfirmedEvent extends ComponentEvent<UIBuilderForm> {

    public FormResetConfirmedEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
