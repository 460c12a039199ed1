/*
 * Marks template elements with the tag name authenticated and tests them against the login state
 * that the SecurityService, looked up through SingletonManager, reports.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.authenticated;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import org.jsoup.nodes.Element;

public class AuthenticatedTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "authenticated";

    /**
     * Ignores the element itself. The result depends only on whether the SecurityService reports
     * an authenticated user when this is called.
     */
    @Override
    public boolean test(Element element) {
        return SingletonManager.getInstanceOf(SecurityService.class).isAuthenticated();
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
