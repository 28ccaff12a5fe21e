/*
 * Holds named realizer parts, one public slot per part kind. copyHandlers gathers the parts that
 * are set into a fresh map keyed by their kind's type, so callers can look parts up by kind.
 */
package app.anim;

import java.util.HashMap;
import java.util.Map;

/**
 * A named realizer configuration: at most one part of each kind.
 */
public class RealizerConfig {

    final String name;
    public a8 a8Impl;
    public Y9 y9Impl;
    public Z0 z0Impl;
    public KH khImpl;
    public r5 r5Impl;
    public v_ vImpl;
    public iz izImpl;
    public B bImpl;
    public a0 a0Impl;
    public M mImpl;
    public Vt vtImpl;
    public app.tree.model.F contentLayout;
    public Yw ywImpl;
    public rM rmImpl;
    public YK ykImpl;
    public aJ ajImpl;
    public Ym ymImpl;

    RealizerConfig(String name) {
        this.name = name;
    }

    /** The parts this configuration has, keyed by their kind. */
    public Map copyHandlers() {
        // A new map on each call, so adding or removing entries does not touch the fields. The
        // part objects themselves are the same ones the fields hold.
        Map handlers = new HashMap();
        put(handlers, a8.class, a8Impl);
        put(handlers, Y9.class, y9Impl);
        put(handlers, Z0.class, z0Impl);
        put(handlers, KH.class, khImpl);
        put(handlers, r5.class, r5Impl);
        put(handlers, v_.class, vImpl);
        put(handlers, iz.class, izImpl);
        put(handlers, B.class, bImpl);
        put(handlers, a0.class, a0Impl);
        put(handlers, M.class, mImpl);
        put(handlers, Vt.class, vtImpl);
        put(handlers, app.tree.model.F.class, contentLayout);
        put(handlers, Yw.class, ywImpl);
        put(handlers, rM.class, rmImpl);
        put(handlers, YK.class, ykImpl);
        put(handlers, aJ.class, ajImpl);
        put(handlers, Ym.class, ymImpl);
        return handlers;
    }

    /**
     * Null slots are left out, so the map has one entry per part set; with only a8Impl and mImpl
     * set, it holds two entries.
     */
    private static void put(Map handlers, Class kind, Object part) {
        if (part != null) {
            handlers.put(kind, part);
        }
    }
}
