/*
 * Stores a data source's name, id and set of binding names; the set can be filled through
 * getBindings until commit freezes it.
 */
package io.ixbelix.uibuilder.components.util.datasource;

import io.ixbelix.uibuilder.api.parse.BindingContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseDataSourceBindingContext implements BindingContext {

    private String dataSourceName;
    /**
     * Mutable until commit; any caller of getBindings before then gets this live set.
     */
    private Set<String> bindings = new HashSet<>();
    private String dataSourceId;

    protected void commit() {
        // Wraps rather than copies, so later add calls through getBindings throw
        // UnsupportedOperationException.
        this.bindings = Collections.unmodifiableSet(bindings);
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public Set<String> getBindings() {
        return bindings;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }
}
