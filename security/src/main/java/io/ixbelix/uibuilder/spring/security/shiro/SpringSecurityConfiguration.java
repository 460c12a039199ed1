/*
 * Brings Shiro's Spring bean and core configurations into the context, together with the project's
 * subclass of Shiro's annotation processor configuration.
 */
package io.ixbelix.uibuilder.spring.security.shiro;

import org.apache.shiro.spring.config.ShiroBeanConfiguration;
import org.apache.shiro.spring.config.ShiroConfiguration;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({
        ShiroBeanConfiguration.class,
        ShiroConfiguration.class,
        UIBuilderShiroAnnotationProcessorConfiguration.class
})
public class SpringSecurityConfiguration {
}
