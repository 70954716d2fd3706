/*
 * Single-method interface giving the Java Class behind a reference; ClassReference implements it.
 */
package kotlin.reflect.internal;

public interface ClassProvider {
    Class getJavaClass();
}
