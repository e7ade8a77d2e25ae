/*
 * Wraps a Java Class and hands that same instance back from toJavaClass.
 */
package reflection;

/** A class as a value. */
public final class KClass {
    private final Class<?> javaClass;

    public KClass(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> toJavaClass() {
        return javaClass;
    }
}
