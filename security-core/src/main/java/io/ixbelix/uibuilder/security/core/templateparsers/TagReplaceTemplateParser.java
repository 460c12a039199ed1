package io.ixbelix.uibuilder.security.core.templateparsers;

import io.ixbelix.uibuilder.api.parse.backendtemplate.TemplateParser;

import org.jsoup.nodes.Element;

/**
 * Keeps the content of an element whose test passes, in the element's place, and drops the
 * element with its content where the test fails.
 */
public interface TagReplaceTemplateParser extends TemplateParser {

    boolean test(Element element);

    @Override
    default void process(Element element) {
        if (test(element)) {
            element.unwrap();
        } else {
            element.remove();
        }
    }
}
