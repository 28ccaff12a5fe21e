package S.style;

/**
 * What a style sheet answers for an edge (its realizer).
 */
public interface EdgeInfo {
}
