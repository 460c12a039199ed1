/*
 * Both methods return an EventHandlerResult, so a progress handler and an error handler can be
 * registered in one chained expression.
 */
package io.ixbelix.uibuilder.components.masterdetail.internal;

import io.ixbelix.uibuilder.api.exceptions.ProgressInterruptException;

import java.util.function.Consumer;

public interface EventHandlerResult {

    EventHandlerResult onProgress(Runnable progressHandler);

    EventHandlerResult onError(Consumer<ProgressInterruptException> errorHandler);

}
