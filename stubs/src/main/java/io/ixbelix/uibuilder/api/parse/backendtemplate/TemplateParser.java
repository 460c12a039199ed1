/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.parse.backendtemplate;

import org.jsoup.nodes.Element;

/**
 * Rewrites the template before its tags become components: every element that canProcess
 * accepts is handed to process.
 */
public interface TemplateParser {

    boolean canProcess(Element element);

    void process(Element element);
}
