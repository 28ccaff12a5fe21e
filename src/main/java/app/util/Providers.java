package app.util;

import java.util.function.Function;

/**
 * Data providers to register on a graph under a key.
 */
public final class Providers {

  private Providers() {
  }

  /** A provider that answers the given value for every key it is asked for. */
  public static Function constant( Object value ) {
    // The same value object comes back for every key, null keys included.
    return key -> value;
  }
}
