/*
 * Carries the selection ids that a grid's client element sends in its "changed" DOM event, read
 * from event.detail.value as a JSON array. DisabledUpdateMode.ALWAYS delivers the event even while
 * the grid is disabled.
 */
package io.ixbelix.uibuilder.components.grid.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;
import com.vaadin.flow.component.EventData;
import com.vaadin.flow.dom.DisabledUpdateMode;

import elemental.json.JsonArray;

import io.ixbelix.uibuilder.components.grid.UIBuilderGrid;

@DomEvent(value = "changed", allowUpdates = DisabledUpdateMode.ALWAYS)
public class SelectionIDsChangedEvent extends ComponentEvent<UIBuilderGrid<?>> {

    private final JsonArray newValue;

    public SelectionIDsChangedEvent(UIBuilderGrid source, boolean fromClient, @EventData("event.detail.value") JsonArray value) {
        super(source, fromClient);
        this.newValue = value;
    }

    public JsonArray getNewValue() {
        return newValue;
    }
}
