/*
 * Carries the combo box's client-side value-changed DOM event to the server, with the value read
 * from event.detail.value as a String; it is kept as received and is not converted to the item
 * type.
 */
package io.ixbelix.uibuilder.components.combobox.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;
import com.vaadin.flow.component.EventData;

import io.ixbelix.uibuilder.components.combobox.UIBuilderComboBox;

@DomEvent("value-changed")
public class ComboBoxComponentValueChangeEvent extends ComponentEvent<UIBuilderComboBox<?>> {

    private final String value;

    public ComboBoxComponentValueChangeEvent(UIBuilderComboBox<?> source, boolean fromClient,
                                             @EventData("event.detail.value") String value) {
        super(source, fromClient);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
