/*
 * Sets up a UIBuilderListBox from a parsed uibuilder-listbox tag. The interceptor creates the list
 * box itself, then copies or generates its id and sets single or multi selection from the
 * element's attributes. At the end it stores the element on the list box.
 */
package io.ixbelix.uibuilder.components.listbox.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.listbox.UIBuilderListBox;

import java.util.UUID;

import org.jsoup.nodes.Element;

public class UIBuilderListBoxParseInterceptor implements ParseInterceptor {

    @Override
    public boolean isApplicable(Element element) {
        return "uibuilder-listbox".equals(element.tagName());
    }

    @Override
    public void intercept(Component component, Element element) {
        UIBuilderListBox<?> listBox = (UIBuilderListBox<?>) component;

        // If both the list box and the element already have an id, neither branch runs and the
        // list box keeps its own id.
        if (!listBox.getId().isPresent() && element.hasAttr("id")) {
            listBox.setId(element.attr("id"));
        } else if (!element.hasAttr("id")) {
            String generatedId = UUID.randomUUID().toString();
            element.attr("id", generatedId);
            listBox.setId(generatedId);
        }

        if (element.hasAttr("multiple")) {
            String multiple = element.attr("multiple");
            // Any value other than the exact string false, including an empty one, turns on
            // multi-selection.
            if (!"false".equals(multiple)) {
                listBox.setMultiSelection(true);
            }
        }

        // This check runs after multiple, so it wins: multiple together with selection-mode=single
        // ends as single selection. Other values are ignored.
        if (element.hasAttr("selection-mode")) {
            String selectionMode = element.attr("selection-mode");
            if ("single".equals(selectionMode)) {
                listBox.setMultiSelection(false);
            } else if ("multi".equals(selectionMode)) {
                listBox.setMultiSelection(true);
            }
        }

        listBox.setRawElement(element);
    }

    @Override
    public boolean isInstantiator(Element element) {
        return true;
    }

    @Override
    public Component instantiateComponent() {
        return new UIBuilderListBox<>();
    }

}
