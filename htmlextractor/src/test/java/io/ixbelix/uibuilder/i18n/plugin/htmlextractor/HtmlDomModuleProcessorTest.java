/*
 * Tests HtmlDomModuleProcessor. Calls are reported only from inside a dom-module, from both the
 * template bindings and the script, and the expected list holds translate and tr calls but not f.
 * HTML with no dom-module throws DomModuleNotFoundException.
 */
package io.ixbelix.uibuilder.i18n.plugin.htmlextractor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HtmlDomModuleProcessorTest {

    private static InputStream html(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void callsInDomModuleAreFound() throws Exception {
        // The call in the link before the module is skipped. Quotes are stripped, escaped quotes
        // included, and a template literal may span lines. Numbers stay as text. Each call reports
        // the line it starts on, so the two-line call gives 5.
        List<FunctionCall> calls = new HtmlDomModuleProcessor().processHtml(html(
            "<link rel=\"import\" href=\"outside('no')\">\n"
                + "<dom-module id=\"my-view\">\n"
                + "  <template><span>Don't [[translate('title')]]</span> <b>[[tr(\"a\\\"b\", 2)]]</b></template>\n"
                + "  <script>\n"
                + "    this.translate(`multi\n  line`,\n 'it\\'s'); f(a + b);\n"
                + "    this.translate('x', 'y');\n"
                + "  </script>\n"
                + "</dom-module>\n"));
        assertEquals(List.of("translate:[title]:3", "tr:[a\"b, 2]:3", "translate:[multi\n  line, it's]:5", "translate:[x, y]:8"),
            calls.stream().map(call -> call.getFunctionName() + ":" + call.getParams() + ":" + call.getLine())
                .collect(Collectors.toList()));
    }

    @Test
    void fileWithoutDomModuleThrows() {
        assertThrows(DomModuleNotFoundException.class,
            () -> new HtmlDomModuleProcessor().processHtml(html("<div>[[translate('title')]]</div>")));
    }
}
