package io.ixbelix.uibuilder.components.richtext;

/**
 * Chosen by the value-mode attribute; names are matched after upper-casing, so "delta" selects
 * DELTA.
 */
public enum ValueMode {
    /**
     * Plain text mode: the editor will send only the plain text content without any formatting markup.
     */
    PLAIN,

    /**
     * HTML mode: the editor sends the HTML code to the backend.
     */
    HTML,

    /**
     * Delta mode: the value is an array of delta commands to operate on the retrieved value.
     */
    DELTA,

    /**
     * Formatted mode: the registered string formatter is used to produce the value.
     */
    FORMATTED

}
