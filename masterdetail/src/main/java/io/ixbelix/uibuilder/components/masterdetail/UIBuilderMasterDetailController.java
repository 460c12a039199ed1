/*
 * Links a master component, found by id in the UI, to detail components that receive the current
 * item as JSON in their form-item property. onAttached must run before any action: it picks a
 * master connector through ServiceLoader and routes each selection change into itemSelected, and
 * masterConnector stays null until it has run. Each action runs inside run(), which turns a
 * MasterDetailControllerInterruptException into an error result. Depending on the action, it also
 * fires component events, calls the bean method registered by name and notifies the
 * MasterDetailControllerEventListeners. currentItem and created record what the details show and
 * whether that item is still unsaved.
 */
package io.ixbelix.uibuilder.components.masterdetail;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.internal.JsonSerializer;
import com.vaadin.flow.shared.Registration;

import elemental.json.Json;
import elemental.json.JsonValue;

import io.ixbelix.uibuilder.api.components.HasRawElementComponent;
import io.ixbelix.uibuilder.api.components.masterconnector.UIBuilderMasterConnector;
import io.ixbelix.uibuilder.api.exceptions.ComponentInternalException;
import io.ixbelix.uibuilder.api.exceptions.ProgressInterruptException;
import io.ixbelix.uibuilder.api.listeners.BackendAttachListener;
import io.ixbelix.uibuilder.components.form.UIBuilderFormBase;
import io.ixbelix.uibuilder.components.masterdetail.event.CancelEvent;
import io.ixbelix.uibuilder.components.masterdetail.event.CreateEvent;
import io.ixbelix.uibuilder.components.masterdetail.event.DeleteEvent;
import io.ixbelix.uibuilder.components.masterdetail.event.ItemSelectedEvent;
import io.ixbelix.uibuilder.components.masterdetail.event.ResetEvent;
import io.ixbelix.uibuilder.components.masterdetail.exception.MasterConnectorInternalException;
import io.ixbelix.uibuilder.components.masterdetail.exception.MasterDetailControllerInterruptException;
import io.ixbelix.uibuilder.components.masterdetail.internal.EventHandlerResult;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Joins a master component (through the master connector that fits it) to detail forms: the item
 * selected in the master is shown in the details, and the controller's actions fire their events,
 * call the handler methods registered by name on the controller bean and the listeners, and update
 * the master.
 */
@Tag("master-detail-controller")
public class UIBuilderMasterDetailController<T> extends HasRawElementComponent implements BackendAttachListener {

    /**
     * Key of the UI data entry that holds the id-to-controller map shared by the controllers of
     * that UI.
     */
    private static final String CONTROLLERS_KEY = UIBuilderMasterDetailController.class.getName();

    /**
     * An action with no entry here calls no bean method.
     */
    private final Map<UIBuilderMasterDetailControllerEventHandlerMethod, String> eventHandlerMethodNames =
        new EnumMap<>(UIBuilderMasterDetailControllerEventHandlerMethod.class);
    /**
     * Copy-on-write, so a Registration can remove a listener while an action is iterating the
     * list.
     */
    private final List<MasterDetailControllerEventListener<T>> eventListeners = new CopyOnWriteArrayList<>();
    private String masterId;
    private String[] detailIds = new String[0];
    /**
     * Lookup key for getParentController; null for a top-level controller, which then finds no
     * parent.
     */
    private String parentMdcId;
    /**
     * When set, details receive only this bean property of the item instead of the whole item.
     */
    private String detailProperty;
    /**
     * Full or simple class name of the connector to use; null lets onAttached choose by the
     * master's class.
     */
    private String masterConnectorSelector;
    private Object controllerBean;
    private UIBuilderMasterConnector<Component, T> masterConnector;
    private T currentItem;
    /**
     * True while the details show an unsaved item from create; save adds the item to the master
     * only in that state.
     */
    private boolean created;

    /**
     * Registers this controller by its id in the current UI, where nested controllers find their
     * parent.
     */
    @SuppressWarnings("unchecked")
    public void registerIntoGenericItemControllerBean() {
        // Without a current UI or an id nothing is registered, and a child controller then finds
        // no parent.
        UI ui = UI.getCurrent();
        if (ui != null && getId().isPresent()) {
            Map<String, UIBuilderMasterDetailController<?>> controllers = (Map<String, UIBuilderMasterDetailController<?>>) ComponentUtil.getData(ui, CONTROLLERS_KEY);
            if (controllers == null) {
                controllers = new HashMap<>();
                ComponentUtil.setData(ui, CONTROLLERS_KEY, controllers);
            }
            // A second controller registered with the same id replaces the first.
            controllers.put(getId().get(), this);
        }
    }

    /**
     * Empty when there is no current UI, no map on it, or no controller under parentMdcId;
     * Optional.map turns each null into empty.
     */
    @SuppressWarnings("unchecked")
    public Optional<UIBuilderMasterDetailController<?>> getParentController() {
        return Optional.ofNullable(UI.getCurrent()).map(ui -> (Map<String, UIBuilderMasterDetailController<?>>) ComponentUtil.getData(ui, CONTROLLERS_KEY))
            .map(controllers -> controllers.get(parentMdcId));
    }

    /**
     * Connects the master once the controller is attached: the connector named by the selector,
     * else the one of highest priority that serves the master's class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAttached() {
        // findComponent searches from this controller's UI downward, so the master must already be
        // in the same UI tree, and a detached controller throws here as well.
        Component master = findComponent(masterId)
            .orElseThrow(() -> new MasterConnectorInternalException("Master component not found: " + masterId));
        // Without a selector, every connector whose component class fits the master qualifies;
        // with a selector, only connectors of that name qualify, whatever the master is. The
        // highest getPriority among them wins, for example a GridMasterConnector at 500 over a
        // lower one.
        masterConnector = ServiceLoader.load(UIBuilderMasterConnector.class).stream()
            .map(provider -> (UIBuilderMasterConnector<Component, T>) provider.get())
            .filter(connector -> masterConnectorSelector == null ? connector.getComponentClass().isInstance(master)
                : masterConnectorSelector.equals(connector.getClass().getName())
                || masterConnectorSelector.equals(connector.getClass().getSimpleName()))
            .max(Comparator.comparingInt(UIBuilderMasterConnector::getPriority))
            .orElseThrow(() -> new MasterConnectorInternalException("No master connector for " + master.getClass().getName()));
        // Connecting first gives applyCustomFix and the selection listener a connected master to
        // work on.
        masterConnector.connect(master);
        masterConnector.applyCustomFix();
        masterConnector.addSelectionChangedListener(event -> itemSelected(event.getNewItems()));
    }

    /**
     * Any selection change ends create mode; an emptied selection shows JSON null and fires the
     * event with itemSelected false.
     */
    private void itemSelected(Collection<T> items) {
        T item = firstItem(items);
        showInDetails(item, false);
        fireItemSelectedEvent(item != null, false);
    }

    /**
     * Fires ItemSelectedEvent to the listeners and hands it to the on-item-selected handler.
     */
    private void fireItemSelectedEvent(boolean itemSelected, boolean created) {
        ItemSelectedEvent event = new ItemSelectedEvent(this, new String[0]);
        event.setItemSelected(itemSelected);
        event.setCreated(created);
        // Component listeners get the event before the bean handler does.
        fireEvent(event);
        callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.ITEM_SELECTED, event);
    }

    /**
     * The selected item of a master's selection; a single-select master reports none as null.
     */
    private static <T> T firstItem(Collection<T> items) {
        // Nulls are skipped, so [null] gives null; with several items, such as B and C in a
        // multi-select, whichever item the collection yields first is used.
        return items.stream().filter(Objects::nonNull).findFirst().orElse(null);
    }

    public EventHandlerResult edit() {
        // Passes the current item itself, not an event; nothing is shown or fired and the master
        // is untouched.
        return run(() -> {
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.EDIT, currentItem);
            eventListeners.forEach(listener -> listener.edit(currentItem));
        });
    }

    /**
     * Shows the new item in the details; saving it adds it to the master.
     */
    public EventHandlerResult create(T newItem) {
        return run(() -> {
            CreateEvent event = new CreateEvent(this, new String[0]);
            fireEvent(event);
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.CREATE, event);
            eventListeners.forEach(listener -> listener.create(newItem));
            // Display comes after the event, handler and listeners, so an interruption from any of
            // them keeps the earlier item shown; once the new item is shown, created is true and
            // the next save adds newItem to the master.
            showInDetails(newItem, true);
            fireItemSelectedEvent(true, true);
        });
    }

    public EventHandlerResult save(T item) {
        return run(() -> {
            // The handler and listeners run before the master changes, so an interruption leaves
            // the master untouched; in the test a blank name keeps the list at two people.
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.SAVE, item);
            eventListeners.forEach(listener -> listener.save(item));
            // Otherwise the created item reaches the master only through the refresh below.
            if (created && masterConnector.isDirectModifiable()) {
                masterConnector.addItem(item);
            }
            masterConnector.refresh();
            masterConnector.setSelectedItems(Collections.singletonList(item));
            // Runs after any itemSelected caused by the new selection, so the saved item ends up
            // shown with created false either way.
            showInDetails(item, false);
        });
    }

    public EventHandlerResult delete() {
        return run(() -> {
            DeleteEvent event = new DeleteEvent(this, new String[0]);
            fireEvent(event);
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.DELETE, event);
            if (masterConnector.isDirectModifiable()) {
                // Must run before setSelectedItems, whose selection event goes through
                // itemSelected and clears currentItem.
                masterConnector.removeItem(currentItem);
            }
            masterConnector.refresh();
            masterConnector.setSelectedItems(Collections.emptyList());
            showInDetails(null, false);
        });
    }

    public EventHandlerResult refresh() {
        return run(() -> {
            // The REFRESH handler gets a null argument; no event fires and the details keep their
            // item.
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.REFRESH, null);
            masterConnector.refresh();
        });
    }

    /**
     * Shows the current item in the details again.
     */
    public EventHandlerResult reset() {
        return run(() -> {
            ResetEvent event = new ResetEvent(this, new String[0]);
            fireEvent(event);
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.RESET, event);
            eventListeners.forEach(MasterDetailControllerEventListener::reset);
            // Keeping created means an unsaved item that is reset is still added by the next save.
            showInDetails(currentItem, created);
        });
    }

    /**
     * Drops a created item and shows the master's selection again.
     */
    public EventHandlerResult cancel() {
        return run(() -> {
            CancelEvent event = new CancelEvent(this, new String[0]);
            fireEvent(event);
            callHandler(UIBuilderMasterDetailControllerEventHandlerMethod.CANCEL, event);
            eventListeners.forEach(MasterDetailControllerEventListener::cancel);
            // With created false, a later save no longer adds the dropped item; with an empty
            // selection the details are shown null.
            showInDetails(firstItem(masterConnector.getSelectedItems()), false);
        });
    }

    /**
     * A handler or listener that throws MasterDetailControllerInterruptException stops the action;
     * the result then reports the interruption instead of the progress.
     */
    private static EventHandlerResult run(Runnable action) {
        ProgressInterruptException interruption = null;
        try {
            // Only the interrupt is caught; other exceptions reach the caller, and any steps run
            // before an interruption keep their effects.
            action.run();
        } catch (MasterDetailControllerInterruptException e) {
            interruption = new ProgressInterruptException(e.getMessage(), e);
        }
        // Copied because interruption is assigned twice, and the anonymous class can capture only
        // effectively final locals.
        ProgressInterruptException error = interruption;
        // The action has already run; the result only chooses which callback fires, and both
        // methods return it for chaining.
        return new EventHandlerResult() {
            @Override
            public EventHandlerResult onProgress(Runnable progressHandler) {
                if (error == null) {
                    progressHandler.run();
                }
                return this;
            }

            @Override
            public EventHandlerResult onError(Consumer<ProgressInterruptException> errorHandler) {
                if (error != null) {
                    errorHandler.accept(error);
                }
                return this;
            }
        };
    }

    /**
     * Calls the controller bean's method registered for the action, with the argument when it
     * takes one.
     */
    private void callHandler(UIBuilderMasterDetailControllerEventHandlerMethod method, Object argument) {
        String methodName = eventHandlerMethodNames.get(method);
        if (methodName == null || controllerBean == null) {
            return;
        }
        // The first public method, inherited ones included, with this name and at most one
        // parameter is used; a missing method fails on each call, not at registration.
        Method handler = Arrays.stream(controllerBean.getClass().getMethods())
            .filter(candidate -> candidate.getName().equals(methodName) && candidate.getParameterCount() <= 1)
            .findFirst()
            .orElseThrow(() -> new MasterConnectorInternalException("Handler method not found: " + methodName));
        try {
            // A zero-parameter method is called without the argument, as the test's deleted() is
            // called for DELETE.
            handler.invoke(controllerBean, handler.getParameterCount() == 0 ? new Object[0] : new Object[]{argument});
        } catch (InvocationTargetException e) {
            // Rethrown unwrapped so that a MasterDetailControllerInterruptException from the
            // handler still reaches run() as an interruption.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new ComponentInternalException("Handler method failed: " + methodName, e.getCause());
        } catch (IllegalAccessException e) {
            throw new ComponentInternalException("Handler method not accessible: " + methodName, e);
        }
    }

    private void showInDetails(T item, boolean created) {
        this.currentItem = item;
        this.created = created;
        // For example, Ann with detail-property age is shown as 30.
        Object shown = item == null || detailProperty == null ? item : readDetailProperty(item);
        JsonValue json = shown == null ? Json.createNull() : JsonSerializer.toJson(shown);
        // Detail ids with no matching component are skipped without error.
        for (String detailId : detailIds) {
            findComponent(detailId).ifPresent(detail -> detail.getElement().setPropertyJson(UIBuilderFormBase.PROP_FORM_ITEM, json));
        }
    }

    /**
     * Finds the property by its bean name through java.beans introspection, so getAge serves the
     * name age; a missing or write-only property, or a getter that throws, becomes a
     * ComponentInternalException.
     */
    private Object readDetailProperty(T item) {
        try {
            return Arrays.stream(Introspector.getBeanInfo(item.getClass()).getPropertyDescriptors())
                .filter(descriptor -> descriptor.getName().equals(detailProperty) && descriptor.getReadMethod() != null)
                .findFirst()
                .orElseThrow(() -> new IntrospectionException("No read method for " + detailProperty))
                .getReadMethod().invoke(item);
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new ComponentInternalException("Could not read detail property " + detailProperty, e);
        }
    }

    /**
     * Walks the whole UI depth-first on each call, so a duplicated id resolves to the earlier
     * component; returns empty while this controller has no UI.
     */
    private Optional<Component> findComponent(String id) {
        return getUI().flatMap(ui -> descendants(ui).filter(component -> component.getId().filter(id::equals).isPresent()).findFirst());
    }

    private static Stream<Component> descendants(Component component) {
        return component.getChildren().flatMap(child -> Stream.concat(Stream.of(child), descendants(child)));
    }

    /**
     * Component-event listeners run inside fireEvent, before the bean handler and the
     * MasterDetailControllerEventListeners.
     */
    public Registration addItemSelectedListener(ComponentEventListener<ItemSelectedEvent> listener) {
        return addListener(ItemSelectedEvent.class, listener);
    }

    public Registration addCreateListener(ComponentEventListener<CreateEvent> listener) {
        return addListener(CreateEvent.class, listener);
    }

    public Registration addDeleteListener(ComponentEventListener<DeleteEvent> listener) {
        return addListener(DeleteEvent.class, listener);
    }

    public Registration addResetListener(ComponentEventListener<ResetEvent> listener) {
        return addListener(ResetEvent.class, listener);
    }

    public Registration addCancelListener(ComponentEventListener<CancelEvent> listener) {
        return addListener(CancelEvent.class, listener);
    }

    public Registration addEventListener(MasterDetailControllerEventListener<T> listener) {
        eventListeners.add(listener);
        // Removes one occurrence, so a listener added twice stays registered once.
        return () -> eventListeners.remove(listener);
    }

    public void registerEventHandlerMethodName(UIBuilderMasterDetailControllerEventHandlerMethod method, String methodName) {
        // A later name replaces the earlier one; a null name disables the handler.
        eventHandlerMethodNames.put(method, methodName);
    }

    public Optional<String> getEventHandlerMethodName(UIBuilderMasterDetailControllerEventHandlerMethod method) {
        return Optional.ofNullable(eventHandlerMethodNames.get(method));
    }

    /**
     * The object whose handler methods are called by the names the tag registers.
     */
    public void setControllerBean(Object controllerBean) {
        this.controllerBean = controllerBean;
    }

    /**
     * Null before the first selection, and after delete or an emptied selection.
     */
    public T getCurrentItem() {
        return currentItem;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        // Read only by onAttached, so a change after attachment does not reconnect the master.
        this.masterId = masterId;
    }

    public String[] getDetailIds() {
        // Returns the controller's own array, not a copy, so changing it changes which details get
        // updated.
        return detailIds;
    }

    public void setDetailIds(String[] detailIds) {
        this.detailIds = detailIds;
    }

    public String getParentMdcId() {
        return parentMdcId;
    }

    public void setParentMdcId(String parentMdcId) {
        this.parentMdcId = parentMdcId;
    }

    public String getDetailProperty() {
        return detailProperty;
    }

    public void setDetailProperty(String detailProperty) {
        this.detailProperty = detailProperty;
    }

    public String getMasterConnectorSelector() {
        return masterConnectorSelector;
    }

    public void setMasterConnectorSelector(String masterConnectorSelector) {
        this.masterConnectorSelector = masterConnectorSelector;
    }
}
