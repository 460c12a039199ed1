/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.components.masterconnector;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.shared.Registration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public abstract class AbstractUIBuilderMasterConnector<C extends Component, T> implements UIBuilderMasterConnector<C, T> {

    private final Class<? super C> componentClass;
    private final List<Consumer<MasterSelectionChangedEvent<T>>> listeners = new CopyOnWriteArrayList<>();
    private C masterComponent;

    protected AbstractUIBuilderMasterConnector(Class<? super C> componentClass) {
        this.componentClass = componentClass;
    }

    @Override
    public Class<? super C> getComponentClass() {
        return componentClass;
    }

    @Override
    public void connect(C masterComponent) {
        onConnect(masterComponent);
    }

    protected void onConnect(C masterComponent) {
        this.masterComponent = masterComponent;
    }

    protected C getMasterComponent() {
        return masterComponent;
    }

    @Override
    public Registration addSelectionChangedListener(Consumer<MasterSelectionChangedEvent<T>> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    protected void fireSelectionChangedEvent(MasterSelectionChangedEvent<T> event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
