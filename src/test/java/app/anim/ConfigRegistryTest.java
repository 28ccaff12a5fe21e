/*
 * Exercises the shared configuration registry of ConfigurableRealizer: registering handler maps
 * under names, looking handlers up by kind, applying a named configuration to a realizer, and
 * removing it. The second test checks that a realizer's copy carries the handlers of the
 * configuration applied to it. Both tests use the one registry returned by getConfigRegistry, so
 * names registered in one test stay visible in the other.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import app.tree.model.F;
import app.tree.model.HierarchyNode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigRegistryTest {

  private final ConfigRegistry registry = ConfigurableRealizer.getConfigRegistry();

  @Test
  void registersLooksUpAndAppliesConfigurations() {
    registry.register("group", HierarchyNode.createHandlerMap());
    assertEquals("DefaultHandler", registry.getByKind("group", F.class).getClass().getSimpleName());
    assertEquals("HitTestHandler", registry.getByKind("group", a8.class).getClass().getSimpleName());
    // Different kinds can resolve to one shared handler instance, as these two assertSame checks
    // show.
    assertSame(registry.getByKind("group", a8.class), registry.getByKind("group", rM.class));
    assertSame(registry.getByKind("group", F.class), registry.getByKind("group", Yw.class));
    // Kinds without an entry, classes that are no handler kind and unregistered names all answer
    // null rather than throwing.
    assertNull(registry.getByKind("group", Z0.class));
    assertNull(registry.getByKind("group", String.class));
    assertNull(registry.getByKind("no such", F.class));
    assertTrue(registry.getConfigNames().contains("group"));

    List<String> calls = new ArrayList<>();
    Map handlers = registry.createMap();
    assertTrue(handlers.isEmpty());
    handlers.put(rM.class, (rM) realizer -> calls.add("configure"));
    registry.register("recording", handlers);
    ConfigurableRealizer realizer = new ConfigurableRealizer() {
      protected void configChanged() {
        calls.add("configChanged");
      }

      protected void refresh() {
        calls.add("refresh");
      }
    };
    registry.setConfig(realizer, "recording");
    registry.setConfig(realizer, "recording");
    // Setting the same configuration twice runs the configure handler and the two callbacks only
    // once, so the list holds three calls.
    assertEquals(List.of("configure", "configChanged", "refresh"), calls);
    // Registering the name again makes the next setConfig apply it anew, adding three more calls
    // for six in all.
    registry.register("recording", handlers);
    registry.setConfig(realizer, "recording");
    assertEquals(6, calls.size());

    registry.removeConfig("recording");
    assertFalse(registry.getConfigNames().contains("recording"));
    IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> registry.setConfig(realizer, "recording"));
    // The message ends with the quoted name.
    assertTrue(unknown.getMessage().endsWith("\"recording\""));
    // A map value of the wrong type is rejected at registration with a ClassCastException.
    handlers.put(B.class, "not a part");
    assertThrows(ClassCastException.class, () -> registry.register("broken", handlers));
    assertThrows(UnsupportedOperationException.class, () -> registry.getConfigNames().remove("group"));
  }

  @Test
  void defaultConfigurationHandlersCopyIntoAClassKeyedMap() {
    // The default configuration holds no handlers; after a registered set is applied, the copy's
    // node configuration holds seven entries.
    Map handlers = ConfigurableRealizer.getDefaultConfiguration().copyHandlers();
    assertTrue(handlers.isEmpty());
    registry.register("copied", HierarchyNode.createHandlerMap());
    ConfigurableRealizer realizer = new ConfigurableRealizer();
    registry.setConfig(realizer, "copied");
    ConfigurableRealizer copy = (ConfigurableRealizer) realizer.copy();
    Map copied = copy.nodeConfig.copyHandlers();
    assertEquals(7, copied.size());
    // The copy's entries are the registered instances themselves, checked here for one kind.
    assertSame(registry.getByKind("copied", M.class), copied.get(M.class));
  }
}
