/*
 * Event raised for a cancel action on a UIBuilderMasterDetailController. Its constructors only
 * pass the source and qualifiers on to QualifierAwareComponentEvent. Calling it with only a source
 * is ambiguous between the two varargs constructors and does not compile, so an empty array of one
 * kind must be passed.
 */
package io.ixbelix.uibuilder.components.masterdetail.event;

import io.ixbelix.uibuilder.api.controllerbean.uieventhandler.EventQualifier;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailController;

public class CancelEvent extends QualifierAwareComponentEvent {

    public CancelEvent(UIBuilderMasterDetailController source, String... customQualifiers) {
        super(source, customQualifiers);
    }

    public CancelEvent(UIBuilderMasterDetailController source, EventQualifier... eventQualifiers) {
        super(source, eventQualifiers);
    }

    /**
     * Takes both qualifier kinds as plain arrays.
     */
    public CancelEvent(UIBuilderMasterDetailController source, EventQualifier[] eventQualifiers, String[] customQualifiers) {
        super(source, eventQualifiers, customQualifiers);
    }

}
