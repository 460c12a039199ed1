/*
 * Supplies a set of forms, each typed with a wildcard item type.
 */
package io.ixbelix.uibuilder.components.form;

import java.util.Set;

public interface UIBuilderFormSetProvider {
    Set<UIBuilderForm<?>> getFormSet();
}
