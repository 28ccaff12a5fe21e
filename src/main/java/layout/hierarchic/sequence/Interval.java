package layout.hierarchic.sequence;

/**
 * An interval from start to end of one of the types 0 to 3 that IntervalComparator orders.
 */
class Interval {

  final int start;
  final int end;
  /**
   * Only 0 to 3 are expected; the constructor does not check the range.
   */
  private final byte type;

  Interval( int start, int end, byte type ) {
    this.start = start;
    this.end = end;
    this.type = type;
  }

  byte type() {
    return type;
  }
}
