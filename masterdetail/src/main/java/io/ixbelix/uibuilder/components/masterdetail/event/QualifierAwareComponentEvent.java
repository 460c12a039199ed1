/*
 * Base component event for the master-detail controller's actions, carrying two qualifier arrays.
 * Each convenience constructor fills the array it is not given with an empty one, so a handler can
 * read both getters without a null check as long as no null is passed in.
 */
package io.ixbelix.uibuilder.components.masterdetail.event;

import com.vaadin.flow.component.ComponentEvent;

import io.ixbelix.uibuilder.api.controllerbean.uieventhandler.EventQualifier;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailController;

/**
 * A controller event that carries qualifiers, so handlers can tell where it comes from.
 */
public class QualifierAwareComponentEvent extends ComponentEvent<UIBuilderMasterDetailController> {

    private final EventQualifier[] eventQualifiers;
    private final String[] customQualifiers;

    public QualifierAwareComponentEvent(UIBuilderMasterDetailController source, String... customQualifiers) {
        this(source, new EventQualifier[0], customQualifiers);
    }

    public QualifierAwareComponentEvent(UIBuilderMasterDetailController source, EventQualifier... eventQualifiers) {
        this(source, eventQualifiers, new String[0]);
    }

    public QualifierAwareComponentEvent(UIBuilderMasterDetailController source, EventQualifier[] eventQualifiers, String[] customQualifiers) {
        // false marks the event as raised on the server rather than by the browser.
        super(source, false);
        this.eventQualifiers = eventQualifiers;
        this.customQualifiers = customQualifiers;
    }

    public EventQualifier[] getEventQualifiers() {
        return eventQualifiers;
    }

    public String[] getCustomQualifiers() {
        return customQualifiers;
    }
}
