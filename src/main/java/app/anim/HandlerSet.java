package app.anim;

/**
 * A named set of view handlers: at most one of each kind.
 */
class HandlerSet {

    /**
     * The name tells the sets apart. Each field holds one handler, or null when the set has none
     * of that kind.
     */
    final String name;
    xJ xJInstance;
    ak akInstance;
    L LInstance;
    Vh VhInstance;
    rU rUInstance;
    l pathCalculator;
    i1 i1Instance;
    VH VHInstance;
    r6 r6Instance;
    vI vIInstance;
    rC bendHandler;
    rJ rJInstance;
    kB kBInstance;
    iN iNInstance;
    UV UVInstance;
    vq vqInstance;

    HandlerSet(String name) {
        this.name = name;
    }
}
