/*
 * Handles uibuilder-editor-window elements during parsing by matching on tag name, creating a new
 * editor window, and copying the element's id onto it unless it already has one.
 */
package io.ixbelix.uibuilder.components.editorwindow;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;

import org.jsoup.nodes.Element;

public class UIBuilderEditorWindowParseInterceptor implements ParseInterceptor {

    @Override
    public void intercept(Component component, Element element) {
        // Throws ClassCastException if handed any other component type.
        UIBuilderEditorWindow editorWindow = (UIBuilderEditorWindow) component;

        if (!editorWindow.getId().isPresent() && element.hasAttr("id")) {
            editorWindow.setId(element.attr("id"));
        }
    }

    @Override
    public boolean isApplicable(Element element) {
        return "uibuilder-editor-window".equals(element.tagName());
    }

    @Override
    public Component instantiateComponent() {
        return new UIBuilderEditorWindow<>();
    }

    @Override
    public boolean isInstantiator(Element element) {
        // Answers true for every element, whatever its tag.
        return true;
    }
}
