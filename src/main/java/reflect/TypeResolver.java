/*
 * Walks from the owner's class up its superclasses. At the first generic superclass whose argument
 * at index is a plain class, it creates that class with its no-argument constructor.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter (index 0) or model (index 1) named by the generic arguments of an MVP
 * page's superclass.
 */
public final class TypeResolver {
    private TypeResolver() {
    }

    public static Object instantiate(int index, Object owner) {
        Class<?> cls = owner.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Type variables and nested generic arguments fail the Class check, so the search
                // moves one superclass up.
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        return ((Class<?>) args[index]).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Null when no superclass gives a class at that index.
        return null;
    }
}
