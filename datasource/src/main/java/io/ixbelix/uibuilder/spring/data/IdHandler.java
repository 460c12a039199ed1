package io.ixbelix.uibuilder.spring.data;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;

import org.jetbrains.annotations.Nullable;

/**
 * Takes the data source ids the framework core parses: the binding context names the data source
 * and the id, and holds the bindings; the query name is the default query asked for, if any.
 */
public interface IdHandler {

    void handleId(DataSourceBindingContext bindingContext, @Nullable String queryName);
}
