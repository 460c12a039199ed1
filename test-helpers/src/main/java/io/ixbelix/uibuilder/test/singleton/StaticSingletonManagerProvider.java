/*
 * Groups the static provider and the context-aware static holder into one manager provider. Each
 * instance creates its own provider and holder, but both read and write the same static map, so an
 * instance stored through the holder is returned by the provider. No context-unaware holders are
 * offered. Like its two parts, the manager reports the highest int priority while
 * useStaticSingletons is true and the lowest while it is false.
 */
package io.ixbelix.uibuilder.test.singleton;

import io.ixbelix.uibuilder.api.singleton.ContextAwareSingletonHolder;
import io.ixbelix.uibuilder.api.singleton.ContextUnawareSingletonHolder;
import io.ixbelix.uibuilder.api.singleton.SingletonManagerProvider;
import io.ixbelix.uibuilder.api.singleton.SingletonProvider;

import java.util.Collection;
import java.util.Collections;

public class StaticSingletonManagerProvider implements SingletonManagerProvider {

    private ContextAwareSingletonHolder contextAwareSingletonHolder = new ContextAwareStaticSingletonHolder();
    private SingletonProvider singletonProvider = new StaticSingletonProvider();

    @Override
    public Collection<SingletonProvider> getSingletonProviders() {
        return Collections.singleton(singletonProvider);
    }

    @Override
    public Collection<ContextAwareSingletonHolder> getContextAwareSingletonHolders() {
        return Collections.singleton(contextAwareSingletonHolder);
    }

    @Override
    public Collection<ContextUnawareSingletonHolder> getContextUnawareSingletonHolders() {
        // An empty collection, so every store goes through the context-aware holder.
        return Collections.emptyList();
    }

    @Override
    public int priority() {
        return StaticSingletonHolderForTests.useStaticSingletons ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }
}
