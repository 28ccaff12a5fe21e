package com.intellij.ide.v.i;

/**
 * A key of the chain: hands out bits of its permuted key state and mixes salts into it.
 */
public interface yo {

  /** Returns bits of the permuted key, then mixes the salt into the key (and into the chain). */
  long a(long salt);

  /** Sets the mask mixed into the key on every a(long) call. */
  void b(long mask);

  /** Appends the given key to the end of the chain. */
  void a(yo other);

  /** Merge-sort predicate: true when this key sorts no later than the other. */
  boolean b(yo other);
}
