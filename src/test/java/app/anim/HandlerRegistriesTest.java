/*
 * Tests two registries keyed by name. In the StyledView registry a handler map must hold a path
 * calculator and a bend handler, and attach installs a set on a view. NodePort configurations
 * store part maps and apply a named configuration to a port.
 */
package app.anim;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class HandlerRegistriesTest {

  @Test
  void registryRegistersLooksUpAndAttachesHandlerSets() {
    Registry registry = StyledView.getRegistry();
    Map handlers = registry.createHandlerMap();
    // A fresh handler map already holds two entries, the default bend handler and path calculator
    // that the lookups below return.
    assertEquals(2, handlers.size());
    List<String> calls = new ArrayList<>();
    handlers.put(iN.class, (iN) view -> calls.add("install"));
    registry.register("styled", handlers);
    assertTrue(registry.lookup("styled", rC.class) instanceof DefaultBendHandler);
    assertTrue(registry.lookup("styled", l.class) instanceof DefaultPathCalculator);
    assertNotNull(registry.lookup("styled", iN.class));
    // Kinds without an entry, classes that are no handler kind and unknown names all give null.
    assertNull(registry.lookup("styled", xJ.class));
    assertNull(registry.lookup("styled", String.class));
    assertNull(registry.lookup("unknown", rC.class));
    assertTrue(registry.getNames().contains("styled"));

    StyledView view = new StyledView(new Connection(), new JPanel() {
      public void repaint() {
        calls.add("refresh");
      }
    });
    // Calls are cleared so only those from attach are counted; attaching twice installs and
    // refreshes once.
    calls.clear();
    registry.attach(view, "styled");
    registry.attach(view, "styled");
    assertEquals(List.of("install", "refresh"), calls);
    assertThrows(IllegalArgumentException.class, () -> registry.attach(view, "unknown"));

    Map noCalculator = registry.createHandlerMap();
    noCalculator.remove(l.class);
    // Registration fails with a message naming the missing part, and the broken name is never
    // added.
    assertEquals("Need PathCalculator instance!",
        assertThrows(IllegalArgumentException.class, () -> registry.register("broken", noCalculator)).getMessage());
    Map noBendHandler = registry.createHandlerMap();
    noBendHandler.remove(rC.class);
    assertEquals("Need BendHandler instance!",
        assertThrows(IllegalArgumentException.class, () -> registry.register("broken", noBendHandler)).getMessage());
    assertFalse(registry.getNames().contains("broken"));
    registry.unregister("styled");
    assertFalse(registry.getNames().contains("styled"));
  }

  @Test
  void nodePortConfigsLoadLookUpAndApplyConfigurations() {
    NodePortConfigs configs = NodePort.getConfigs();
    Map parts = configs.newMap();
    assertTrue(parts.isEmpty());
    ik nodePart = new ik() { };
    St stylePart = new St() { };
    parts.put(ik.class, nodePart);
    parts.put(St.class, stylePart);
    configs.loadConfig("ports", parts);
    assertSame(nodePart, configs.getConfig("ports", ik.class));
    assertSame(stylePart, configs.getConfig("ports", St.class));
    assertNull(configs.getConfig("ports", Y6.class));
    assertNull(configs.getConfig("ports", String.class));
    assertNull(configs.getConfig("unknown", ik.class));
    assertTrue(configs.getConfigNames().contains("ports"));

    NodePort port = new NodePort();
    configs.applyConfig(port, "ports");
    assertEquals("ports", port.configuration.name);
    // Applying an unknown name fails, and the message quotes the name.
    assertEquals("NodePort configuration does not exist: \"unknown\"",
        assertThrows(IllegalArgumentException.class, () -> configs.applyConfig(port, "unknown")).getMessage());
    configs.removeConfig("ports");
    assertFalse(configs.getConfigNames().contains("ports"));
    // The port keeps its applied configuration after the name is removed from the registry.
    assertEquals("ports", port.configuration.name);
  }
}
