/*
 * Maps the client's custom-value-changed DOM event to a server event that carries the typed text
 * taken from event.detail.customValue.
 */
package io.ixbelix.uibuilder.components.combobox.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;
import com.vaadin.flow.component.EventData;

import io.ixbelix.uibuilder.components.combobox.UIBuilderComboBox;

import java.io.Serializable;
import java.util.EventListener;

@DomEvent("custom-value-changed")
public class CustomValueChangeEvent<T> extends ComponentEvent<UIBuilderComboBox<T>> {

    private final String customValue;

    public CustomValueChangeEvent(UIBuilderComboBox<T> source, boolean fromClient,
                                  @EventData("event.detail.customValue") String customValue) {
        super(source, fromClient);
        this.customValue = customValue;
    }

    public String getCustomValue() {
        return customValue;
    }

    /**
     * Serializable single-method listener that accepts events of any item type through the
     * wildcard, so one listener can serve combo boxes with different T.
     */
    @FunctionalInterface
    public interface CustomValueChangeListener extends EventListener, Serializable {

        void customValueChanged(CustomValueChangeEvent<?> customValueChangeEvent);

    }

}
