/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.controllerbean.uieventhandler;

/**
 * Qualifies an event for the event handlers of a controller bean.
 */
public interface EventQualifier {
}
