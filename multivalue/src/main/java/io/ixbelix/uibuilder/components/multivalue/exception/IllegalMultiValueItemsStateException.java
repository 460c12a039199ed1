/*
 * Unchecked exception whose fixed message reports the requested index and the backend item count;
 * both are only formatted into text, not stored.
 */
package io.ixbelix.uibuilder.components.multivalue.exception;

public class IllegalMultiValueItemsStateException extends RuntimeException {
    public IllegalMultiValueItemsStateException(int index, int itemsSize) {
        super("Inconsistent frontend and backend item collection size "
            + "(required index: " + index + ", backend size: " + itemsSize + ")");
    }
}
