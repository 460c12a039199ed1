/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.listeners;

/**
 * Called by the engine once the component is attached.
 */
public interface BackendAttachListener {

    void onAttached();
}
