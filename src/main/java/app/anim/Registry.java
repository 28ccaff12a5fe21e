/*
 * Keeps named sets of handler objects and hands them to views. register builds a HandlerSet from a
 * map keyed by Class objects and stores it only when its pathCalculator and bendHandler slots are
 * filled. lookup reads one slot back by comparing the requested Class. attach installs a
 * registered set on a StyledView and refreshes it. Each Class key is loaded by StyledView.classFor
 * on first use and then cached in a static field of StyledView, so every method here compares
 * against the same Class objects.
 */
package app.anim;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class Registry {
    /**
     * A set separate from configs, so it is never returned by lookup or listed by getNames; the
     * constructor fills only its two required slots.
     */
    private final HandlerSet defaultSettings = new HandlerSet("DEFAULT");
    /**
     * Maps each registered name to its HandlerSet; registering a name again replaces the earlier
     * set.
     */
    Map configs;
    /**
     * A read-only view over the keys of configs, so it follows later register and unregister calls
     * without being rebuilt, and callers cannot add or remove names through it.
     */
    Set names;

    /**
     * Instances are created through the package-private constructor that takes an EmptyMarker.
     */
    private Registry() {
        this.defaultSettings.bendHandler = new DefaultBendHandler();
        this.defaultSettings.pathCalculator = new DefaultPathCalculator();
        this.configs = new HashMap();
        this.names = Collections.unmodifiableSet(this.configs.keySet());
    }

    /**
     * Returns a new mutable map holding just the two entries that register insists on. A caller
     * can add further Class keys and pass the map straight to register. Each call creates fresh
     * handler objects.
     */
    public Map createHandlerMap() {
        Map map = new HashMap();
        // The conditional loads the Class on first use and stores it in StyledView; later calls
        // reuse the cached object, which keeps identity comparisons in lookup valid.
        map.put(StyledView.rCClass == null ? (StyledView.rCClass = StyledView.classFor("app.anim.rC")) : StyledView.rCClass, new DefaultBendHandler());
        map.put(StyledView.lClass == null ? (StyledView.lClass = StyledView.classFor("app.anim.l")) : StyledView.lClass, new DefaultPathCalculator());
        return map;
    }

    public void register(String name, Map map) {
        HandlerSet handlerSet = new HandlerSet(name);
        // Each slot is read by its Class key, and a missing key leaves that slot null. A value of
        // the wrong type under a key throws ClassCastException here, before anything is stored.
        handlerSet.xJInstance = (xJ)map.get(StyledView.xJClass == null ? (StyledView.xJClass = StyledView.classFor("app.anim.xJ")) : StyledView.xJClass);
        handlerSet.akInstance = (ak)map.get(StyledView.akClass == null ? (StyledView.akClass = StyledView.classFor("app.anim.ak")) : StyledView.akClass);
        handlerSet.LInstance = (L)map.get(StyledView.LClass == null ? (StyledView.LClass = StyledView.classFor("app.anim.L")) : StyledView.LClass);
        handlerSet.VhInstance = (Vh)map.get(StyledView.VhClass == null ? (StyledView.VhClass = StyledView.classFor("app.anim.Vh")) : StyledView.VhClass);
        handlerSet.rUInstance = (rU)map.get(StyledView.rUClass == null ? (StyledView.rUClass = StyledView.classFor("app.anim.rU")) : StyledView.rUClass);
        handlerSet.pathCalculator = (l)map.get(StyledView.lClass == null ? (StyledView.lClass = StyledView.classFor("app.anim.l")) : StyledView.lClass);
        handlerSet.i1Instance = (i1)map.get(StyledView.i1Class == null ? (StyledView.i1Class = StyledView.classFor("app.anim.i1")) : StyledView.i1Class);
        handlerSet.VHInstance = (VH)map.get(StyledView.VHClass == null ? (StyledView.VHClass = StyledView.classFor("app.anim.VH")) : StyledView.VHClass);
        handlerSet.r6Instance = (r6)map.get(StyledView.r6Class == null ? (StyledView.r6Class = StyledView.classFor("app.anim.r6")) : StyledView.r6Class);
        handlerSet.vIInstance = (vI)map.get(StyledView.vIClass == null ? (StyledView.vIClass = StyledView.classFor("app.anim.vI")) : StyledView.vIClass);
        handlerSet.bendHandler = (rC)map.get(StyledView.rCClass == null ? (StyledView.rCClass = StyledView.classFor("app.anim.rC")) : StyledView.rCClass);
        handlerSet.rJInstance = (rJ)map.get(StyledView.rJClass == null ? (StyledView.rJClass = StyledView.classFor("app.anim.rJ")) : StyledView.rJClass);
        handlerSet.kBInstance = (kB)map.get(StyledView.kBClass == null ? (StyledView.kBClass = StyledView.classFor("app.anim.kB")) : StyledView.kBClass);
        handlerSet.iNInstance = (iN)map.get(StyledView.iNClass == null ? (StyledView.iNClass = StyledView.classFor("app.anim.iN")) : StyledView.iNClass);
        handlerSet.UVInstance = (UV)map.get(StyledView.UVClass == null ? (StyledView.UVClass = StyledView.classFor("app.anim.UV")) : StyledView.UVClass);
        handlerSet.vqInstance = (vq)map.get(StyledView.vqClass == null ? (StyledView.vqClass = StyledView.classFor("app.anim.vq")) : StyledView.vqClass);
        // Both checks run after every slot is read, and a failure leaves configs unchanged. The
        // pathCalculator check comes first, so a map that lacks both entries reports the
        // PathCalculator message.
        if (handlerSet.pathCalculator == null) throw new IllegalArgumentException("Need PathCalculator instance!");
        if (handlerSet.bendHandler != null) {
            // Views that already hold an earlier set under this name are not touched here.
            this.configs.put(name, handlerSet);
            return;
        }
        throw new IllegalArgumentException("Need BendHandler instance!");
    }

    /**
     * Returns null for an unregistered name or for any Class other than the sixteen keys below.
     * Classes are compared with ==, so a subtype does not match: passing DefaultBendHandler's
     * class returns null, not bendHandler.
     */
    public Object lookup(String name, Class clazz) {
        HandlerSet handlerSet = (HandlerSet)this.configs.get(name);
        if (handlerSet == null) {
            return null;
        }
        if (clazz == (StyledView.xJClass == null ? (StyledView.xJClass = StyledView.classFor("app.anim.xJ")) : StyledView.xJClass)) {
            return handlerSet.xJInstance;
        }
        if (clazz == (StyledView.akClass == null ? (StyledView.akClass = StyledView.classFor("app.anim.ak")) : StyledView.akClass)) {
            return handlerSet.akInstance;
        }
        if (clazz == (StyledView.LClass == null ? (StyledView.LClass = StyledView.classFor("app.anim.L")) : StyledView.LClass)) {
            return handlerSet.LInstance;
        }
        if (clazz == (StyledView.VhClass == null ? (StyledView.VhClass = StyledView.classFor("app.anim.Vh")) : StyledView.VhClass)) {
            return handlerSet.VhInstance;
        }
        if (clazz == (StyledView.rUClass == null ? (StyledView.rUClass = StyledView.classFor("app.anim.rU")) : StyledView.rUClass)) {
            return handlerSet.rUInstance;
        }
        if (clazz == (StyledView.lClass == null ? (StyledView.lClass = StyledView.classFor("app.anim.l")) : StyledView.lClass)) {
            return handlerSet.pathCalculator;
        }
        if (clazz == (StyledView.i1Class == null ? (StyledView.i1Class = StyledView.classFor("app.anim.i1")) : StyledView.i1Class)) {
            return handlerSet.i1Instance;
        }
        if (clazz == (StyledView.VHClass == null ? (StyledView.VHClass = StyledView.classFor("app.anim.VH")) : StyledView.VHClass)) {
            return handlerSet.VHInstance;
        }
        if (clazz == (StyledView.r6Class == null ? (StyledView.r6Class = StyledView.classFor("app.anim.r6")) : StyledView.r6Class)) {
            return handlerSet.r6Instance;
        }
        if (clazz == (StyledView.vIClass == null ? (StyledView.vIClass = StyledView.classFor("app.anim.vI")) : StyledView.vIClass)) {
            return handlerSet.vIInstance;
        }
        if (clazz == (StyledView.rCClass == null ? (StyledView.rCClass = StyledView.classFor("app.anim.rC")) : StyledView.rCClass)) {
            return handlerSet.bendHandler;
        }
        if (clazz == (StyledView.rJClass == null ? (StyledView.rJClass = StyledView.classFor("app.anim.rJ")) : StyledView.rJClass)) {
            return handlerSet.rJInstance;
        }
        if (clazz == (StyledView.kBClass == null ? (StyledView.kBClass = StyledView.classFor("app.anim.kB")) : StyledView.kBClass)) {
            return handlerSet.kBInstance;
        }
        if (clazz == (StyledView.iNClass == null ? (StyledView.iNClass = StyledView.classFor("app.anim.iN")) : StyledView.iNClass)) {
            return handlerSet.iNInstance;
        }
        if (clazz == (StyledView.UVClass == null ? (StyledView.UVClass = StyledView.classFor("app.anim.UV")) : StyledView.UVClass)) {
            return handlerSet.UVInstance;
        }
        if (clazz == (StyledView.vqClass == null ? (StyledView.vqClass = StyledView.classFor("app.anim.vq")) : StyledView.vqClass)) {
            return handlerSet.vqInstance;
        }
        return null;
    }

    /**
     * Gives package code the default set that the constructor built.
     */
    HandlerSet getDefaultSettings() {
        return this.defaultSettings;
    }

    /**
     * Throws IllegalArgumentException for an unregistered name. It returns early, with no refresh,
     * when the view already holds this same set object.
     */
    public void attach(StyledView view, String name) {
        HandlerSet handlerSet = (HandlerSet)this.configs.get(name);
        if (handlerSet == null) throw new IllegalArgumentException();
        if (StyledView.configurationOf(view) == handlerSet) return;
        StyledView.setConfiguration(view, handlerSet);
        // The iN slot is optional. When it is present, it gets the view after the set is stored,
        // so the view's configuration is already the new set.
        if (StyledView.configurationOf(view).iNInstance != null) {
            StyledView.configurationOf(view).iNInstance.install(view);
        }
        view.refresh();
        if (Flags.active) throw new IllegalArgumentException();
    }

    /**
     * Returns the live view of registered names, not a copy.
     */
    public Set getNames() {
        return this.names;
    }

    /**
     * An unknown name is a no-op. Views already given this set keep it.
     */
    public void unregister(String name) {
        this.configs.remove(name);
    }

    /**
     * Only delegates to the private constructor; the marker argument is not read.
     */
    Registry(EmptyMarker access) {
        this();
    }
}
