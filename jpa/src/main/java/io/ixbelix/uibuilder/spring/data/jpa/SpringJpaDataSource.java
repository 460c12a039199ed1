/*
 * Data source whose items come from a Querydsl JPA query. fetchItems takes a new query from the
 * supplier on every call, selects the entity path and casts each row to the entity type. Lombok's
 * @Getter gives a getter for every field, including the key paths and the binding context.
 */
package io.ixbelix.uibuilder.spring.data.jpa;

import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import io.ixbelix.uibuilder.components.util.datasource.DataSourceBindingContext;
import io.ixbelix.uibuilder.data.common.datasource.CommonDataSource;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * A data source over a JPA entity: its items are the rows the query selects.
 */
@Getter
public class SpringJpaDataSource<T> implements CommonDataSource<T, JPAQuery<?>, Predicate, OrderSpecifier<?>> {

    private final DataSourceBindingContext bindings;
    private final PathBuilder<?> queryPath;
    private final List<String> keyPaths;
    private final Class<T> entityType;
    private final Supplier<JPAQuery<?>> query;
    /**
     * The plain query over the entity, whatever the default query is.
     */
    private final Supplier<JPAQuery<?>> baseQuery;

    public SpringJpaDataSource(DataSourceBindingContext bindings, PathBuilder<?> queryPath, List<String> keyPaths,
                               Class<T> entityType, Supplier<JPAQuery<?>> query, Supplier<JPAQuery<?>> baseQuery) {
        this.bindings = bindings;
        this.queryPath = queryPath;
        this.keyPaths = keyPaths;
        this.entityType = entityType;
        this.query = query;
        this.baseQuery = baseQuery;
    }

    @Override
    public List<T> fetchItems() {
        // The supplier is called on every fetch, so each fetch builds its own query. A row that is
        // not an instance of entityType throws ClassCastException.
        return query.get().select(queryPath).fetch().stream().map(entityType::cast).collect(Collectors.toList());
    }
}
