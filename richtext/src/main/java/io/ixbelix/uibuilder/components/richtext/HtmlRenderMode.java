package io.ixbelix.uibuilder.components.richtext;

/**
 * Set from the html-render-mode attribute, matched case-insensitively by upper-casing.
 */
public enum HtmlRenderMode {
    /**
     * The original HTML code is sent to the backend.
     */
    BACKEND,

    /**
     * The HTML code is interpreted on the frontend and the DOM elements are created there.
     */
    FRONTEND
}
