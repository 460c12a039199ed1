/*
 * Sets up and tears down each test of the parts. beforeEach turns on static singletons from the
 * test instance, installs a session and a UI unless the test method disables them, and then fills
 * the annotated fields. afterEach undoes the singletons and clears the current UI and session.
 * Parameters and fields share loadElement: it reads a class-path resource relative to the test
 * class, picks one element and runs it through the parse interceptors found by ServiceLoader.
 * Because fields are filled last, their components are built under the UI and session just
 * installed.
 */
package io.ixbelix.uibuilder.test;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.di.DefaultInstantiator;
import com.vaadin.flow.server.VaadinService;
import com.vaadin.flow.server.VaadinSession;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.test.annotations.DisableMockedSession;
import io.ixbelix.uibuilder.test.annotations.DisableMockedUI;
import io.ixbelix.uibuilder.test.annotations.LoadElement;
import io.ixbelix.uibuilder.test.annotations.ReadResource;
import io.ixbelix.uibuilder.test.singleton.StaticSingletonSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.ParameterContext;
import org.junit.jupiter.api.extension.ParameterResolutionException;
import org.junit.jupiter.api.extension.ParameterResolver;
import org.mockito.Mockito;

/**
 * JUnit 5 extension for tests of the parts: static singletons from the test's
 * {@code @SingletonInstance} fields, a current UI and session unless disabled, the
 * {@link ReadResource} and {@link LoadElement} parameters and the {@link LoadElement} fields. The
 * session's Vaadin service is a Mockito stand-in for the servlet container's that gives only the
 * instantiator.
 */
public class UIBuilderTestExtension implements BeforeEachCallback, AfterEachCallback, ParameterResolver {

    /**
     * Held here, since the current UI and session are only weakly referenced.
     */
    private VaadinSession session;
    /**
     * Kept for the same reason as session.
     */
    private UI ui;

    @Override
    public void beforeEach(ExtensionContext context) throws Exception {
        // Runs first, so the components built for fields at the end of this method already see the
        // test's singletons.
        StaticSingletonSwitch.useStaticSingletons(context.getRequiredTestInstance());
        // Reset for each test, so a disabled session or UI does not keep the one from the previous
        // test.
        session = null;
        ui = null;
        if (!context.getRequiredTestMethod().isAnnotationPresent(DisableMockedSession.class)) {
            VaadinService service = Mockito.mock(VaadinService.class);
            // The mock stubs only the instantiator; any other service call gets Mockito's default
            // answer, such as null or false.
            Mockito.when(service.getInstantiator()).thenReturn(new DefaultInstantiator(service));
            session = new VaadinSession(service) {
                // Reports the lock as held, so code that asserts the session lock passes without
                // real locking.
                @Override
                public boolean hasLock() {
                    return true;
                }
            };
            VaadinSession.setCurrent(session);
        }
        if (!context.getRequiredTestMethod().isAnnotationPresent(DisableMockedUI.class)) {
            ui = new UI();
            // With the session disabled, the UI is still made current but has no session attached.
            if (session != null) {
                ui.getInternals().setSession(session);
            }
            UI.setCurrent(ui);
        }
        // getDeclaredFields sees only fields of the test class itself, not of its superclasses;
        // setAccessible lets private fields be filled.
        for (Field field : context.getRequiredTestClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(LoadElement.class)) {
                field.setAccessible(true);
                field.set(context.getRequiredTestInstance(), loadElement(context.getRequiredTestClass(), field.getAnnotation(LoadElement.class)));
            }
        }
    }

    @Override
    public void afterEach(ExtensionContext context) {
        // Only the thread's current values are cleared; the session and ui fields stay until the
        // next beforeEach resets them.
        StaticSingletonSwitch.clear();
        UI.setCurrent(null);
        VaadinSession.setCurrent(null);
    }

    @Override
    public boolean supportsParameter(ParameterContext parameterContext, ExtensionContext extensionContext) {
        // A parameter without either annotation is left to other resolvers.
        return parameterContext.isAnnotated(ReadResource.class) || parameterContext.isAnnotated(LoadElement.class);
    }

    @Override
    public Object resolveParameter(ParameterContext parameterContext, ExtensionContext extensionContext) {
        Class<?> testClass = extensionContext.getRequiredTestClass();
        // ReadResource wins when a parameter carries both annotations; otherwise LoadElement is
        // present, since supportsParameter accepted the parameter.
        return parameterContext.findAnnotation(ReadResource.class)
            .<Object>map(readResource -> readResource(testClass, readResource.value()))
            .orElseGet(() -> loadElement(testClass, parameterContext.findAnnotation(LoadElement.class).get()));
    }

    private static String readResource(Class<?> testClass, String path) {
        // Class.getResourceAsStream resolves the path relative to the test class's package unless
        // it starts with a slash.
        try (InputStream input = testClass.getResourceAsStream(path)) {
            if (input == null) {
                throw new ParameterResolutionException("Resource not found: " + path);
            }
            // Decoded as UTF-8 whatever the platform default is.
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds the component of the element, found by id, else by element name, with the parse
     * interceptors registered through ServiceLoader.
     */
    private static Component loadElement(Class<?> testClass, LoadElement loadElement) {
        // jsoup's default HTML parser lowercases tag and attribute names, so the interceptors see
        // them in lower case.
        Document document = Jsoup.parse(readResource(testClass, loadElement.value()));
        // Any id other than LoadElement.DEFAULT is looked up by id; otherwise elemantName is used
        // as a CSS query, and the first match in document order is taken.
        Element element = !LoadElement.DEFAULT.equals(loadElement.id()) ? document.getElementById(loadElement.id())
            : document.selectFirst(loadElement.elemantName());
        if (element == null) {
            throw new ParameterResolutionException("Element not found in " + loadElement.value());
        }
        // Applicability is decided once, here; every applicable interceptor later intercepts,
        // including the one that builds the component.
        List<ParseInterceptor> interceptors = ServiceLoader.load(ParseInterceptor.class).stream()
            .map(ServiceLoader.Provider::get)
            .filter(interceptor -> interceptor.isApplicable(element))
            .collect(Collectors.toList());
        // With several instantiators, the first in ServiceLoader order builds the component; with
        // none, the element cannot be loaded.
        Component component = interceptors.stream()
            .filter(interceptor -> interceptor.isInstantiator(element))
            .findFirst()
            .orElseThrow(() -> new ParameterResolutionException("No parse interceptor builds " + element.tagName()))
            .instantiateComponent();
        // All interceptors work on the same component in ServiceLoader order, so a later one can
        // overwrite what an earlier one set.
        interceptors.forEach(interceptor -> interceptor.intercept(component, element));
        return component;
    }
}
