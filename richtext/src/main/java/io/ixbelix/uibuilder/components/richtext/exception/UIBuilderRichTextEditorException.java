/*
 * Exception type for rich text editor errors, with one constructor for each RuntimeException form.
 */
package io.ixbelix.uibuilder.components.richtext.exception;

/**
 * Because it extends RuntimeException, callers need not declare or catch it.
 */
public class UIBuilderRichTextEditorException extends RuntimeException {
    public UIBuilderRichTextEditorException() {
    }

    public UIBuilderRichTextEditorException(String message) {
        super(message);
    }

    public UIBuilderRichTextEditorException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIBuilderRichTextEditorException(Throwable cause) {
        super(cause);
    }
}
