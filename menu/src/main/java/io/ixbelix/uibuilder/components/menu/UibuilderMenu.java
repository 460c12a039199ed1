/*
 * Server-side wrapper for a custom menu-bar element from a JavaScript module, whose children are
 * the given components' elements.
 */
package io.ixbelix.uibuilder.components.menu;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.HasComponents;
import com.vaadin.flow.component.HasElement;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.dependency.JsModule;

@Tag("menu-bar")
@JsModule("./uibuilder-menu/src/menu-bar.js")
public class UibuilderMenu extends Component implements HasComponents, HasElement {

    public UibuilderMenu(Component... components) {
        addComponents(components);
    }

    protected void addComponents(Component... components) {
        for (Component component : components) {
            // Children are appended in argument order; an empty call adds nothing, and a null
            // entry fails here.
            this.getElement().appendChild(component.getElement());
        }
    }

}
