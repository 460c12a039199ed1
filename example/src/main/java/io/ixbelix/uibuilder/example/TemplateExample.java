/*
 * Runs one HTML template through the framework's steps without a servlet container and prints the
 * component tree that results. main installs a Shiro security manager over users.ini and may log a
 * user in. It then reads the file with Jsoup and lets every ServiceLoader-registered template
 * parser rewrite the elements. Next it builds components recursively under a UI whose session is
 * set as current. Components that implement BackendAttachListener get onAttached only once the
 * whole tree is built. Finally print walks the resulting Vaadin tree depth-first.
 */
package io.ixbelix.uibuilder.example;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.di.DefaultInstantiator;
import com.vaadin.flow.server.VaadinService;
import com.vaadin.flow.server.VaadinSession;

import io.ixbelix.uibuilder.api.listeners.BackendAttachListener;
import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.api.parse.backendtemplate.TemplateParser;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.text.IniRealm;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.mockito.Mockito;

/**
 * Does the framework core's part for one template: applies the security template parsers for a
 * user of users.ini, turns the tags into components through the registered parse interceptors,
 * attaches them under a UI and prints the component tree.
 *
 * <p>Usage: {@code TemplateExample <template.html> [user password]}
 */
public final class TemplateExample {

    /**
     * Loaded once when the class is initialised. build asks each of these isApplicable for every
     * element, so ServiceLoader order decides which instantiator wins when several apply.
     */
    private static final List<ParseInterceptor> PARSE_INTERCEPTORS = ServiceLoader.load(ParseInterceptor.class).stream()
        .map(ServiceLoader.Provider::get)
        .collect(Collectors.toList());
    /**
     * Each get() makes a new component.
     */
    private static final List<ServiceLoader.Provider<Component>> TAG_COMPONENTS = ServiceLoader.load(Component.class).stream()
        .filter(provider -> provider.type().isAnnotationPresent(Tag.class))
        .collect(Collectors.toList());

    private TemplateExample() {
    }

    public static void main(String[] args) throws IOException {
        // Exactly one or three arguments are accepted: the template alone, or the template plus
        // user and password. Any other count exits with code 2.
        if (args.length != 1 && args.length != 3) {
            System.err.println("Usage: TemplateExample <template.html> [user password]");
            System.exit(2);
        }
        // The security manager is installed before any subject is looked up. Without a login, the
        // subject the template parsers see stays unauthenticated.
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(new IniRealm("classpath:users.ini")));
        if (args.length == 3) {
            SecurityUtils.getSubject().login(new UsernamePasswordToken(args[1], args[2]));
        }
        // The file is read as UTF-8 whatever charset the file itself declares.
        Document document = Jsoup.parse(new File(args[0]), StandardCharsets.UTF_8.name());
        // Template parsers work on the raw Jsoup tree before any component exists, so whatever
        // they remove or change never reaches build.
        applyTemplateParsers(document);
        UI ui = createUI();
        List<Component> components = new ArrayList<>();
        // Only body children start a build. Each one that is built is appended to the UI, and an
        // element nothing claims passes its children up to the UI.
        document.body().children().forEach(element -> build(element, ui, components));
        // onAttached is held back until every component exists and sits in the tree. It then runs
        // in build order, so a parent comes before its children.
        components.stream().filter(BackendAttachListener.class::isInstance)
            .forEach(component -> ((BackendAttachListener) component).onAttached());
        print(ui, "", System.out);
    }

    private static void applyTemplateParsers(Document document) {
        List<TemplateParser> parsers = new ArrayList<>();
        ServiceLoader.load(TemplateParser.class).forEach(parsers::add);
        // select("*") collects every element, the body included, before any parser runs. Elements
        // a parser detaches are therefore still visited, and the ownerDocument check skips them.
        for (Element element : document.body().select("*")) {
            // Each parser that can process the element processes it, in ServiceLoader order.
            // Because the filter runs per parser, a detach by an earlier parser makes the
            // ownerDocument check stop the later ones.
            parsers.stream()
                .filter(parser -> element.ownerDocument() != null && parser.canProcess(element))
                .forEach(parser -> parser.process(element));
        }
    }

    /**
     * The UI and session the components are attached to; the service is a stand-in for the
     * servlet container's, giving only the instantiator.
     */
    private static UI createUI() {
        // getInstantiator is the only stubbed call; other calls on this service return Mockito
        // defaults such as null.
        VaadinService service = Mockito.mock(VaadinService.class);
        Mockito.when(service.getInstantiator()).thenReturn(new DefaultInstantiator(service));
        // hasLock always answers true, so UI and component code that asserts the session lock runs
        // without anyone holding it.
        VaadinSession session = new VaadinSession(service) {
            @Override
            public boolean hasLock() {
                return true;
            }
        };
        // Both are set as current on the main thread, so code that calls VaadinSession.getCurrent
        // or UI.getCurrent while building finds them.
        VaadinSession.setCurrent(session);
        UI ui = new UI();
        ui.getInternals().setSession(session);
        UI.setCurrent(ui);
        return ui;
    }

    /**
     * Builds the element's component under the parent, or passes the element's children on to
     * the parent when no part makes a component of the element.
     */
    private static void build(Element element, Component parent, List<Component> components) {
        // Every applicable interceptor is kept, not just the instantiator, because all of them
        // intercept the component later.
        List<ParseInterceptor> interceptors = PARSE_INTERCEPTORS.stream()
            .filter(interceptor -> interceptor.isApplicable(element))
            .collect(Collectors.toList());
        // The first applicable interceptor that is also an instantiator makes the component, and a
        // tag-registered component is tried only when none does. Example: an element matched by a
        // non-instantiating interceptor and by a @Tag component becomes the tag component, and the
        // interceptor still intercepts it.
        Optional<Component> built = interceptors.stream()
            .filter(interceptor -> interceptor.isInstantiator(element))
            .findFirst()
            .map(ParseInterceptor::instantiateComponent)
            .or(() -> instantiateByTag(element));
        // When nothing was built, component is the parent itself, so the recursion below hangs the
        // children on that parent and the element leaves no trace.
        Component component = built.orElse(parent);
        if (built.isPresent()) {
            // The component is appended before intercept runs, so interceptors see it already
            // inside the UI tree.
            parent.getElement().appendChild(component.getElement());
            interceptors.forEach(interceptor -> interceptor.intercept(component, element));
            // Components are recorded in pre-order, which is the order main later calls onAttached
            // in.
            components.add(component);
        }
        element.children().forEach(child -> build(child, component, components));
    }

    /**
     * A component class registered through ServiceLoader whose tag is the element's, with the
     * element's id.
     */
    private static Optional<Component> instantiateByTag(Element element) {
        // The first provider whose @Tag value equals the element's tag name wins. Jsoup's HTML
        // parser lower-cases tag names by default, so they match only lower-case Tag values.
        Optional<Component> component = TAG_COMPONENTS.stream()
            .filter(provider -> provider.type().getAnnotation(Tag.class).value().equals(element.tagName()))
            .findFirst()
            .map(ServiceLoader.Provider::get);
        // Only an explicit id attribute is copied; without one the component gets no id.
        if (element.hasAttr("id")) {
            component.ifPresent(built -> built.setId(element.id()));
        }
        return component;
    }

    private static void print(Component component, String indent, PrintStream out) {
        com.vaadin.flow.dom.Element element = component.getElement();
        // Entries are sorted by their name=value text so the line reads the same on every run.
        String properties = element.getPropertyNames()
            .map(name -> name + "=" + element.getPropertyRaw(name))
            .sorted().collect(Collectors.joining(", "));
        // id is left out here because it is printed separately, from getId.
        String attributes = element.getAttributeNames().filter(name -> !"id".equals(name))
            .map(name -> name + "=" + element.getAttribute(name))
            .sorted().collect(Collectors.joining(", "));
        // Example: a grid with id grid and selection mode multi prints UIBuilderGrid
        // <vaadin-uibuilder-grid> id=grid properties{selectionMode=multi}.
        out.println(indent + component.getClass().getSimpleName() + " <" + element.getTag() + ">"
            + component.getId().map(id -> " id=" + id).orElse("")
            + (properties.isEmpty() ? "" : " properties{" + properties + "}")
            + (attributes.isEmpty() ? "" : " attributes{" + attributes + "}"));
        // Each level of children is printed four spaces deeper than its parent.
        component.getChildren().forEach(child -> print(child, indent + "    ", out));
    }
}
