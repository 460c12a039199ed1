/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.singleton;

public interface ContextAwareSingletonHolder {

    <T> void storeInstance(Class<T> instanceClass, T instance);

    int priority();
}
