package io.ixbelix.uibuilder.i18n.plugin.htmlextractor;

import java.util.List;

/**
 * A function call found in a dom-module: its name, its parameters without their quotes and the
 * line it starts on.
 */
public class FunctionCall {

    private final String functionName;
    private final List<String> params;
    private final int line;

    public FunctionCall(String functionName, List<String> params, int line) {
        this.functionName = functionName;
        this.params = params;
        this.line = line;
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<String> getParams() {
        return params;
    }

    public int getLine() {
        return line;
    }
}
