/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.components.masterconnector;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.shared.Registration;

import java.util.Collection;
import java.util.function.Consumer;

/**
 * Joins a master component to a master-detail controller: selection, items and enabled state.
 */
public interface UIBuilderMasterConnector<C extends Component, T> {

    /**
     * The component class this connector can serve.
     */
    Class<? super C> getComponentClass();

    void connect(C masterComponent);

    void disconnect();

    Registration addSelectionChangedListener(Consumer<MasterSelectionChangedEvent<T>> listener);

    Collection<T> getSelectedItems();

    void setSelectedItems(Collection<T> items);

    void refresh();

    void refresh(T item);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isDirectModifiable();

    void addItem(T item);

    void removeItem(T item);

    default void applyCustomFix() {
    }

    /**
     * Among the connectors that can serve a component, the highest priority wins.
     */
    int getPriority();

    class MasterSelectionChangedEvent<T> extends ComponentEvent<Component> {

        private final Collection<T> oldItems;
        private final Collection<T> newItems;

        public MasterSelectionChangedEvent(Component source, boolean fromClient, Collection<T> oldItems, Collection<T> newItems) {
            super(source, fromClient);
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        public Collection<T> getOldItems() {
            return oldItems;
        }

        public Collection<T> getNewItems() {
            return newItems;
        }
    }
}
