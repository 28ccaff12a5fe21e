package app.util;

/**
 * Marks classes that share the library's constant definitions; it declares none of its own.
 */
public interface Constants {
}
