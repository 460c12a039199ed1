/*
 * Tests elements tagged lacks-permission, passing when the SecurityService does not permit the
 * permission named in the name attribute.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.permission;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Element;

public class LacksPermissionTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "lacks-permission";
    private final String attribute = "name";

    /**
     * The blank check runs before the negation, so a missing or blank name yields false rather
     * than true. An element must name a permission to pass as lacking it.
     */
    @Override
    public boolean test(Element element) {
        String permission = element.attr(attribute);
        return StringUtils.isNotBlank(permission) && ! SingletonManager.getInstanceOf(SecurityService.class).isPermitted(permission);
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
