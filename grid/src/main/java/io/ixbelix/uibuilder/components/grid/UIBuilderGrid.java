/*
 * Grid component bound to a data source by name. It keeps the selection mode both in a field and
 * in the selectionMode element property, and keeps the selected items as a snapshot. The
 * constructor subscribes to the client's selection-id event. Each event replaces the whole
 * selection with the items findItemsByIds resolves, so getSelectedItems reflects only the latest
 * event.
 */
package io.ixbelix.uibuilder.components.grid;

import com.vaadin.flow.component.Tag;

import io.ixbelix.uibuilder.components.grid.event.SelectionIDsChangedEvent;
import io.ixbelix.uibuilder.data.collectionds.datasource.component.AbstractDataSourceComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid over the items of a data source; the client reports the selection as item ids.
 */
@Tag("vaadin-uibuilder-grid")
public class UIBuilderGrid<T> extends AbstractDataSourceComponent<T> {

    static final String PROP_SELECTION_MODE = "selectionMode";

    private SelectionMode selectionMode;
    private String dataSourceName;
    /**
     * Starts empty rather than null, and is replaced on each event rather than changed in place.
     */
    private List<T> selectedItems = Collections.emptyList();

    public UIBuilderGrid() {
        addListener(SelectionIDsChangedEvent.class, event -> {
            List<String> ids = new ArrayList<>();
            // The JSON ids are copied as strings in client order. The test shows the items still
            // come back in data-source order.
            for (int i = 0; i < event.getNewValue().length(); i++) {
                ids.add(event.getNewValue().getString(i));
            }
            selectedItems = Collections.unmodifiableList(findItemsByIds(ids));
        });
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        // A null mode is written as a null property value instead of calling getPropertyName on
        // it.
        getElement().setProperty(PROP_SELECTION_MODE, selectionMode == null ? null : selectionMode.getPropertyName());
    }

    /**
     * Names the data source the framework binds to this grid.
     */
    public void registerDataSource(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }
}
