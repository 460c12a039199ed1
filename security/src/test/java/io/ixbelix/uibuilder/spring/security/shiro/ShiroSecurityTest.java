/*
 * Runs the Shiro integration inside a Spring context. Users come from an INI realm, and the
 * security manager is bound to the test thread once for all tests. One test rewrites template tags
 * with every TemplateParser found through ServiceLoader. Another reads flow elements from XML
 * through FlowManager's JAXB context, and a third calls a Spring bean guarded by a Shiro
 * annotation. Tests log in as bob or alice, and each test ends with a logout, so the next one
 * starts anonymous.
 */
package io.ixbelix.uibuilder.spring.security.shiro;

import io.ixbelix.uibuilder.api.parse.backendtemplate.TemplateParser;
import io.ixbelix.uibuilder.core.flow.FlowManager;
import io.ixbelix.uibuilder.core.flow.exceptions.FlowUnauthorized;
import io.ixbelix.uibuilder.core.flow.parsed.ParsedFlowElement;
import io.ixbelix.uibuilder.core.flow.xml.FlowElement;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.function.Supplier;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.UnauthorizedException;
import org.apache.shiro.authz.annotation.RequiresRoles;
import org.apache.shiro.config.Ini;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.realm.text.IniRealm;
import org.apache.shiro.util.ThreadContext;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Parser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ShiroSecurityTest {

    private static AnnotationConfigApplicationContext context;

    /**
     * The imported configurations have to provide the SecurityManager bean that startContext
     * fetches.
     */
    @Configuration
    @Import({SpringSecurityConfiguration.class, FlowElementsConfig.class})
    static class Application {

        @Bean
        public Realm realm() {
            // Users, passwords and roles come from users.ini on the test class path; login always
            // uses the password secret.
            return new IniRealm(Ini.fromResourcePath("classpath:users.ini"));
        }

        @Bean
        public AdminService adminService() {
            return new AdminService();
        }
    }

    /**
     * AdminService implements Supplier, so an interface-based proxy would not be an AdminService,
     * and getBean by that class in the last test works only with a class-based proxy.
     */
    public static class AdminService implements Supplier<String> {

        @Override
        @RequiresRoles("admin")
        public String get() {
            return "done";
        }
    }

    @BeforeAll
    static void startContext() {
        context = new AnnotationConfigApplicationContext(Application.class);
        // The binding holds for this thread only, so a test run on another thread would find no
        // security manager.
        ThreadContext.bind(context.getBean(SecurityManager.class));
    }

    @AfterAll
    static void stopContext() {
        // ThreadContext.remove clears everything bound to the thread, both the manager and any
        // subject, before the context shuts down.
        ThreadContext.remove();
        context.close();
    }

    @AfterEach
    void logout() {
        // Returns the subject to anonymous; the anonymous assertions at the start of the template
        // and flow tests depend on it.
        SecurityUtils.getSubject().logout();
    }

    private static void login(String user) {
        SecurityUtils.getSubject().login(new UsernamePasswordToken(user, "secret"));
    }

    private static String render(String template) {
        // preserveCase keeps tag and attribute names as written, so Has-Role reaches the parsers
        // in mixed case.
        Document document = Jsoup.parse(template, "", Parser.htmlParser().settings(ParseSettings.preserveCase));
        List<TemplateParser> parsers = new ArrayList<>();
        ServiceLoader.load(TemplateParser.class).forEach(parsers::add);
        // select returns a list taken before the loop, so unwrapping or removing elements while
        // processing does not disturb the iteration.
        for (Element element : document.body().select("*")) {
            parsers.stream().filter(parser -> parser.canProcess(element)).forEach(parser -> parser.process(element));
        }
        // text() collapses whitespace, so each dropped tag leaves only single spaces between the
        // kept letters, as in "N L Q".
        return document.body().text();
    }

    @Test
    void templateTagsKeepOrDropTheirContent() {
        // Each tag wraps one letter, so a result lists the letters of the checks that passed, in
        // template order.
        String template = "<authenticated>A</authenticated> <not-authenticated>N</not-authenticated>"
            + " <has-permission name='person:write'>W</has-permission> <lacks-permission name='person:write'>L</lacks-permission>"
            + " <has-any-permission name='x:y , person:read'>P</has-any-permission> <Has-Role name='admin'>R</Has-Role>"
            + " <lacks-role name='admin, user'>Q</lacks-role> <has-any-role name='user, admin'>Y</has-any-role>"
            + " <has-any-role name='user,admin'>C</has-any-role> <lacks-role name=' '>B</lacks-role> <has-permission>E</has-permission>";
        // Anonymous: only N, L and Q pass; B (lacks-role with a blank name) and E (has-permission
        // without a name) drop here and in both later results.
        assertEquals("N L Q", render(template));
        login("bob");
        // bob passes A, P and Y but not W or R, and Q drops for him.
        assertEquals("A L P Y", render(template));
        logout();
        login("alice");
        // alice passes W and R besides; C, whose role list has no space after the comma, is
        // expected in none of the three results.
        assertEquals("A W P R Y", render(template));
    }

    @Test
    void flowElementsCheckEachTimeTheyAreAsked() throws Exception {
        ParsedFlowElement authenticated = read("<authenticated fallbackId='login'/>");
        ParsedFlowElement notAuthenticated = read("<notAuthenticated/>");
        ParsedFlowElement permitted = read("<hasPermission permission='x:y, person:write'><authenticated/></hasPermission>");
        // Anonymous: a failed check with fallbackId gives that id, a failed check without one
        // throws FlowUnauthorized, and a passed check gives empty.
        assertEquals(Optional.of("login"), authenticated.getAlternativeNavigationId());
        assertEquals(Optional.empty(), notAuthenticated.getAlternativeNavigationId());
        assertThrows(FlowUnauthorized.class, permitted::getAlternativeNavigationId);
        login("alice");
        // The same parsed objects now answer the other way, so each check is made at call time,
        // not when the element was parsed.
        assertEquals(Optional.empty(), authenticated.getAlternativeNavigationId());
        assertThrows(FlowUnauthorized.class, notAuthenticated::getAlternativeNavigationId);
        assertEquals(Optional.empty(), permitted.getAlternativeNavigationId());
    }

    private static ParsedFlowElement read(String xml) throws Exception {
        // FlowManager.getContext is null until some class has been registered, so the flow element
        // classes must be registered before this runs; the root element has to unmarshal to a
        // FlowElement subclass for the cast to hold.
        return ((FlowElement) FlowManager.getContext().createUnmarshaller().unmarshal(new StringReader(xml))).convertToParsedElement();
    }

    @Test
    void shiroAnnotationsAreEnforcedOnClassProxies() {
        AdminService adminService = context.getBean(AdminService.class);
        login("bob");
        // bob lacks role admin, so the proxy refuses the call before get runs; alice, who has
        // admin, gets "done".
        assertThrows(UnauthorizedException.class, adminService::get);
        logout();
        login("alice");
        assertEquals("done", adminService.get());
    }
}
