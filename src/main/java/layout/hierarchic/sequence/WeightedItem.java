package layout.hierarchic.sequence;

/**
 * An item that WeightComparator sorts by its weight.
 */
interface WeightedItem {

  /**
   * The only value WeightComparator reads from an item, so it alone sets the order.
   */
  double weight();
}
