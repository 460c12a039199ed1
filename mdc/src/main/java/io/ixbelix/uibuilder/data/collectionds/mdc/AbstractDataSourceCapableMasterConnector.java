/*
 * Links a UI master component to its data source by passing refresh and enabled-state calls
 * straight to the component returned by getMasterComponent(). Items can be added or removed only
 * when that component's data source is a CollectionDataSource; other sources make both calls
 * throw. Refreshing a single item always throws. Every override is final, so subclasses only
 * choose the component class.
 */
package io.ixbelix.uibuilder.data.collectionds.mdc;

import io.ixbelix.uibuilder.api.components.masterconnector.AbstractUIBuilderMasterConnector;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorNotDirectlyModifiableException;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorUnsupportedOperationException;
import io.ixbelix.uibuilder.data.collectionds.CollectionDataSource;
import io.ixbelix.uibuilder.data.collectionds.datasource.component.AbstractDataSourceComponent;
import io.ixbelix.uibuilder.data.common.datasource.CommonDataSource;

public abstract class AbstractDataSourceCapableMasterConnector<C extends AbstractDataSourceComponent<ITEM_VALUE>, ITEM_VALUE> extends AbstractUIBuilderMasterConnector<C, ITEM_VALUE> {

    protected AbstractDataSourceCapableMasterConnector(Class<? super C> componentClass) {
        super(componentClass);
    }

    @Override
    public final void refresh() {
        getMasterComponent().refresh();
    }

    @Override
    public final void refresh(ITEM_VALUE itemValue) {
        // Per-item refresh is never supported here, so callers must use the no-argument refresh()
        // instead.
        throw new MasterConnectorUnsupportedOperationException();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        getMasterComponent().setEnabled(enabled);
    }

    @Override
    public final boolean isEnabled() {
        return getMasterComponent().isEnabled();
    }

    @Override
    public final boolean isDirectModifiable() {
        // This uses the same instanceof test as addItem and removeItem, so a true result means
        // those calls will not throw the not-modifiable exception.
        return getMasterComponent().getDataSource() instanceof CollectionDataSource;
    }

    @Override
    public final void addItem(ITEM_VALUE itemValue) {
        CommonDataSource<ITEM_VALUE, ?, ?, ?> dataSource = getMasterComponent().getDataSource();
        // A null data source fails instanceof and so throws rather than causing a
        // NullPointerException.
        if (dataSource instanceof CollectionDataSource) {
            ((CollectionDataSource<ITEM_VALUE>) dataSource).getItems().add(itemValue);
        } else {
            throw new MasterConnectorNotDirectlyModifiableException();
        }
    }

    @Override
    public final void removeItem(ITEM_VALUE itemValue) {
        CommonDataSource<ITEM_VALUE, ?, ?, ?> dataSource = getMasterComponent().getDataSource();
        if (dataSource instanceof CollectionDataSource) {
            ((CollectionDataSource<ITEM_VALUE>) dataSource).getItems().remove(itemValue);
        } else {
            throw new MasterConnectorNotDirectlyModifiableException();
        }
    }

    @Override
    public final int getPriority() {
        // Fixed at 500, and final, so subclasses cannot change it.
        return 500;
    }

}
