/*
 * Server event mapped from the client form-item-assigned DOM event, delivered to listeners added
 * through addFormItemAssignedListener.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

@DomEvent("form-item-assigned")
public class FormItemAssignedEvent extends ComponentEvent<UIBuilderForm> {

    public FormItemAssignedEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
