/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.singleton;

import java.util.Optional;

public interface SingletonProvider {

    <T> Optional<T> getInstance(Class<T> instanceClass);

    int priority();
}
