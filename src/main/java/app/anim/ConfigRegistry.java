/*
 * Keeps configurations by name, each a RealizerConfig whose slots are filled from a property map
 * keyed by Class objects. register builds a config with buildConfig and stores it under its name.
 * setConfig looks the name up, throwing if it is unknown, and only when the realizer holds a
 * different object does it assign it and run applyConfig. applyConfig calls the rM slot's
 * configure if one is set, then configChanged, then refresh. getByKind reads one slot back by the
 * same Class keys.
 */
package app.anim;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the named configurations that can be assigned to a realizer.
 */
public final class ConfigRegistry {
    /**
     * This config is never put into configs, so getConfigNames does not list it and getConfig
     * cannot return it unless a config is also registered under that name.
     */
    private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
    Map configs = new HashMap();
    /**
     * A live read-only view of the keys, so later register and removeConfig calls show up in it,
     * while callers cannot change the set through it.
     */
    Set configNames = Collections.unmodifiableSet(configs.keySet());

    ConfigRegistry() {
    }

    public Map createMap() {
        // Gives callers a fresh empty map to fill with Class-keyed implementations before passing
        // it to register.
        return new HashMap();
    }

    public void register(String name, Map properties) {
        RealizerConfig config = buildConfig(name, properties);
        // An existing entry with the same name is replaced; realizers already holding the old
        // object keep it, and a later setConfig with this name will assign the new one.
        configs.put(name, config);
    }

    /**
     * Returns the part of the named configuration that was registered for the
     * given kind, or <code>null</code>.
     */
    public Object getByKind(String name, Class kind) {
        RealizerConfig config = (RealizerConfig) configs.get(name);

        if (config == null) {
            return null;
        }

        // The kinds are matched by Class identity. A kind not listed here returns null, just like
        // a listed kind whose slot was never filled.
        if (kind == a8.class) {
            return config.a8Impl;
        }

        if (kind == Y9.class) {
            return config.y9Impl;
        }

        if (kind == Z0.class) {
            return config.z0Impl;
        }

        if (kind == KH.class) {
            return config.khImpl;
        }

        if (kind == r5.class) {
            return config.r5Impl;
        }

        if (kind == v_.class) {
            return config.vImpl;
        }

        if (kind == iz.class) {
            return config.izImpl;
        }

        if (kind == B.class) {
            return config.bImpl;
        }

        if (kind == a0.class) {
            return config.a0Impl;
        }

        if (kind == M.class) {
            return config.mImpl;
        }

        if (kind == Vt.class) {
            return config.vtImpl;
        }

        if (kind == app.tree.model.F.class) {
            return config.contentLayout;
        }

        if (kind == Yw.class) {
            return config.ywImpl;
        }

        if (kind == rM.class) {
            return config.rmImpl;
        }

        if (kind == YK.class) {
            return config.ykImpl;
        }

        if (kind == aJ.class) {
            return config.ajImpl;
        }

        if (kind == Ym.class) {
            return config.ymImpl;
        }

        return null;
    }

    RealizerConfig getDefaultConfig() {
        return defaultConfig;
    }

    RealizerConfig getConfig(String name) {
        RealizerConfig config = (RealizerConfig) configs.get(name);

        if (config == null) {
            // Unknown names fail here, so setConfig throws before the realizer is touched.
            throw new IllegalArgumentException(
                    "Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        }

        return config;
    }

    public void setConfig(ConfigurableRealizer realizer, String configName) {
        RealizerConfig config = getConfig(configName);

        // Comparing by identity means that setting the same config again does not re-run the
        // configurator or refresh the realizer.
        if (realizer.nodeConfig != config) {
            realizer.nodeConfig = config;
            applyConfig(realizer);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    public void removeConfig(String name) {
        configs.remove(name);
    }

    static void applyConfig(ConfigurableRealizer realizer) {
        // The order matters: the configurator runs first, then configChanged is called, then
        // refresh, so the refresh sees the configured state.
        rM configurator = realizer.nodeConfig.rmImpl;

        if (configurator != null) {
            configurator.configure(realizer);
        }

        realizer.configChanged();
        realizer.refresh();
    }

    static void loadConfig(ConfigurableRealizer realizer, String name, Map properties) {
        // The config built here is not stored in the registry, and it is a new object, so it is
        // always applied.
        realizer.nodeConfig = buildConfig(name, properties);
        applyConfig(realizer);
    }

    private static RealizerConfig buildConfig(String name, Map properties) {
        RealizerConfig config = new RealizerConfig(name);

        // A kind absent from the map leaves its slot null. A value of the wrong type fails here
        // with ClassCastException.
        config.a8Impl = (a8) properties.get(a8.class);

        config.y9Impl = (Y9) properties.get(Y9.class);

        config.z0Impl = (Z0) properties.get(Z0.class);

        config.khImpl = (KH) properties.get(KH.class);

        config.r5Impl = (r5) properties.get(r5.class);

        config.vImpl = (v_) properties.get(v_.class);

        config.izImpl = (iz) properties.get(iz.class);

        config.bImpl = (B) properties.get(B.class);

        config.a0Impl = (a0) properties.get(a0.class);

        config.mImpl = (M) properties.get(M.class);

        config.vtImpl = (Vt) properties.get(Vt.class);

        config.contentLayout = (app.tree.model.F) properties.get(app.tree.model.F.class);

        config.ywImpl = (Yw) properties.get(Yw.class);

        config.rmImpl = (rM) properties.get(rM.class);

        config.ykImpl = (YK) properties.get(YK.class);

        config.ajImpl = (aJ) properties.get(aJ.class);

        config.ymImpl = (Ym) properties.get(Ym.class);

        return config;
    }
}
