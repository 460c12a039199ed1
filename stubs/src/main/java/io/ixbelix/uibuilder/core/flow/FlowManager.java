/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Holds the JAXB context that flow XML is read with; parts add their flow element classes.
 */
public final class FlowManager {

    private static final Set<Class<?>> CONTEXT_CLASSES = new LinkedHashSet<>();
    private static JAXBContext context;

    private FlowManager() {
    }

    public static synchronized void registerClassesToContext(Class<?>... classes) throws JAXBException {
        for (Class<?> contextClass : classes) {
            CONTEXT_CLASSES.add(contextClass);
        }
        context = JAXBContext.newInstance(CONTEXT_CLASSES.toArray(new Class<?>[0]));
    }

    public static synchronized JAXBContext getContext() {
        return context;
    }
}
