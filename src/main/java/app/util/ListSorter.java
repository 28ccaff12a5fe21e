package app.util;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Sorts lists in place, keeping equal elements in their order.
 */
public final class ListSorter {

  private ListSorter() {
  }

  public static void sort( ArrayList list, Comparator comparator ) {
    // List.sort is stable, so equal elements keep their order; a null comparator uses natural
    // order.
    list.sort( comparator );
  }
}
