/*
 * Copies the html-render-mode, value-mode and formatter attributes of a parsed element onto the
 * rich text editor, but only for attributes that are present; isApplicable matches the tag name
 * ignoring case.
 */
package io.ixbelix.uibuilder.components.richtext;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;

import org.jsoup.nodes.Element;

public class UIBuilderRichTextEditorInterceptor implements ParseInterceptor {
    @Override
    public void intercept(Component component, Element element) {
        // The cast throws ClassCastException if the component is not a UIBuilderRichTextEditor.
        UIBuilderRichTextEditor richTextEditor = (UIBuilderRichTextEditor) component;
        if (element.hasAttr("html-render-mode")) {
            // The value is upper-cased for valueOf, so "frontend" becomes FRONTEND; an unknown
            // name throws IllegalArgumentException.
            richTextEditor.setHtmlRenderMode(HtmlRenderMode.valueOf(element.attr("html-render-mode").toUpperCase()));
        }
        if (element.hasAttr("value-mode")) {
            richTextEditor.setValueMode(ValueMode.valueOf(element.attr("value-mode").toUpperCase()));
        }
        if (element.hasAttr("formatter")) {
            richTextEditor.setFormatterName(element.attr("formatter"));
        }
    }

    @Override
    public boolean isApplicable(Element element) {
        return "uibuilder-rich-text-editor".equalsIgnoreCase(element.tagName());
    }
}
