/*
 * Wires the uibuilder-calendar tag into parsing. It matches elements by tag name and creates a
 * bare UIBuilderCalendar, then copies the element's id onto that component.
 */
package io.ixbelix.uibuilder.components.calendar;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;

import org.jsoup.nodes.Element;

public class UIBuilderCalendarParseInterceptor implements ParseInterceptor {

    @Override
    public void intercept(Component component, Element e) {
        UIBuilderCalendar calendar = (UIBuilderCalendar) component;
        // An id already set on the component wins, so the markup id is only a fallback.
        if (!calendar.getId().isPresent() && e.hasAttr("id")) {
            calendar.setId(e.attr("id"));
        }
    }

    @Override
    public boolean isApplicable(Element e) {
        return "uibuilder-calendar".equals(e.tagName());
    }

    @Override
    public Component instantiateComponent() {
        return new UIBuilderCalendar();
    }

    @Override
    public boolean isInstantiator(Element element) {
        // Answers yes for any element, because the tag check lives in isApplicable.
        return true;
    }
}
