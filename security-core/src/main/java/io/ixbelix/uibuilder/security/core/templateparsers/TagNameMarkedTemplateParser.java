/*
 * Lets a template parser claim elements by tag name alone: canProcess compares the element's tag
 * name with getTagName, ignoring case.
 */
package io.ixbelix.uibuilder.security.core.templateparsers;

import io.ixbelix.uibuilder.api.parse.backendtemplate.TemplateParser;

import org.jsoup.nodes.Element;

public interface TagNameMarkedTemplateParser extends TemplateParser {

    String getTagName();

    default boolean canProcess(Element element) {
        return getTagName().equalsIgnoreCase(element.tagName());
    }

}
