/*
 * Tests elements tagged has-role, passing when the SecurityService reports the single role given
 * in the name attribute.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.role;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Element;

public class HasRoleTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "has-role";
    private final String attribute = "name";

    /**
     * The attribute is used unsplit as one role name. A blank or missing value short-circuits to
     * false without looking up the service.
     */
    @Override
    public boolean test(Element element) {
        String role = element.attr(attribute);
        return StringUtils.isNotBlank(role) && SingletonManager.getInstanceOf(SecurityService.class).hasRole(role);
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
