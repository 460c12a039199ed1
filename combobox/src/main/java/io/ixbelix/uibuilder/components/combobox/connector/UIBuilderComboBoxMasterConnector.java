/*
 * Bridges a single-select combo box to the master connector's collection-based selection model.
 * onConnect subscribes to value changes, caches the new value in selectedItem and re-fires each
 * change as a selection event with zero- or one-element old and new sets. disconnect clears the
 * cache and removes that subscription, so it needs a prior onConnect. Writes go through
 * setSelectedItems to the component and come back only through the listener.
 */
package io.ixbelix.uibuilder.components.combobox.connector;

import com.vaadin.flow.component.HasValue;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.api.components.masterconnector.UIBuilderMasterConnector;
import io.ixbelix.uibuilder.components.combobox.UIBuilderComboBox;
import io.ixbelix.uibuilder.components.combobox.event.SelectionChangedEvent;
import io.ixbelix.uibuilder.components.combobox.exceptions.MultiSelectNotSupportedException;
import io.ixbelix.uibuilder.data.collectionds.mdc.AbstractDataSourceCapableMasterConnector;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class UIBuilderComboBoxMasterConnector<T>
    extends AbstractDataSourceCapableMasterConnector<UIBuilderComboBox<T>, T> {

    private T selectedItem;
    private Registration registration;

    public UIBuilderComboBoxMasterConnector() {
        super(UIBuilderComboBox.class);
    }

    @Override
    protected void onConnect(UIBuilderComboBox<T> masterComponent) {
        super.onConnect(masterComponent);
        // A null old or new value becomes an empty set, so listeners never receive a set that
        // contains null.
        registration = masterComponent.addValueChangeListener((HasValue.ValueChangeListener<SelectionChangedEvent<T>> & Serializable) valueChangeEvent -> {
            selectedItem = valueChangeEvent.getValue();
            fireSelectionChangedEvent(new UIBuilderMasterConnector.MasterSelectionChangedEvent<>(
                valueChangeEvent.getSource(),
                valueChangeEvent.isFromClient(),
                valueChangeEvent.getOldValue() == null ? Collections.emptySet() : Collections.singleton(valueChangeEvent.getOldValue()),
                valueChangeEvent.getValue() == null ? Collections.emptySet() : Collections.singleton(valueChangeEvent.getValue())));
        });
    }

    @Override
    public void disconnect() {
        selectedItem = null;
        registration.remove();
    }

    @Override
    public Collection<T> getSelectedItems() {
        if (selectedItem != null) {
            return Collections.unmodifiableCollection(Collections.singleton(selectedItem));
        }
        return Collections.emptyList();
    }

    @Override
    public void setSelectedItems(Collection<T> items) {
        // Only sizes 0 and 1 map to a combo box value: one item is selected, an empty collection
        // clears it, and two or more throw. selectedItem is not written here.
        if (items.size() == 1) {
            getMasterComponent().setValue(items.iterator().next());
        } else if (items.size() == 0) {
            getMasterComponent().setValue(null);
        } else {
            throw new MultiSelectNotSupportedException("The ComboBox can only select one item.");
        }
    }
}
