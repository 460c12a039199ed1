/*
 * Server event raised when the form element dispatches a cancel DOM event; addFormCancelListener
 * receives it.
 */
package io.ixbelix.uibuilder.components.form.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.form.UIBuilderForm;

@DomEvent("cancel")
public class FormCancelEvent extends ComponentEvent<UIBuilderForm> {

    public FormCancelEvent(UIBuilderForm source, boolean fromClient) {
        super(source, fromClient);
    }

}
