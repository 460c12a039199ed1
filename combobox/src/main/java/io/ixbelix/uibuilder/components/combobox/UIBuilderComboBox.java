/*
 * Client and code changes to the selection share one private setter. It stores the item and writes
 * it to the element's value property. It fires a selection change event, flagged with where the
 * change came from, only if the item differs from the previous one. The remaining setters just
 * write element properties for the client.
 */
package io.ixbelix.uibuilder.components.combobox;

import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.HasValueAndElement;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.components.combobox.event.ComboBoxComponentValueChangeEvent;
import io.ixbelix.uibuilder.components.combobox.event.CustomValueChangeEvent;
import io.ixbelix.uibuilder.components.combobox.event.SelectionChangedEvent;
import io.ixbelix.uibuilder.data.collectionds.datasource.component.AbstractDataSourceComponent;

import java.util.Collections;
import java.util.Objects;

/**
 * A combo box over the items of its data source; the client names the selected item by its id.
 */
@Tag("uibuilder-combobox")
public class UIBuilderComboBox<T> extends AbstractDataSourceComponent<T> implements HasValueAndElement<SelectionChangedEvent<T>, T> {

    static final String PROP_VALUE = "value";
    static final String PROP_NULL_VALUES_DISABLED = "nullValuesDisabled";
    static final String PROP_ALLOW_CUSTOM_VALUE = "allowCustomValue";
    static final String PROP_CUSTOM_VALUE_FUNCTION_ID = "customValueFunctionId";

    private T value;

    public UIBuilderComboBox() {
        // A client value change arrives as an item id; the id is looked up in the data source, and
        // an unknown or empty id becomes null.
        addListener(ComboBoxComponentValueChangeEvent.class, event -> setValue(findItem(event.getValue()), true));
    }

    private T findItem(String id) {
        // The single id goes through the data source's id lookup; when nothing matches, findFirst
        // on the empty stream gives null rather than an error.
        return id == null || id.isEmpty() ? null
            : findItemsByIds(Collections.singleton(id)).stream().findFirst().orElse(null);
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        setValue(value, false);
    }

    private void setValue(T newValue, boolean fromClient) {
        T oldValue = value;
        value = newValue;
        // The property is written even when the value is unchanged, with null sent as an empty
        // string and any other value as its toString text.
        getElement().setProperty(PROP_VALUE, newValue == null ? "" : String.valueOf(newValue));
        // Equal values fire nothing, so setting a twice yields one event.
        if (!Objects.equals(oldValue, newValue)) {
            fireEvent(new SelectionChangedEvent<>(this, oldValue, fromClient));
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Registration addValueChangeListener(ValueChangeListener<? super SelectionChangedEvent<T>> listener) {
        // The raw casts adapt the typed value change listener to the generic component event
        // registry.
        return addListener(SelectionChangedEvent.class, (ComponentEventListener) event -> ((ValueChangeListener) listener).valueChanged((SelectionChangedEvent) event));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Registration addCustomValueChangeListener(CustomValueChangeEvent.CustomValueChangeListener listener) {
        return addListener(CustomValueChangeEvent.class, (ComponentEventListener) event -> listener.customValueChanged((CustomValueChangeEvent<?>) event));
    }

    public void setNullValuesDisabled(boolean nullValuesDisabled) {
        getElement().setProperty(PROP_NULL_VALUES_DISABLED, nullValuesDisabled);
    }

    public void setAllowCustomValue(boolean allowCustomValue) {
        getElement().setProperty(PROP_ALLOW_CUSTOM_VALUE, allowCustomValue);
    }

    public void setCustomValueFunctionId(String customValueFunctionId) {
        getElement().setProperty(PROP_CUSTOM_VALUE_FUNCTION_ID, customValueFunctionId);
    }
}
