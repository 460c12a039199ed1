/*
 * Turns a parsed master-detail-controller markup element into a configured
 * UIBuilderMasterDetailController. The parser first asks isApplicable, then instantiateComponent
 * supplies the controller, and intercept copies the element's attributes into it. Those attributes
 * are the id, master and detail ids, an optional detail property and master-connector selector,
 * and one handler method name per event attribute. intercept also derives the id of a related
 * enclosing controller from the element's position in the markup tree.
 */
package io.ixbelix.uibuilder.components.masterdetail.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailController;
import io.ixbelix.uibuilder.components.masterdetail.UIBuilderMasterDetailControllerEventHandlerMethod;

import java.util.Optional;

import org.jsoup.nodes.Element;

public class MasterDetailControllerParseInterceptor implements ParseInterceptor {

    private static final String MASTER = "master";
    private static final String DETAIL = "detail";
    private static final String DETAIL_PROPERTY = "detail-property";
    private static final String MASTER_CONNECTOR_SELECTOR = "master-connector-selector";

    @Override
    public boolean isApplicable(Element element) {
        // Matches on tag name only; attributes are not checked.
        return "master-detail-controller".equals(element.tagName());
    }

    @Override
    public void intercept(Component component, Element element) {
        // The cast depends on instantiateComponent having produced the component for this element.
        UIBuilderMasterDetailController<?> controller = (UIBuilderMasterDetailController<?>) component;
        // An id already set on the controller wins; the markup id is used only when none is
        // present.
        if (!controller.getId().isPresent() && element.hasAttr("id")) {
            controller.setId(element.attr("id"));
        }
        controller.registerIntoGenericItemControllerBean();
        controller.setRawElement(element);
        controller.setMasterId(element.attr(MASTER));
        // Split on commas with no trimming, so "a,b" gives ["a", "b"] but "a, b" gives ["a", "
        // b"].
        controller.setDetailIds(element.attr(DETAIL).split(","));
        controller.setParentMdcId(findParentMdcId(element));

        // Optional attributes are applied only when present, which leaves the controller's own
        // values in place otherwise.
        if (element.hasAttr(DETAIL_PROPERTY)) {
            controller.setDetailProperty(element.attr(DETAIL_PROPERTY));
        }

        if (element.hasAttr(MASTER_CONNECTOR_SELECTOR)) {
            controller.setMasterConnectorSelector(element.attr(MASTER_CONNECTOR_SELECTOR));
        }

        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.ITEM_SELECTED, "on-item-selected");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.EDIT, "on-edit");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.CREATE, "on-create");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.DELETE, "on-delete");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.REFRESH, "on-refresh");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.SAVE, "on-save");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.CANCEL, "on-cancel");
        parseMethod(controller, element, UIBuilderMasterDetailControllerEventHandlerMethod.RESET, "on-reset");
    }

    /**
     * Returns only the first matching child, so a later master-detail-controller sibling is never
     * considered.
     */
    private Optional<Element> getDirectChildMdc(Element element) {
        return element.children().stream()
            .filter(child -> "master-detail-controller".equals(child.tagName()))
            .findFirst();
    }

    /**
     * Walks the ancestors from nearest outward and, for each one, takes its first direct
     * master-detail-controller child, skipping the element itself and any child without an id. For
     * div > [mdc#outer, section > mdc#inner], searching from inner skips section, whose first
     * controller child is inner, and then returns "outer" from div. Returns null when no such
     * controller is found.
     */
    private String findParentMdcId(Element element) {
        return element.parents().stream()
            .map(this::getDirectChildMdc)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .filter(parent -> parent != element)
            .filter(parent -> parent.hasAttr("id"))
            .map(parent -> parent.attr("id"))
            .findFirst().orElse(null);
    }

    @Override
    public boolean isInstantiator(Element element) {
        // Every element this interceptor applies to is instantiated by it, not by the default
        // parser.
        return true;
    }

    @Override
    public Component instantiateComponent() {
        // Creates a fresh DOM element with the controller tag and wraps it as a
        // UIBuilderMasterDetailController.
        return Component.from(new com.vaadin.flow.dom.Element("master-detail-controller"), UIBuilderMasterDetailController.class);
    }

    /**
     * Registers the named handler only when the attribute is present, then removes the attribute
     * from the parsed element, so each one is read once per element.
     */
    private void parseMethod(UIBuilderMasterDetailController<?> controller, Element element, UIBuilderMasterDetailControllerEventHandlerMethod method, String attribute) {
        if (element.hasAttr(attribute)) {
            String methodName = element.attr(attribute);
            controller.registerEventHandlerMethodName(method, methodName);
            element.removeAttr(attribute);
        }
    }

}
