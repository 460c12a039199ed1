/*
 * Extracts function calls from an HTML input by lexing and parsing it with the generated
 * HtmlMessage grammar, then walking the parse tree with an anonymous listener. For each
 * functionCall node the listener appends one FunctionCall holding the name, the quote-stripped
 * arguments and the start line. When it enters a domModule node it sets a flag instead. After the
 * walk, processHtml throws DomModuleNotFoundException if no such node was seen; otherwise it
 * returns the collected list.
 */
package io.ixbelix.uibuilder.i18n.plugin.htmlextractor;

import io.ixbelix.uibuilder.i18n.plugin.htmlextractor.lang.HtmlMessageBaseListener;
import io.ixbelix.uibuilder.i18n.plugin.htmlextractor.lang.HtmlMessageLexer;
import io.ixbelix.uibuilder.i18n.plugin.htmlextractor.lang.HtmlMessageParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class HtmlDomModuleProcessor {

    /**
     * The listener fills this list during the walk and processHtml returns it as is. Nothing
     * clears it or the flag below, so both carry over between processHtml calls on the same
     * instance.
     */
    private List<FunctionCall> functionCalls = new ArrayList<>();
    private boolean hasDomModule;

    public List<FunctionCall> processHtml(InputStream input) throws IOException, DomModuleNotFoundException {
        HtmlMessageLexer htmlMessageLexer = new HtmlMessageLexer(CharStreams.fromStream(input));
        CommonTokenStream tokens = new CommonTokenStream(htmlMessageLexer);
        HtmlMessageParser htmlMessageParser = new HtmlMessageParser(tokens);
        // The walk runs synchronously, so both fields are settled for this input once it returns.
        ParseTreeWalker.DEFAULT.walk(createListener(), htmlMessageParser.html());

        if (!hasDomModule) {
            throw new DomModuleNotFoundException();
        }

        return functionCalls;
    }

    private HtmlMessageBaseListener createListener() {
        return new HtmlMessageBaseListener() {
            @Override
            public void enterFunctionCall(HtmlMessageParser.FunctionCallContext ctx) {
                String functionName = ctx.getRuleContext(HtmlMessageParser.FunctionNameContext.class, 0).getText();
                List<String> params = ctx.getRuleContext(HtmlMessageParser.ParamsContext.class, 0)
                        .getRuleContexts(HtmlMessageParser.ValContext.class).stream()
                        .map(RuleContext::getText)
                        .map(HtmlDomModuleProcessor.this::processParam)
                        .collect(Collectors.toList());
                // This is the line of the call's first token as counted by the lexer, starting at
                // 1.
                int line = ctx.getStart().getLine();
                functionCalls.add(new FunctionCall(functionName, params, line));
            }

            @Override
            public void enterDomModule(HtmlMessageParser.DomModuleContext ctx) {
                hasDomModule = true;
            }
        };
    }

    // Strips matching surrounding quotes and unescapes the quote character inside
    private String processParam(String param) {
        if (param == null || param.length() <= 1) {
            return param;
        }
        for (char quoteChar : new char[]{'\'', '"', '`'}) {
            if (param.charAt(0) == quoteChar && param.charAt(param.length() - 1) == quoteChar) {
                // Example: 'it\'s' becomes it's. A value such as 'x" has different quotes at each
                // end, so it matches no quote character and is returned unchanged.
                return param.substring(1, param.length() - 1).replace("\\" + quoteChar, String.valueOf(quoteChar));
            }
        }
        return param;
    }

}
