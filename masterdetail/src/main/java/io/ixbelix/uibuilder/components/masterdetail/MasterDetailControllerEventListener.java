/*
 * Callbacks for master-detail controller actions; each defaults to doing nothing, so implementers
 * override only the ones they need.
 */
package io.ixbelix.uibuilder.components.masterdetail;

public interface MasterDetailControllerEventListener<T> {

    default void create(T item) {

    }

    default void edit(T item) {

    }

    default void save(T item) {

    }

    default void reset() {
    }

    default void cancel() {
    }

}
