/*
 * Gives a no-op body to every HtmlMessageListener callback and to the generic ParseTreeListener
 * hooks. A subclass then overrides only the events it needs, as HtmlDomModuleProcessor does for
 * function calls and dom modules. ParseTreeWalker invokes these methods depth-first as it walks a
 * parse tree.
 */
package io.ixbelix.uibuilder.i18n.plugin.htmlextractor.lang;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class HtmlMessageBaseListener implements HtmlMessageListener {
	
	@Override
	public void enterHtml(HtmlMessageParser.HtmlContext ctx) { }

	@Override
	public void exitHtml(HtmlMessageParser.HtmlContext ctx) { }

	@Override
	public void enterDomModule(HtmlMessageParser.DomModuleContext ctx) { }

	@Override
	public void exitDomModule(HtmlMessageParser.DomModuleContext ctx) { }

	@Override
	public void enterScript(HtmlMessageParser.ScriptContext ctx) { }

	@Override
	public void exitScript(HtmlMessageParser.ScriptContext ctx) { }

	@Override
	public void enterFunctionCall(HtmlMessageParser.FunctionCallContext ctx) { }

	@Override
	public void exitFunctionCall(HtmlMessageParser.FunctionCallContext ctx) { }

	@Override
	public void enterFunctionName(HtmlMessageParser.FunctionNameContext ctx) { }

	@Override
	public void exitFunctionName(HtmlMessageParser.FunctionNameContext ctx) { }

	@Override
	public void enterParams(HtmlMessageParser.ParamsContext ctx) { }

	@Override
	public void exitParams(HtmlMessageParser.ParamsContext ctx) { }

	@Override
	public void enterVal(HtmlMessageParser.ValContext ctx) { }

	@Override
	public void exitVal(HtmlMessageParser.ValContext ctx) { }

	@Override
	public void enterHtmlJunk(HtmlMessageParser.HtmlJunkContext ctx) { }

	@Override
	public void exitHtmlJunk(HtmlMessageParser.HtmlJunkContext ctx) { }

	@Override
	public void enterJsJunk(HtmlMessageParser.JsJunkContext ctx) { }

	@Override
	public void exitJsJunk(HtmlMessageParser.JsJunkContext ctx) { }

	/**
	 * ParseTreeWalker calls this for every rule node before the rule-specific enter method, and
	 * calls exitEveryRule after the rule-specific exit method.
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx) { }

	@Override
	public void exitEveryRule(ParserRuleContext ctx) { }

	/**
	 * Called once for each token leaf. visitErrorNode instead receives the leaves the parser
	 * inserted while recovering from a syntax error.
	 */
	@Override
	public void visitTerminal(TerminalNode node) { }

	@Override
	public void visitErrorNode(ErrorNode node) { }
}
