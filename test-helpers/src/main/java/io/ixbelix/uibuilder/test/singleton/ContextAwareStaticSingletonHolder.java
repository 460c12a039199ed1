/*
 * Stores each singleton in the shared static map under its class, so that the static provider can
 * later return it. Storing again under the same class replaces the earlier instance.
 */
package io.ixbelix.uibuilder.test.singleton;

import io.ixbelix.uibuilder.api.singleton.ContextAwareSingletonHolder;

public class ContextAwareStaticSingletonHolder implements ContextAwareSingletonHolder {

    @Override
    public <T> void storeInstance(Class<T> instanceClass, T instance) {
        StaticSingletonHolderForTests.staticSingletonInstances.put(instanceClass, instance);
    }

    @Override
    public int priority() {
        // Highest priority while static singletons are switched on, lowest otherwise.
        return StaticSingletonHolderForTests.useStaticSingletons ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }
}
