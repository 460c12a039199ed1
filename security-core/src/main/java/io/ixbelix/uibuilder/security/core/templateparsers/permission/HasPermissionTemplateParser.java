/*
 * Tests elements tagged has-permission: the SecurityService must permit the single permission
 * given in the name attribute.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.permission;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Element;

public class HasPermissionTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "has-permission";
    private final String attribute = "name";

    /**
     * The whole attribute value is passed as one permission without splitting, so "read, write" is
     * checked as a single string. A blank or absent attribute returns false before the service is
     * consulted.
     */
    @Override
    public boolean test(Element element) {
        String permission = element.attr(attribute);
        return StringUtils.isNotBlank(permission) && SingletonManager.getInstanceOf(SecurityService.class).isPermitted(permission);
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
