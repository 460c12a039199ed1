/*
 * Server event for the client form-ready DOM event; the same event also resynchronises the
 * readonly property in UIBuilderFormBase.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

@DomEvent("form-ready")
public class FormReadyEvent extends ComponentEvent<UIBuilderForm> {
    public FormReadyEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }
}
