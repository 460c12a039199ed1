/*
 * Connects a Vaadin Grid to the master-detail framework as its master component. onConnect
 * registers a selection listener that keeps the cached selectedItems in step with the grid and
 * re-fires each change as a MasterSelectionChangedEvent carrying both the old and the new
 * selection. setSelectedItems pushes a selection back into the grid's selection model, and
 * refresh, enable and item add/remove calls go to the grid or its data provider. Adding and
 * removing items works only when the grid is backed by a ListDataProvider. disconnect drops the
 * listener registered in onConnect.
 */
package io.ixbelix.uibuilder.components.masterdetail.connector;

import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.GridSelectionModel;
import com.vaadin.flow.data.provider.DataCommunicator;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.selection.SelectionListener;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.api.components.masterconnector.AbstractUIBuilderMasterConnector;
import io.ixbelix.uibuilder.api.components.masterconnector.UIBuilderMasterConnector;
import io.ixbelix.uibuilder.api.exceptions.ComponentInternalException;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorNotDirectlyModifiableException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GridMasterConnector<T> extends AbstractUIBuilderMasterConnector<Grid<T>, T> {

    private static final Logger log = LoggerFactory.getLogger(GridMasterConnector.class);

    private static final Field DATA_COMMUNICATOR_RESEND_ENTIRE_RANGE_FIELD;

    static {
        Field resendEntireRange = null;
        try {
            resendEntireRange = DataCommunicator.class.getDeclaredField("resendEntireRange");
            resendEntireRange.setAccessible(true);
        } catch (NoSuchFieldException e) {
            log.error("Could not get resendEntireRange field from DataCommunicator class", e);
        }
        DATA_COMMUNICATOR_RESEND_ENTIRE_RANGE_FIELD = resendEntireRange;
    }

    /**
     * Held only so disconnect can remove the listener; null before onConnect and after disconnect.
     */
    private Registration gridSelectionListenerRegistration;
    /**
     * Starts empty so getSelectedItems never returns null before the first selection event or
     * setSelectedItems call.
     */
    private Collection<T> selectedItems = Collections.emptyList();

    public GridMasterConnector() {
        super(Grid.class);
    }

    @Override
    public void onConnect(@NotNull Grid<T> masterComponent) {
        super.onConnect(masterComponent);

        gridSelectionListenerRegistration =
            getMasterComponent().addSelectionListener((SelectionListener<Grid<T>, T> & Serializable) event -> {
                // Read before selectedItems is overwritten so the fired event can carry the
                // previous selection.
                Collection<T> previouslySelectedItems = getSelectedItems();
                Collection<T> newlySelectedItems = event.getAllSelectedItems();
                selectedItems = newlySelectedItems;
                this.fireSelectionChangedEvent(new UIBuilderMasterConnector.MasterSelectionChangedEvent<>(event.getSource(), event.isFromClient(),
                    previouslySelectedItems, newlySelectedItems));
            });
    }

    @Override
    public void disconnect() {
        // The null check and reset make a second disconnect, or a disconnect before onConnect, do
        // nothing.
        if (gridSelectionListenerRegistration != null) {
            gridSelectionListenerRegistration.remove();
            gridSelectionListenerRegistration = null;
        }
    }

    @Override
    public Collection<T> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void setSelectedItems(@NotNull Collection<T> items) {
        Objects.requireNonNull(items, "Selected items collection cannot be null");
        Collection<T> previouslySelectedItems = getSelectedItems();
        GridSelectionModel<T> selectionModel = getMasterComponent().getSelectionModel();
        previouslySelectedItems.stream().filter(item -> !items.contains(item)).forEach(selectionModel::deselect);
        items.stream().filter(item -> !previouslySelectedItems.contains(item)).forEach(selectionModel::select);
        // Stored as an unmodifiable view, so callers cannot change the cached selection through
        // getSelectedItems.
        this.selectedItems = Collections.unmodifiableCollection(items);
    }

    @Override
    public void refresh() {
        getMasterComponent().getDataProvider().refreshAll();
    }

    @Override
    public void refresh(T item) {
        getMasterComponent().getDataProvider().refreshItem(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        getMasterComponent().setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return getMasterComponent().isEnabled();
    }

    @Override
    public boolean isDirectModifiable() {
        return getListDataProvider().isPresent();
    }

    @Override
    public void addItem(T item) {
        ListDataProvider<T> listDataProvider = getListDataProvider()
            .orElseThrow(MasterConnectorNotDirectlyModifiableException::new);
        // Changes the provider's item collection directly; the grid is not refreshed here, so
        // callers use refresh to show the change.
        listDataProvider.getItems().add(item);
    }

    @Override
    public void removeItem(T item) {
        ListDataProvider<T> listDataProvider = getListDataProvider()
            .orElseThrow(MasterConnectorNotDirectlyModifiableException::new);
        listDataProvider.getItems().remove(item);
    }

    /**
     * The cast is unchecked: the ListDataProvider's element type is taken to be T because it
     * belongs to a Grid<T>.
     */
    private Optional<ListDataProvider<T>> getListDataProvider() {
        Grid<T> masterComponent = getMasterComponent();
        if (masterComponent.getDataProvider() instanceof ListDataProvider) {
            return Optional.of((ListDataProvider<T>) masterComponent.getDataProvider());
        }
        return Optional.empty();
    }

    @Override
    public void applyCustomFix() {
        try {
            DATA_COMMUNICATOR_RESEND_ENTIRE_RANGE_FIELD.set(getMasterComponent().getDataCommunicator(), false);
        } catch (IllegalAccessException e) {
            throw new ComponentInternalException(
                "Could not set DataCommunicator's resendEntireRange field value to false", e);
        }
    }

    @Override
    public int getPriority() {
        return 500;
    }
}
