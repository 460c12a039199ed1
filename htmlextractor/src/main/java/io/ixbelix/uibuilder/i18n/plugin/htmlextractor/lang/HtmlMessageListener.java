/*
 * Declares one enter and one exit callback for each rule of the HtmlMessage grammar, on top of
 * ParseTreeListener's generic hooks. Each callback receives the context object holding that rule's
 * matched children and tokens.
 */
package io.ixbelix.uibuilder.i18n.plugin.htmlextractor.lang;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface HtmlMessageListener extends ParseTreeListener {

	/**
	 * When a tree rooted at the html rule is walked, enterHtml fires first and exitHtml fires
	 * last.
	 */
	void enterHtml(HtmlMessageParser.HtmlContext ctx);
	void exitHtml(HtmlMessageParser.HtmlContext ctx);

	void enterDomModule(HtmlMessageParser.DomModuleContext ctx);
	void exitDomModule(HtmlMessageParser.DomModuleContext ctx);

	void enterScript(HtmlMessageParser.ScriptContext ctx);
	void exitScript(HtmlMessageParser.ScriptContext ctx);

	/**
	 * A call's name and arguments are read from this node's FunctionName and Params child
	 * contexts.
	 */
	void enterFunctionCall(HtmlMessageParser.FunctionCallContext ctx);
	void exitFunctionCall(HtmlMessageParser.FunctionCallContext ctx);

	void enterFunctionName(HtmlMessageParser.FunctionNameContext ctx);
	void exitFunctionName(HtmlMessageParser.FunctionNameContext ctx);

	void enterParams(HtmlMessageParser.ParamsContext ctx);
	void exitParams(HtmlMessageParser.ParamsContext ctx);

	void enterVal(HtmlMessageParser.ValContext ctx);
	void exitVal(HtmlMessageParser.ValContext ctx);

	void enterHtmlJunk(HtmlMessageParser.HtmlJunkContext ctx);
	void exitHtmlJunk(HtmlMessageParser.HtmlJunkContext ctx);

	void enterJsJunk(HtmlMessageParser.JsJunkContext ctx);
	void exitJsJunk(HtmlMessageParser.JsJunkContext ctx);

}
