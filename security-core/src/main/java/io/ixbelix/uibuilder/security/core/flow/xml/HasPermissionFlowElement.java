/*
 * Guards a flow branch on whether the current user holds at least one of the permissions listed in
 * the permission attribute. JAXB fills permission, fallbackId and the nested subFlows from a
 * <hasPermission> element. convertToParsedElement passes the check to a ParsedFlowElement as a
 * method reference, so SecurityService is consulted only when that reference is called, not at
 * conversion.
 */
package io.ixbelix.uibuilder.security.core.flow.xml;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.core.flow.exceptions.FlowUnauthorized;
import io.ixbelix.uibuilder.core.flow.parsed.ParsedFlowElement;
import io.ixbelix.uibuilder.core.flow.xml.FlowElement;
import io.ixbelix.uibuilder.core.flow.xml.FlowTargetInherited;
import io.ixbelix.uibuilder.core.flow.xml.HasSubFlow;
import io.ixbelix.uibuilder.security.api.SecurityService;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "hasPermission")
@XmlAccessorType(XmlAccessType.FIELD)
public class HasPermissionFlowElement extends FlowElement implements HasSubFlow, FlowTargetInherited {

    @XmlAttribute
    private String permission;
    @XmlAttribute
    private String fallbackId;
    @XmlElementRef
    private List<FlowElement> subFlows = new ArrayList<>();

    private Optional<String> getAlternativeNavigationId() {

        // Permission names are comma-separated and trimmed: for "admin, editor" the check passes
        // if isPermitted is true for "admin" or for "editor", and the stream stops at the first
        // match.
        boolean permitted = Stream.of(permission.split(","))
            .map(String::trim)
            .anyMatch(SingletonManager.getInstanceOf(SecurityService.class)::isPermitted);


        // When no listed permission matches, the result is fallbackId if it is set; without one,
        // FlowUnauthorized is thrown.
        if (permitted) {
            return Optional.empty();
        } else if (fallbackId != null) {
            return Optional.of(fallbackId);
        } else {
            throw new FlowUnauthorized();
        }
    }

    @Override
    public ParsedFlowElement convertToParsedElement() {
        return new ParsedFlowElement(UUID.randomUUID().toString(), this::getAlternativeNavigationId);
    }
}
