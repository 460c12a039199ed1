/*
 * Tests elements tagged has-any-role by reading roles from the name attribute, passing when the
 * SecurityService reports any of them for the current user.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.role;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Element;

public class HasAnyRoleTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "has-any-role";
    private final String attribute = "name";

    /**
     * Roles are split on exactly a comma plus one space: "admin, user" gives admin and user, while
     * "admin,user" stays the single role "admin,user". The SecurityService is fetched again for
     * each role checked, until one matches.
     */
    @Override
    public boolean test(@NotNull Element element) {
        String roles = element.attr(attribute);
        return StringUtils.isNotBlank(roles) && Arrays.stream(roles.split(", "))
            .anyMatch(e -> SingletonManager.getInstanceOf(SecurityService.class).hasRole(e));
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
