/*
 * Event raised for a reset action on a UIBuilderMasterDetailController. Its constructors only pass
 * the source and qualifiers on to QualifierAwareComponentEvent. Calling it with only a source is
 * ambiguous between the two varargs constructors and does not compile, so an empty array of one
 * kind must be passed.
 */
package io.ixbelix.uibuilder.components.masterdetail.event;

import io.ixbelix.uibuilder.api.controllerbean.uieventhandler.EventQualifier;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailController;

public class ResetEvent extends QualifierAwareComponentEvent {

    public ResetEvent(UIBuilderMasterDetailController source, String... customQualifiers) {
        super(source, customQualifiers);
    }

    public ResetEvent(UIBuilderMasterDetailController source, EventQualifier... eventQualifiers) {
        super(source, eventQualifiers);
    }

    /**
     * Takes both qualifier kinds as plain arrays.
     */
    public ResetEvent(UIBuilderMasterDetailController source, EventQualifier[] eventQualifiers, String[] customQualifiers) {
        super(source, eventQualifiers, customQualifiers);
    }

}
