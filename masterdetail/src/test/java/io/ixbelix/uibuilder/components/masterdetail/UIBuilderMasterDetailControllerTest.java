/*
 * Exercises the master-detail module against real Vaadin components: the grid master connector on
 * its own, a controller configured from its tag by the parse interceptor, and a grid, a form and a
 * controller working together through selection, create, save, delete and cancel. Controllers and
 * forms are built through their interceptors in the same way as a parsed tag. The tests rely on
 * UI.getCurrent() being set, since parent lookup and placing components need it.
 */
package io.ixbelix.uibuilder.components.masterdetail;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.data.provider.DataCommunicator;
import com.vaadin.flow.data.provider.DataProvider;

import elemental.json.JsonObject;

import io.ixbelix.uibuilder.api.components.masterconnector.UIBuilderMasterConnector.MasterSelectionChangedEvent;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorNotDirectlyModifiableException;
import io.ixbelix.uibuilder.components.form.UIBuilderForm;
import io.ixbelix.uibuilder.components.form.interceptor.FormParseInterceptor;
import io.ixbelix.uibuilder.components.masterdetail.connector.GridMasterConnector;
import io.ixbelix.uibuilder.components.masterdetail.event.ItemSelectedEvent;
import io.ixbelix.uibuilder.components.masterdetail.exception.MasterDetailControllerInterruptException;
import io.ixbelix.uibuilder.components.masterdetail.interceptor.MasterDetailControllerParseInterceptor;
import io.ixbelix.uibuilder.test.UIBuilderTestExtension;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(UIBuilderTestExtension.class)
class UIBuilderMasterDetailControllerTest {

    @Data
    @AllArgsConstructor
    public static class Person {
        private String name;
        private final int age;
    }

    private final Person ann = new Person("Ann", 30);
    private final Person bob = new Person("Bob", 40);

    @Test
    void gridMasterConnector() throws Exception {
        Grid<String> grid = new Grid<>();
        List<String> items = new ArrayList<>(List.of("A", "B", "C"));
        grid.setItems(items);
        grid.setSelectionMode(Grid.SelectionMode.MULTI);
        GridMasterConnector<String> connector = new GridMasterConnector<>();
        connector.connect(grid);
        List<MasterSelectionChangedEvent<String>> events = new ArrayList<>();
        connector.addSelectionChangedListener(events::add);

        grid.select("A");
        grid.select("B");
        // The second event comes from selecting B: the old set is {A} and the new set is {A, B},
        // because the grid is in multi mode.
        assertEquals(Set.of("A"), Set.copyOf(events.get(1).getOldItems()));
        assertEquals(Set.of("A", "B"), Set.copyOf(events.get(1).getNewItems()));
        connector.setSelectedItems(List.of("B", "C"));
        assertEquals(Set.of("B", "C"), grid.getSelectedItems());
        // The assertion expects the first event raised by setSelectedItems to already hold only B.
        assertEquals(Set.of("B"), Set.copyOf(events.get(2).getNewItems()));

        assertTrue(connector.isDirectModifiable());
        connector.addItem("D");
        connector.removeItem("A");
        // addItem and removeItem change the very list given to setItems: [A, B, C] plus D minus A
        // gives [B, C, D].
        assertEquals(List.of("B", "C", "D"), items);
        connector.refresh();
        connector.refresh("B");
        connector.setEnabled(false);
        assertFalse(grid.isEnabled());
        Field resend = DataCommunicator.class.getDeclaredField("resendEntireRange");
        resend.setAccessible(true);
        connector.applyCustomFix();
        assertEquals(false, resend.get(grid.getDataCommunicator()));
        assertEquals(500, connector.getPriority());

        // After switching to a callback data provider the connector reports the grid as not
        // directly modifiable, and adding or removing throws.
        grid.setDataProvider(DataProvider.fromCallbacks(query -> items.stream(), query -> items.size()));
        assertFalse(connector.isDirectModifiable());
        assertThrows(MasterConnectorNotDirectlyModifiableException.class, () -> connector.addItem("E"));
        assertThrows(MasterConnectorNotDirectlyModifiableException.class, () -> connector.removeItem("B"));

        int eventCount = events.size();
        // Disconnecting twice must not fail, and afterwards grid selections no longer reach the
        // listener.
        connector.disconnect();
        connector.disconnect();
        grid.select("B");
        assertEquals(eventCount, events.size());
    }

    @Test
    void tagConfiguresController() {
        Document document = Jsoup.parse("<master-detail-controller id='outer' master='people' detail='a'>"
            + "<div><master-detail-controller id='inner' master='m' detail='x, y' detail-property='address'"
            + " master-connector-selector='GridMasterConnector' on-item-selected='selected' on-edit='edit' on-create='create'"
            + " on-delete='delete' on-refresh='refresh' on-save='save' on-cancel='cancel' on-reset='reset'>"
            + "</master-detail-controller></div></master-detail-controller>");
        UIBuilderMasterDetailController<?> outer = parse(document.getElementById("outer"));
        UIBuilderMasterDetailController<?> inner = parse(document.getElementById("inner"));
        assertNull(outer.getParentMdcId());
        assertEquals("outer", inner.getParentMdcId());
        // Getting the parent object, not just its id, needs both controllers to be registered in
        // the current UI during parsing.
        assertEquals(outer, inner.getParentController().get());
        assertEquals("m", inner.getMasterId());
        // detail is split on commas without trimming, so 'x, y' yields x and ' y' with its leading
        // space.
        assertEquals(List.of("x", " y"), Arrays.asList(inner.getDetailIds()));
        assertEquals("address", inner.getDetailProperty());
        assertEquals("GridMasterConnector", inner.getMasterConnectorSelector());
        assertEquals("save", inner.getEventHandlerMethodName(UIBuilderMasterDetailControllerEventHandlerMethod.SAVE).get());
        // Of the thirteen attributes on the inner tag, five remain on the raw element after
        // interception.
        assertEquals(5, inner.getRawElement().attributes().size());
    }

    @SuppressWarnings("unchecked")
    private static <T> UIBuilderMasterDetailController<T> parse(Element element) {
        MasterDetailControllerParseInterceptor interceptor = new MasterDetailControllerParseInterceptor();
        assertTrue(interceptor.isApplicable(element));
        UIBuilderMasterDetailController<T> controller = (UIBuilderMasterDetailController<T>) interceptor.instantiateComponent();
        interceptor.intercept(controller, element);
        return controller;
    }

    /**
     * Controller bean whose methods the tag names; it records each call in order.
     */
    public static class Handlers {
        final List<String> calls = new ArrayList<>();

        public void selected(ItemSelectedEvent event) {
            calls.add("selected " + event.isItemSelected());
        }

        /**
         * A blank name interrupts save through this exception, which run() turns into an error
         * result.
         */
        public void saved(Person person) {
            if (person.getName().isEmpty()) {
                throw new MasterDetailControllerInterruptException("name is missing");
            }
            calls.add("saved " + person.getName());
        }

        /**
         * Takes no parameter, so the controller calls it without the DeleteEvent.
         */
        public void deleted() {
            calls.add("deleted");
        }
    }

    @Test
    void gridMasterAndFormDetailThroughController() {
        Document document = Jsoup.parse("<uibuilder-form id='person-form'></uibuilder-form>"
            + "<master-detail-controller id='mdc' master='people' detail='person-form' on-item-selected='selected'"
            + " on-save='saved' on-delete='deleted'></master-detail-controller>");
        FormParseInterceptor formInterceptor = new FormParseInterceptor();
        UIBuilderForm<?> form = (UIBuilderForm<?>) formInterceptor.instantiateComponent();
        formInterceptor.intercept(form, document.getElementById("person-form"));
        UIBuilderMasterDetailController<Person> controller = parse(document.getElementById("mdc"));
        Handlers handlers = new Handlers();
        controller.setControllerBean(handlers);
        List<String> listened = new ArrayList<>();
        controller.addEventListener(new MasterDetailControllerEventListener<>() {
            @Override
            public void create(Person item) {
                listened.add("create " + item.getName());
            }

            @Override
            public void cancel() {
                listened.add("cancel");
            }
        });
        List<ItemSelectedEvent> selections = new ArrayList<>();
        controller.addItemSelectedListener(selections::add);
        controller.addDeleteListener(event -> listened.add("delete event"));

        Grid<Person> grid = new Grid<>();
        grid.setId("people");
        List<Person> people = new ArrayList<>(List.of(ann, bob));
        grid.setItems(people);
        // All three components must be in the UI before onAttached, which finds the grid by id;
        // the form is found by id each time an item is shown.
        UI.getCurrent().add(grid, form, controller);
        controller.onAttached();

        // Selecting Bob fires ItemSelectedEvent with itemSelected true and created false, and
        // writes Bob as JSON into the form's formItem property.
        grid.select(bob);
        assertEquals("Bob", ((JsonObject) form.getElement().getPropertyRaw("formItem")).getString("name"));
        assertTrue(selections.get(0).isItemSelected());
        assertFalse(selections.get(0).isCreated());

        Person cid = new Person("Cid", 50);
        // create shows Cid as a new item and fires a second ItemSelectedEvent, this time with
        // created true.
        controller.create(cid);
        assertTrue(selections.get(1).isCreated());
        List<String> errors = new ArrayList<>();
        // The saved handler interrupts on the empty name, so only onError runs and the grid list
        // still holds two people.
        controller.save(new Person("", 0)).onProgress(() -> errors.add("progress")).onError(e -> errors.add(e.getMessage()));
        assertEquals(List.of("name is missing"), errors);
        assertEquals(2, people.size());
        // created is still true from create, and the grid was given a list the connector can add
        // to, so this save appends Cid and then selects it.
        controller.save(cid);
        assertEquals(List.of(ann, bob, cid), people);
        assertEquals(Set.of(cid), grid.getSelectedItems());

        // delete removes the current item Cid from the list and clears the selection, so the
        // current item ends as null.
        controller.delete();
        assertEquals(List.of(ann, bob), people);
        assertNull(controller.getCurrentItem());
        controller.cancel();
        // Expected calls: Bob's selection, then create's selection, then the save of Cid. After
        // that come 'selected false' and 'selected true' from the selection events of save's
        // setSelectedItems, then the deleted handler, then 'selected false' from delete clearing
        // the selection. The interrupted save records nothing, and cancel has no handler.
        assertEquals(List.of("selected true", "selected true", "saved Cid", "selected false", "selected true", "deleted", "selected false"), handlers.calls);
        // The test listener overrides only create and cancel, and the DeleteEvent listener adds
        // the middle entry.
        assertEquals(List.of("create Cid", "delete event", "cancel"), listened);
    }

    @Test
    void detailPropertyIsShown() {
        // The tag has no id, and both detail and detail-property are age, so the form with id age
        // receives the age property alone.
        UIBuilderMasterDetailController<Person> controller = parse(Jsoup.parse(
            "<master-detail-controller master='people' detail='age' detail-property='age'></master-detail-controller>")
            .selectFirst("master-detail-controller"));
        UIBuilderForm<?> form = new UIBuilderForm<>();
        form.setId("age");
        Grid<Person> grid = new Grid<>();
        grid.setId("people");
        grid.setItems(new ArrayList<>(List.of(ann)));
        UI.getCurrent().add(grid, form, controller);
        controller.onAttached();
        grid.select(ann);
        // The int 30 reaches the form as a JSON number and is read back as 30.0.
        assertEquals(30.0, form.getElement().getProperty("formItem", 0.0));
    }
}
