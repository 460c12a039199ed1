/*
 * Switches the test-only singleton holder on and loads it with the values of a test object's
 * fields marked with SingletonInstance, keyed by the annotation's value. clear switches it off and
 * empties it.
 */
package io.ixbelix.uibuilder.test.singleton;

import java.lang.reflect.Field;

/**
 * Turns the static singletons on for one test, with the instances of its {@link SingletonInstance}
 * fields, and off again after it.
 */
public final class StaticSingletonSwitch {

    private StaticSingletonSwitch() {
    }

    public static void useStaticSingletons(Object testInstance) throws IllegalAccessException {
        StaticSingletonHolderForTests.useStaticSingletons = true;
        // Walks from the runtime class up to Object, so inherited annotated fields count too. For
        // duplicate keys, the superclass field is put last and wins.
        for (Class<?> type = testInstance.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                SingletonInstance singletonInstance = field.getAnnotation(SingletonInstance.class);
                if (singletonInstance != null) {
                    field.setAccessible(true);
                    StaticSingletonHolderForTests.staticSingletonInstances.put(singletonInstance.value(), field.get(testInstance));
                }
            }
        }
    }

    public static void clear() {
        StaticSingletonHolderForTests.useStaticSingletons = false;
        StaticSingletonHolderForTests.staticSingletonInstances.clear();
    }
}
