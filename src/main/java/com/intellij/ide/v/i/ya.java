package com.intellij.ide.v.i;

/**
 * Drives y5's table set-up and joins keys into chains. The set-up runs once, before the first key
 * is made, and y5 reports each finished step back through c() and d().
 */
public class ya {

  /**
   * One shared instance holds the set-up flags for every caller.
   */
  private static final ya tables = new ya();

  // Set by y5.b(ya) once the shift table for new entries is installed.
  private boolean shiftTableInstalled;
  // Set by y5.a(ya) once the current entries are marked as built-in.
  private boolean builtInsMarked;

  /**
   * Makes sure the tables are set up before a key is made. Salts of either sign are taken; the
   * sign does not change the set-up.
   */
  static synchronized void a(final boolean positiveSalt) {
    // A step counts as done only once y5 calls back; without the callback it runs again on the
    // next call.
    if (!tables.shiftTableInstalled) {
      // The shift table goes in before the built-ins are marked, and the class lock keeps both
      // steps from running twice at once.
      y5.b(tables);
    }
    if (!tables.builtInsMarked) {
      y5.a(tables);
    }
  }

  /** Chains the anchor behind the salt key, so it receives every salt; returns the salt key. */
  static yo a(final yo saltKey, final yo anchor) {
    // The salt key itself is changed and returned, not a copy of it.
    saltKey.a(anchor);
    return saltKey;
  }

  /** Called back by y5.b(ya) when the shift table is installed. */
  void c() {
    shiftTableInstalled = true;
  }

  /** Called back by y5.a(ya) when the entries are marked as built-in. */
  void d() {
    builtInsMarked = true;
  }
}
