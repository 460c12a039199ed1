/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.data.collectionds;

import io.ixbelix.uibuilder.data.common.datasource.CommonDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * A data source over an in-memory collection that can be changed through getItems.
 */
public class CollectionDataSource<T> implements CommonDataSource<T, Predicate<T>, Predicate<T>, Void> {

    private final Collection<T> items;

    public CollectionDataSource(Collection<T> items) {
        this.items = items;
    }

    public Collection<T> getItems() {
        return items;
    }

    @Override
    public List<T> fetchItems() {
        return new ArrayList<>(items);
    }
}
