/*
 * Holds what one entity's data source needs: its bindings, key paths, entity type and two query
 * suppliers, all exposed through Lombok getters. Fetching runs the query supplier anew on each
 * call and returns the rows as the item type.
 */
package io.ixbelix.uibuilder.spring.data.ebean;

import io.ebean.Expression;
import io.ebean.Query;
import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.common.datasource.CommonDataSource;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * A data source over an Ebean entity: its items are the rows the query finds.
 */
@Getter
public class SpringEbeanDataSource<T> implements CommonDataSource<T, Query<?>, Expression, String> {

    private final DataSourceBindingContext bindings;
    private final List<String> keyPaths;
    private final Class<?> entityType;
    /**
     * Called on every fetch, so each fetch gets a fresh query rather than reusing one.
     */
    private final Supplier<Query<?>> query;
    /**
     * The plain query over the entity, whatever the default query is.
     */
    private final Supplier<Query<?>> queryBase;

    public SpringEbeanDataSource(DataSourceBindingContext bindings, List<String> keyPaths, Class<?> entityType,
                                 Supplier<Query<?>> query, Supplier<Query<?>> queryBase) {
        this.bindings = bindings;
        this.keyPaths = keyPaths;
        this.entityType = entityType;
        this.query = query;
        this.queryBase = queryBase;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> fetchItems() {
        // Each row is cast to the entity type before the unchecked cast to T, so a row of another
        // type fails with ClassCastException here.
        return query.get().findList().stream().map(item -> (T) entityType.cast(item)).collect(Collectors.toList());
    }
}
