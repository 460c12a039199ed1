/*
 * Event raised when an item is selected through a UIBuilderMasterDetailController. Besides the
 * source and qualifiers it passes to QualifierAwareComponentEvent, it carries two mutable flags
 * that the sender sets after construction. Calling it with only a source is ambiguous between the
 * two varargs constructors and does not compile.
 */
package io.ixbelix.uibuilder.components.masterdetail.event;

import io.ixbelix.uibuilder.api.controllerbean.uieventhandler.EventQualifier;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailController;

public class ItemSelectedEvent extends QualifierAwareComponentEvent {

    /**
     * No constructor sets this; it stays false unless setCreated is called.
     */
    private boolean created = false;
    /**
     * Also false until setItemSelected is called, because boolean fields default to false.
     */
    private boolean itemSelected;

    public ItemSelectedEvent(UIBuilderMasterDetailController source, String... customQualifiers) {
        super(source, customQualifiers);
    }

    public ItemSelectedEvent(UIBuilderMasterDetailController source, EventQualifier... eventQualifiers) {
        super(source, eventQualifiers);
    }

    /**
     * Takes both qualifier kinds as plain arrays.
     */
    public ItemSelectedEvent(UIBuilderMasterDetailController source, EventQualifier[] eventQualifiers, String[] customQualifiers) {
        super(source, eventQualifiers, customQualifiers);
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }
}
