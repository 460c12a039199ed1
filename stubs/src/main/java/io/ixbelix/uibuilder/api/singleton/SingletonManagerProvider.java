/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.singleton;

import java.util.Collection;

/**
 * Found through ServiceLoader; the one with the highest priority is asked first.
 */
public interface SingletonManagerProvider {

    Collection<SingletonProvider> getSingletonProviders();

    Collection<ContextAwareSingletonHolder> getContextAwareSingletonHolders();

    Collection<ContextUnawareSingletonHolder> getContextUnawareSingletonHolders();

    int priority();
}
