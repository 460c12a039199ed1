/*
 * Mirrors the authenticated parser: elements tagged not-authenticated pass the test only when the
 * SecurityService reports no authenticated user.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.authenticated;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import org.jsoup.nodes.Element;

public class NotAuthenticatedTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "not-authenticated";

    /**
     * The element is not inspected. The service is looked up and queried on every call, and no
     * result is kept in this class.
     */
    @Override
    public boolean test(Element element) {
        return ! SingletonManager.getInstanceOf(SecurityService.class).isAuthenticated();
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
