/*
 * Reads singletons from the shared static map and returns an empty Optional for a class that has
 * no stored instance.
 */
package io.ixbelix.uibuilder.test.singleton;

import io.ixbelix.uibuilder.api.singleton.SingletonProvider;

import java.util.Optional;

public class StaticSingletonProvider implements SingletonProvider {
    @Override
    public <T> Optional<T> getInstance(Class<T> instanceClass) {
        // The cast holds as long as storeInstance fills the map, since it pairs each Class<T> key
        // with a T.
        return Optional.ofNullable((T) StaticSingletonHolderForTests.staticSingletonInstances.get(instanceClass));
    }

    @Override
    public int priority() {
        return StaticSingletonHolderForTests.useStaticSingletons ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }
}
