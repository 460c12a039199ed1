package io.ixbelix.uibuilder.components.util.datasource;

/**
 * The binding context a data source provider keeps for each data source id.
 */
public class DataSourceBindingContext extends BaseDataSourceBindingContext {

    /**
     * Ends the binding phase; adding a binding afterwards throws.
     */
    @Override
    public void commit() {
        super.commit();
    }
}
