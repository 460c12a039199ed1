/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.parse;

/**
 * Marks what a parsed tag binds to.
 */
public interface BindingContext {
}
