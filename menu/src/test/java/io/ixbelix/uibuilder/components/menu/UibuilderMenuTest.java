/*
 * Checks that the menu renders as a menu-bar element and adds the components given to its
 * constructor as children, in argument order.
 */
package io.ixbelix.uibuilder.components.menu;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.dom.Element;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UibuilderMenuTest {

    @Test
    void componentsAreAppendedInOrder() {
        // Component is abstract, so anonymous subclasses are used; each wraps its own span, which
        // lets the child checks below tell the two apart.
        Component first = new Component(new Element("span")) { };
        Component second = new Component(new Element("span")) { };
        UibuilderMenu menu = new UibuilderMenu(first, second);
        assertEquals("menu-bar", menu.getElement().getTag());
        assertEquals(2, menu.getElement().getChildCount());
        assertEquals(first.getElement(), menu.getElement().getChild(0));
        assertEquals(second.getElement(), menu.getElement().getChild(1));
    }
}
