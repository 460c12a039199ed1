/*
 * Tests the combo box built through its parse interceptor. Tag attributes become element
 * properties, and values set by code or by the client both reach value change listeners. The
 * master connector follows and drives the single selection and edits the items of a collection
 * data source. Client events are produced by firing DOM events on the element's listener map, with
 * the data keyed by the client expression.
 */
package io.ixbelix.uibuilder.components.combobox;

import com.vaadin.flow.dom.DomEvent;
import com.vaadin.flow.internal.nodefeature.ElementListenerMap;

import elemental.json.Json;
import elemental.json.JsonArray;
import elemental.json.JsonObject;

import io.ixbelix.uibuilder.api.components.masterconnector.UIBuilderMasterConnector.MasterSelectionChangedEvent;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorNotDirectlyModifiableException;
import io.ixbelix.uibuilder.api.exceptions.MasterConnectorUnsupportedOperationException;
import io.ixbelix.uibuilder.components.combobox.connector.UIBuilderComboBoxMasterConnector;
import io.ixbelix.uibuilder.components.combobox.event.SelectionChangedEvent;
import io.ixbelix.uibuilder.components.combobox.exceptions.MultiSelectNotSupportedException;
import io.ixbelix.uibuilder.components.combobox.interceptor.UIBuilderComboBoxParseInterceptor;
import io.ixbelix.uibuilder.data.collectionds.CollectionDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UIBuilderComboBoxTest {

    private final UIBuilderComboBoxParseInterceptor interceptor = new UIBuilderComboBoxParseInterceptor();
    /**
     * A mutable list, so the connector's addItem and removeItem change it in place, which the test
     * then reads back.
     */
    private final List<String> items = new ArrayList<>(List.of("a", "b"));

    /**
     * Runs the interceptor's three steps on the first combo box tag, checks that the raw parsed
     * element is kept, then backs the box with the shared item list.
     */
    private UIBuilderComboBox<String> parse(String html) {
        Element element = Jsoup.parse(html).selectFirst("uibuilder-combobox");
        assertTrue(interceptor.isApplicable(element));
        @SuppressWarnings("unchecked")
        UIBuilderComboBox<String> comboBox = (UIBuilderComboBox<String>) interceptor.instantiateComponent();
        interceptor.intercept(comboBox, element);
        assertSame(element, comboBox.getRawElement());
        comboBox.setDataSource(new CollectionDataSource<>(items));
        return comboBox;
    }

    /**
     * Builds a DOM event's data with one key, such as event.detail.value, and fires it on the
     * element as a client event.
     */
    private static void fire(UIBuilderComboBox<?> comboBox, String type, String key, String value) {
        JsonObject data = Json.createObject();
        data.put(key, value);
        comboBox.getElement().getNode().getFeature(ElementListenerMap.class).fireEvent(new DomEvent(comboBox.getElement(), type, data));
    }

    @Test
    void tagConfiguresComboBox() {
        // The box takes its raw element's id, allowCustomValue stays false without an attribute,
        // and custom-value-function becomes the customValueFunctionId property.
        UIBuilderComboBox<String> comboBox = parse("<uibuilder-combobox null-values-disabled='false' custom-value-function='fn'></uibuilder-combobox>");
        assertEquals(comboBox.getRawElement().id(), comboBox.getId().get());
        assertTrue(comboBox.getElement().getProperty("nullValuesDisabled", false));
        assertFalse(comboBox.getElement().getProperty("allowCustomValue", false));
        assertEquals("fn", comboBox.getElement().getProperty("customValueFunctionId"));
    }

    @Test
    void valueComesFromCodeAndClient() {
        UIBuilderComboBox<String> comboBox = parse("<uibuilder-combobox id='combo'></uibuilder-combobox>");
        List<String> changes = new ArrayList<>();
        comboBox.addValueChangeListener((SelectionChangedEvent<String> event) ->
            changes.add(event.getOldValue() + ">" + event.getValue() + " " + event.isFromClient()));
        List<String> customValues = new ArrayList<>();
        comboBox.addCustomValueChangeListener(event -> customValues.add(event.getCustomValue()));

        // The code change from null to a is not from the client; the client id b then finds item
        // b, giving a>b marked as from the client.
        comboBox.setValue("a");
        fire(comboBox, "value-changed", "event.detail.value", "b");
        // A custom value goes only to its own listener and leaves the value at b.
        fire(comboBox, "custom-value-changed", "event.detail.customValue", "typed");
        assertEquals("b", comboBox.getValue());
        assertEquals(List.of("null>a false", "a>b true"), changes);
        assertEquals(List.of("typed"), customValues);
    }

    @Test
    void masterConnectorTracksAndSetsSelection() {
        UIBuilderComboBox<String> comboBox = parse("<uibuilder-combobox id='combo'></uibuilder-combobox>");
        UIBuilderComboBoxMasterConnector<String> connector = new UIBuilderComboBoxMasterConnector<>();
        connector.connect(comboBox);
        List<MasterSelectionChangedEvent<String>> events = new ArrayList<>();
        connector.addSelectionChangedListener(events::add);

        // A client selection reaches the connector as a one-item selection, and its first event
        // has no old items.
        fire(comboBox, "value-changed", "event.detail.value", "a");
        assertEquals(List.of("a"), List.copyOf(connector.getSelectedItems()));
        assertEquals(Set.of("a"), Set.copyOf(events.get(0).getNewItems()));
        assertTrue(events.get(0).getOldItems().isEmpty());
        // Setting one item selects it in the box, and the next event reports the previous
        // selection a as old.
        connector.setSelectedItems(List.of("b"));
        assertEquals("b", comboBox.getValue());
        assertEquals(Set.of("a"), Set.copyOf(events.get(1).getOldItems()));
        // An empty list clears the box to null and empties the connector's selection; two items
        // are refused because the box holds a single value.
        connector.setSelectedItems(List.of());
        assertNull(comboBox.getValue());
        assertTrue(connector.getSelectedItems().isEmpty());
        assertTrue(events.get(2).getNewItems().isEmpty());
        assertThrows(MultiSelectNotSupportedException.class, () -> connector.setSelectedItems(List.of("a", "b")));

        // After disconnect, box changes no longer reach the connector: no fourth event arrives and
        // its selection stays empty.
        connector.disconnect();
        comboBox.setValue("a");
        assertEquals(3, events.size());
        assertTrue(connector.getSelectedItems().isEmpty());
    }

    @Test
    void dataSourceCapableConnectorChangesCollectionItems() {
        UIBuilderComboBox<String> comboBox = parse("<uibuilder-combobox id='combo'></uibuilder-combobox>");
        UIBuilderComboBoxMasterConnector<String> connector = new UIBuilderComboBoxMasterConnector<>();
        connector.connect(comboBox);
        // Backed by a collection data source, the connector can change items directly, at priority
        // 500.
        assertTrue(connector.isDirectModifiable());
        assertEquals(500, connector.getPriority());
        connector.addItem("c");
        connector.removeItem("a");
        assertEquals(List.of("b", "c"), items);
        // Refresh sends the current items to the client as a JSON array in the items property;
        // refreshing a single item is not supported.
        connector.refresh();
        assertEquals("[\"b\",\"c\"]", ((JsonArray) comboBox.getElement().getPropertyRaw("items")).toJson());
        assertThrows(MasterConnectorUnsupportedOperationException.class, () -> connector.refresh("b"));
        connector.setEnabled(false);
        assertFalse(comboBox.isEnabled());

        // With a plain supplier as data source, the connector can no longer modify items, so
        // adding and removing both throw.
        comboBox.setDataSource(() -> List.of("x"));
        assertFalse(connector.isDirectModifiable());
        assertThrows(MasterConnectorNotDirectlyModifiableException.class, () -> connector.addItem("y"));
        assertThrows(MasterConnectorNotDirectlyModifiableException.class, () -> connector.removeItem("x"));
    }
}
