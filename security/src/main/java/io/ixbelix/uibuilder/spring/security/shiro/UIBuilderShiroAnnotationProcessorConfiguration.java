/*
 * Changes Shiro's annotation processor configuration so that the auto-proxy creator it builds
 * makes class-based proxies, and inherits the rest of its bean setup unchanged.
 */
package io.ixbelix.uibuilder.spring.security.shiro;

import org.apache.shiro.spring.config.ShiroAnnotationProcessorConfiguration;
import org.springframework.aop.framework.autoproxy.DefaultAdvisorAutoProxyCreator;

public class UIBuilderShiroAnnotationProcessorConfiguration extends ShiroAnnotationProcessorConfiguration {
    @Override
    protected DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator() {
        // This keeps the settings the parent already applied and changes only the proxy mode, so
        // classes that implement no interface can still receive Shiro's annotation advice.
        DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator = super.defaultAdvisorAutoProxyCreator();
        // Proxy the target classes themselves instead of only their interfaces
        defaultAdvisorAutoProxyCreator.setProxyTargetClass(true);
        return defaultAdvisorAutoProxyCreator;
    }
}
