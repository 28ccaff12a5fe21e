/*
 * Walks the given array front to back with a cursor that starts at zero and moves one slot per
 * next call; the array is kept by reference, and remove always throws
 * UnsupportedOperationException.
 */
package layout.hierarchic.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over all elements of an array.
 */
final class ArrayIterator
        implements Iterator {

  private final Object[] elements;
  private int i;

  ArrayIterator( final Object[] sequence ) {
    this.elements = sequence;
    this.i = 0;
  }

  public boolean hasNext() {
    try {
      return i < elements.length;
    } catch ( NoSuchElementException nsee ) {
      throw nsee;
    }
  }

  public Object next() {
    try {
      if ( !hasNext() ) {
        throw new NoSuchElementException();
      }
    } catch ( NoSuchElementException nsee ) {
      throw nsee;
    }
    // Post-increment returns the current slot, then advances.
    return elements[i++];
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
