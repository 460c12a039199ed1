/*
 * Vaadin event for a ConfirmDialog, bound through @DomEvent to the client's "value-changed" DOM
 * event.
 */
package io.ixbelix.uibuilder.components.confirmdialog.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.confirmdialog.ConfirmDialog;

@DomEvent(ChangeEvent.VALUE_CHANGED)
public class ChangeEvent extends ComponentEvent<ConfirmDialog> {

    public static final String VALUE_CHANGED = "value-changed";

    public ChangeEvent(ConfirmDialog source) {
        // Fired from code, so isFromClient() returns false.
        super(source, false);
    }

    /**
     * Vaadin creates DOM-triggered events with this (source, fromClient) constructor, passing true
     * when the browser fires them.
     */
    public ChangeEvent(ConfirmDialog source, boolean fromClient) {
        super(source, fromClient);
    }
}
