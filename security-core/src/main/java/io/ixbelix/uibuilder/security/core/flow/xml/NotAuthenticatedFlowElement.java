/*
 * Guards a flow branch so that the alternative id is empty only for users the SecurityService
 * reports as not authenticated. JAXB fills fallbackId and subFlows from a <notAuthenticated>
 * element. convertToParsedElement passes the check as a method reference under a new random id, so
 * it is evaluated each time the parsed element calls it.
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

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "notAuthenticated")
@XmlAccessorType(XmlAccessType.FIELD)
public class NotAuthenticatedFlowElement extends FlowElement implements HasSubFlow, FlowTargetInherited {

    /**
     * Optional; when null, an authenticated user causes FlowUnauthorized instead of getting a
     * fallback id.
     */
    @XmlAttribute
    private String fallbackId;
    @XmlElementRef
    private List<FlowElement> subFlows = new ArrayList<>();

    private Optional<String> getAlternativeNavigationId() {
        // Note the negation: an authenticated user gets fallbackId, or FlowUnauthorized when none
        // is set.
        if (!SingletonManager.getInstanceOf(SecurityService.class).isAuthenticated()) {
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
