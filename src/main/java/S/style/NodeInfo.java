package S.style;

/**
 * What a style sheet answers for a node (its realizer).
 */
public interface NodeInfo {
}
