/*
 * Tracks every constructed form weakly and works out each form's nearest enclosing form from the
 * Jsoup ancestors of its raw element. Forms join through register. updateFormTree must run after
 * their raw elements are set, and getParentForm only reads the tree last computed. All methods
 * lock on the class.
 */
package io.ixbelix.uibuilder.components.form;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import org.jsoup.nodes.Element;

/**
 * Knows the forms and which form sits inside which, as their raw elements nest.
 */
public final class UIBuilderFormRegistry {

    /**
     * Weak keys let a form no longer referenced elsewhere drop out without any unregister call.
     */
    private static final Set<UIBuilderFormBase> FORMS = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<UIBuilderFormBase, WeakReference<UIBuilderFormBase>> PARENT_FORMS = new WeakHashMap<>();

    private UIBuilderFormRegistry() {
    }

    static synchronized void register(UIBuilderFormBase form) {
        FORMS.add(form);
    }

    /**
     * Rebuilds the tree from the raw elements the forms hold now.
     */
    public static synchronized void updateFormTree() {
        // Identity keys keep each raw element tied to its own form, whatever Element.equals
        // decides.
        Map<Element, UIBuilderFormBase> formsByElement = new IdentityHashMap<>();
        FORMS.stream().filter(form -> form.getRawElement() != null)
            .forEach(form -> formsByElement.put(form.getRawElement(), form));
        PARENT_FORMS.clear();
        // parents() runs outward from the nearest ancestor, so findFirst picks the closest
        // enclosing form. A form with no form ancestor gets no entry, and getParentForm then
        // returns empty.
        formsByElement.forEach((element, form) -> element.parents().stream()
            .filter(formsByElement::containsKey)
            .findFirst()
            .ifPresent(parent -> PARENT_FORMS.put(form, new WeakReference<>(formsByElement.get(parent)))));
    }

    public static synchronized Optional<UIBuilderFormBase> getParentForm(UIBuilderFormBase form) {
        return Optional.ofNullable(PARENT_FORMS.get(form)).map(WeakReference::get);
    }
}
