/*
 * Tests elements tagged lacks-role, passing when the current user holds none of the roles listed
 * in the name attribute.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.role;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Element;

public class LacksRoleTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "lacks-role";
    private final String attribute = "name";

    /**
     * noneMatch over the ", " split means "admin, user" passes only if neither admin nor user is
     * held. A blank value is rejected first, so an element that lists no roles never passes.
     */
    @Override
    public boolean test(Element element) {
        String roles = element.attr(attribute);
        return StringUtils.isNotBlank(roles) && Arrays.stream(roles.split(", "))
            .noneMatch(e -> SingletonManager.getInstanceOf(SecurityService.class).hasRole(e));
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
