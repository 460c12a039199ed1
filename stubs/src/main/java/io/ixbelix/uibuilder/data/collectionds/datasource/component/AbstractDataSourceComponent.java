/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.data.collectionds.datasource.component;

import com.vaadin.flow.component.HasEnabled;

import elemental.json.Json;
import elemental.json.JsonArray;

import io.ixbelix.uibuilder.api.components.HasRawElementComponent;
import io.ixbelix.uibuilder.data.common.datasource.CommonDataSource;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A component that shows the items of a data source; the client names an item by its id, the
 * item's text.
 */
public abstract class AbstractDataSourceComponent<T> extends HasRawElementComponent implements HasEnabled {

    private CommonDataSource<T, ?, ?, ?> dataSource;

    public CommonDataSource<T, ?, ?, ?> getDataSource() {
        return dataSource;
    }

    public void setDataSource(CommonDataSource<T, ?, ?, ?> dataSource) {
        this.dataSource = dataSource;
        refresh();
    }

    /**
     * Reads the data source again and sends its items to the client.
     */
    public void refresh() {
        JsonArray ids = Json.createArray();
        if (dataSource != null) {
            dataSource.fetchItems().forEach(item -> ids.set(ids.length(), String.valueOf(item)));
        }
        getElement().setPropertyJson("items", ids);
    }

    protected List<T> findItemsByIds(Collection<String> ids) {
        return dataSource.fetchItems().stream()
            .filter(item -> ids.contains(String.valueOf(item)))
            .collect(Collectors.toList());
    }
}
