/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.singleton;

import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.StreamSupport;

/**
 * Gives the one instance of a class: from the registered singleton providers, highest priority
 * first, or else the implementation registered for the class through ServiceLoader.
 */
public final class SingletonManager {

    private static final Map<Class<?>, Object> LOADED = new ConcurrentHashMap<>();

    private SingletonManager() {
    }

    public static <T> T getInstanceOf(Class<T> instanceClass) {
        return StreamSupport.stream(ServiceLoader.load(SingletonManagerProvider.class).spliterator(), false)
            .sorted(Comparator.comparingInt(SingletonManagerProvider::priority).reversed())
            .flatMap(manager -> manager.getSingletonProviders().stream()
                .sorted(Comparator.comparingInt(SingletonProvider::priority).reversed()))
            .map(provider -> provider.getInstance(instanceClass))
            .filter(Optional::isPresent)
            .map(Optional::get)
            .findFirst()
            .orElseGet(() -> instanceClass.cast(LOADED.computeIfAbsent(instanceClass, SingletonManager::load)));
    }

    private static Object load(Class<?> instanceClass) {
        return ServiceLoader.load(instanceClass).findFirst()
            .orElseThrow(() -> new IllegalStateException("No instance of " + instanceClass.getName()));
    }
}
