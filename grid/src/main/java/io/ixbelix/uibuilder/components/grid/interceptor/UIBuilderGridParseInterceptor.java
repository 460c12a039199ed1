/*
 * Creates and configures grids for "vaadin-uibuilder-grid" markup elements. isApplicable matches
 * that tag, isInstantiator accepts any element, and instantiateComponent makes a bare grid.
 * intercept then copies the id, selection mode and data-source name onto the grid and stores the
 * raw element.
 */
package io.ixbelix.uibuilder.components.grid.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.grid.SelectionMode;
import io.ixbelix.uibuilder.components.grid.UIBuilderGrid;

import java.util.UUID;

import org.jsoup.nodes.Element;

public class UIBuilderGridParseInterceptor implements ParseInterceptor {

    protected static final String SELECTION_MODE_ATTR = "selection-mode";

    @Override
    public boolean isApplicable(Element element) {
        return "vaadin-uibuilder-grid".equals(element.tagName());
    }

    @Override
    public void intercept(Component component, Element element) {
        UIBuilderGrid<?> grid = (UIBuilderGrid<?>) component;

        // The element's id is kept when the grid has none. A missing element id becomes a random
        // UUID set on both, and this replaces any existing grid id.
        if (!grid.getId().isPresent() && element.hasAttr("id")) {
            grid.setId(element.attr("id"));
        } else if (!element.hasAttr("id")) {
            String generatedId = UUID.randomUUID().toString();
            element.attr("id", generatedId);
            grid.setId(generatedId);
        }

        if (element.hasAttr(SELECTION_MODE_ATTR)) {
            // Matching is exact, so "Multi" yields null, and that null is passed on.
            grid.setSelectionMode(SelectionMode.byPropertyName(element.attr(SELECTION_MODE_ATTR)));
        }

        if (element.hasAttr("generic-datasource-name")) {
            String dataSourceName = element.attr("generic-datasource-name");
            grid.registerDataSource(dataSourceName);
        }

        grid.setRawElement(element);
    }

    @Override
    public boolean isInstantiator(Element element) {
        return true;
    }

    @Override
    public Component instantiateComponent() {
        return Component.from(new com.vaadin.flow.dom.Element("vaadin-uibuilder-grid"), UIBuilderGrid.class);
    }
}
