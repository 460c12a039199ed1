/*
 * Tests the grid component. A tag parsed by the grid interceptor is checked twice: once injected
 * by the test extension through @LoadElement, into both a field and a parameter, and once through
 * a direct Jsoup parse. It also checks how SelectionMode matches names, and how a client selection
 * event turns into selected items.
 */
package io.ixbelix.uibuilder.components.grid;

import com.vaadin.flow.dom.DomEvent;
import com.vaadin.flow.internal.nodefeature.ElementListenerMap;

import elemental.json.Json;
import elemental.json.JsonArray;
import elemental.json.JsonObject;

import io.ixbelix.uibuilder.components.grid.interceptor.UIBuilderGridParseInterceptor;
import io.ixbelix.uibuilder.data.collectionds.CollectionDataSource;
import io.ixbelix.uibuilder.test.UIBuilderTestExtension;
import io.ixbelix.uibuilder.test.annotations.LoadElement;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(UIBuilderTestExtension.class)
class UIBuilderGridTest {

    private final UIBuilderGridParseInterceptor interceptor = new UIBuilderGridParseInterceptor();

    /**
     * The extension loads the element with id grid from /grid.html into this field, and the first
     * test checks it has the same mode as its parameter.
     */
    @LoadElement(value = "/grid.html", id = "grid")
    private UIBuilderGrid<String> loaded;

    @SuppressWarnings("unchecked")
    private UIBuilderGrid<String> parse(String html) {
        Element element = Jsoup.parse(html).selectFirst("vaadin-uibuilder-grid");
        assertTrue(interceptor.isApplicable(element));
        UIBuilderGrid<String> grid = (UIBuilderGrid<String>) interceptor.instantiateComponent();
        interceptor.intercept(grid, element);
        // The interceptor keeps the very Jsoup element it parsed on the grid.
        assertSame(element, grid.getRawElement());
        return grid;
    }

    @Test
    void tagConfiguresGrid(@LoadElement(value = "/grid.html", id = "grid") UIBuilderGrid<String> grid) {
        assertEquals("grid", grid.getId().get());
        assertEquals(SelectionMode.MULTI, grid.getSelectionMode());
        assertEquals("multi", grid.getElement().getProperty("selectionMode"));
        assertEquals("people", grid.getDataSourceName());
        assertEquals(SelectionMode.MULTI, loaded.getSelectionMode());

        // Multi leaves the mode null because byPropertyName matches case-sensitively. With no id
        // attribute, an id is generated and written back to the raw element as well.
        UIBuilderGrid<String> generated = parse("<vaadin-uibuilder-grid selection-mode='Multi'></vaadin-uibuilder-grid>");
        assertEquals(generated.getRawElement().id(), generated.getId().get());
        assertNull(generated.getSelectionMode());
    }

    @Test
    void selectionModeMatching() {
        // is accepts Single and rejects null, while byPropertyName accepts only the exact
        // lower-case name, so none works and NONE gives null.
        assertTrue(SelectionMode.SINGLE.is("Single"));
        assertFalse(SelectionMode.SINGLE.is(null));
        assertEquals(SelectionMode.NONE, SelectionMode.byPropertyName("none"));
        assertNull(SelectionMode.byPropertyName("NONE"));
    }

    @Test
    void clientSelectionIdsSelectItems() {
        UIBuilderGrid<String> grid = parse("<vaadin-uibuilder-grid id='grid'></vaadin-uibuilder-grid>");
        grid.setDataSource(new CollectionDataSource<>(List.of("a", "b", "c")));
        JsonObject data = Json.createObject();
        JsonArray ids = Json.createArray();
        ids.set(0, "c");
        ids.set(1, "a");
        // The ids, c then a, travel under the event.detail.value key of a changed DOM event.
        data.put("event.detail.value", ids);
        grid.getElement().getNode().getFeature(ElementListenerMap.class).fireEvent(new DomEvent(grid.getElement(), "changed", data));
        // The items come back as a then c, the data source's order, not the order of the ids.
        assertEquals(List.of("a", "c"), grid.getSelectedItems());
    }
}
