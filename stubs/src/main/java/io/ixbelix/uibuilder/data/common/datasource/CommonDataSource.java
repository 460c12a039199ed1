/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.data.common.datasource;

import java.util.List;

/**
 * A source of items, with the types of its query, filter and sort.
 */
public interface CommonDataSource<T, QUERY, FILTER, SORT> {

    List<T> fetchItems();
}
