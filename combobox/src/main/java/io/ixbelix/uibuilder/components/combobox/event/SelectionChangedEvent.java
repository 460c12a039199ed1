package io.ixbelix.uibuilder.components.combobox.event;

import com.vaadin.flow.component.AbstractField;

import io.ixbelix.uibuilder.components.combobox.UIBuilderComboBox;

/**
 * The combo box's value changed; carries the old value, the new one is the box's value.
 */
public class SelectionChangedEvent<T> extends AbstractField.ComponentValueChangeEvent<UIBuilderComboBox<T>, T> {

    public SelectionChangedEvent(UIBuilderComboBox<T> source, T oldValue, boolean fromClient) {
        super(source, source, oldValue, fromClient);
    }
}
