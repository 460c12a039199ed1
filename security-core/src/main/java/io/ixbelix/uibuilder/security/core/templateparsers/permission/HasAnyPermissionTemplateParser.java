/*
 * Tests elements tagged has-any-permission by reading a comma-separated list of permissions from
 * their name attribute. The test passes when the SecurityService permits at least one of them.
 */
package io.ixbelix.uibuilder.security.core.templateparsers.permission;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.security.api.SecurityService;
import io.ixbelix.uibuilder.security.core.templateparsers.TagNameMarkedTemplateParser;
import io.ixbelix.uibuilder.security.core.templateparsers.TagReplaceTemplateParser;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Element;

public class HasAnyPermissionTemplateParser implements TagNameMarkedTemplateParser, TagReplaceTemplateParser {

    private final String tagName = "has-any-permission";
    private final String attribute = "name";

    /**
     * A missing name attribute gives jsoup's empty string, and the blank check turns that into
     * false. The split regex absorbs spaces around commas, so "read , write" yields read and
     * write. anyMatch stops at the first permitted entry.
     */
    @Override
    public boolean test(Element element) {
        String permission = element.attr(attribute);
        SecurityService securityService = SingletonManager.getInstanceOf(SecurityService.class);
        return StringUtils.isNotBlank(permission) && Stream.of(permission.split("\\s*,\\s*"))
            .anyMatch(securityService::isPermitted);
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

}
