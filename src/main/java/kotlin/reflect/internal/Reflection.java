/*
 * Picks one ReflectionFactory when the class loads and keeps it in factory for the life of the
 * class.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory;
        try {
            // Loads the full implementation by name. If it is absent, not a ReflectionFactory, or
            // cannot be constructed, one of the catches leaves null and the plain
            // ReflectionFactory is used instead.
            final Object instance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            reflectionFactory = (ReflectionFactory)instance;
        }
        catch (ClassCastException e) {
            reflectionFactory = null;
        }
        catch (ClassNotFoundException e) {
            reflectionFactory = null;
        }
        catch (InstantiationException e) {
            reflectionFactory = null;
        }
        catch (IllegalAccessException e) {
            reflectionFactory = null;
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
    }

    public static ClassReference createKotlinClass(final Class clazz) {
        // The factory is not consulted. Every call builds a new ClassReference around clazz.
        Reflection.factory.getClass();
        return new ClassReference(clazz);
    }
}
