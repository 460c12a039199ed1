/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow.parsed;

import java.util.Optional;
import java.util.function.Supplier;

public class ParsedFlowElement {

    private final String id;
    private final Supplier<Optional<String>> alternativeNavigationId;

    public ParsedFlowElement(String id, Supplier<Optional<String>> alternativeNavigationId) {
        this.id = id;
        this.alternativeNavigationId = alternativeNavigationId;
    }

    public String getId() {
        return id;
    }

    /**
     * Empty to go on with the flow, else the id of the element to navigate to instead.
     */
    public Optional<String> getAlternativeNavigationId() {
        return alternativeNavigationId.get();
    }
}
