/*
 * Passes the permission and authentication flow element classes to
 * FlowManager.registerClassesToContext while Spring initializes this service bean, once its
 * properties have been set.
 */
package io.ixbelix.uibuilder.spring.security.shiro;

import io.ixbelix.uibuilder.core.flow.FlowManager;
import io.ixbelix.uibuilder.security.core.flow.xml.AuthenticatedFlowElement;
import io.ixbelix.uibuilder.security.core.flow.xml.HasPermissionFlowElement;
import io.ixbelix.uibuilder.security.core.flow.xml.NotAuthenticatedFlowElement;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

@Service
public class FlowElementsConfig implements InitializingBean {
    @Override
    public void afterPropertiesSet() throws Exception {
        // This runs as a side effect of bean creation, so the registration happens only if the
        // Spring context creates this bean.
        FlowManager.registerClassesToContext(
            HasPermissionFlowElement.class,
            AuthenticatedFlowElement.class,
            NotAuthenticatedFlowElement.class
        );
    }
}
