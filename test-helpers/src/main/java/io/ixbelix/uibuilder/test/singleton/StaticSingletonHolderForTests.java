/*
 * Static state shared by the test singleton classes: an on/off switch and a map from class to
 * instance.
 */
package io.ixbelix.uibuilder.test.singleton;

import java.util.HashMap;
import java.util.Map;

public class StaticSingletonHolderForTests {
    static boolean useStaticSingletons = false;
    static final Map<Class<?>, Object> staticSingletonInstances = new HashMap<>();
}
