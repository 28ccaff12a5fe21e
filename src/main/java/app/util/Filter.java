package app.util;

/**
 * Accepts some objects and rejects the others.
 */
public interface Filter {

  /**
   * True keeps the object; the interface sets no rule for null.
   */
  boolean accept( Object o );
}
