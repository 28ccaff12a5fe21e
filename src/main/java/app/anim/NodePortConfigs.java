/*
 * Keeps a registry of named PortConfig bundles in a HashMap keyed by name. loadConfig builds a
 * bundle from seven entries of a caller's map keyed by Class objects, applyConfig points a
 * NodePort at a registered bundle, and getConfig reads one entry back by its Class. The seven
 * Class keys are resolved by name on first use and cached in static NodePort fields, which both
 * lookup methods share. configNames is a read-only live view of the registry's keys, so it follows
 * every load and remove.
 */
package app.anim;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodePortConfigs {
 /**
  * Raw map from bundle name to PortConfig; loading under an existing name replaces the earlier
  * bundle.
  */
 final Map configMap;
 final Set configNames;
 /**
  * Not stored in configMap, so applyConfig and getConfig find "DEFAULT" only if a bundle was
  * loaded under that name; otherwise it is reached only through getDefaultConfig.
  */
 final PortConfig defaultConfig;

 /**
  * Returns a new empty HashMap on each call; nothing here keeps a reference to it.
  */
 public Map newMap() {
  return new HashMap();
 }

 /**
  * For each of seven types, the Class is resolved once and then cast from configMap.get(type) into
  * the matching PortConfig field. A missing key leaves that field null, and a value of another
  * type throws ClassCastException at the cast. The parameter shadows the field, so only the final
  * line writes the registry.
  */
 public void loadConfig(String configName, Map configMap) {
  PortConfig portConfig=new PortConfig(configName);
  Class nodeConfig;
  try {
   // An IllegalArgumentException from classForName is rethrown unchanged, and the partly filled
   // PortConfig is dropped without being registered.
   if(NodePort.nodeConfigClass==null) nodeConfig=NodePort.nodeConfigClass=NodePort.classForName("app.anim.ik"); else
 nodeConfig=NodePort.nodeConfigClass;
  } catch(IllegalArgumentException e) {
    throw e;
  }
  portConfig.nodeConfig=(ik)configMap.get(nodeConfig);
  Class connConfig;
  try {
   if(NodePort.connectorConfigClass==null) connConfig=NodePort.connectorConfigClass=NodePort.classForName("app.anim.Y6"); else connConfig=NodePort.connectorConfigClass;
  } catch(IllegalArgumentException e) {
    throw e;
  }
  portConfig.connectorConfig=(Y6)configMap.get(connConfig);
  Class viewConfig;
  try {
   if(NodePort.viewConfigClass==null) viewConfig=NodePort.viewConfigClass=NodePort.classForName("app.anim.Kh"); else viewConfig=NodePort.viewConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 portConfig.viewConfig=(Kh)configMap.get(viewConfig);
  Class spacingConfig;
try {
 if(NodePort.spacingConfigClass==null) spacingConfig=NodePort.spacingConfigClass=NodePort.classForName("app.anim.iK"); else spacingConfig=NodePort.spacingConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 portConfig.spacingConfig=(iK)configMap.get(spacingConfig);
 Class labelConfig;
 try {
  if(NodePort.labelConfigClass==null) labelConfig=NodePort.labelConfigClass=NodePort.classForName("app.anim.VZ"); else labelConfig=NodePort.labelConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 portConfig.labelConfig=(VZ)configMap.get(labelConfig);
 Class styleConfig;
 try {
  if(NodePort.styleConfigClass==null) styleConfig=NodePort.styleConfigClass=NodePort.classForName("app.anim.St"); else styleConfig=NodePort.styleConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 portConfig.styleConfig=(St)configMap.get(styleConfig);
 Class shadowConfig;
 try {
  if(NodePort.shadowConfigClass==null) shadowConfig=NodePort.shadowConfigClass=NodePort.classForName("app.anim.xE"); else shadowConfig=NodePort.shadowConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 portConfig.shadowConfig=(xE)configMap.get(shadowConfig);
 // Registering comes last, so any failure above leaves the registry as it was.
 this.configMap.put(configName,portConfig);
}

 /**
  * An unknown name is a no-op; ports already given this bundle keep their reference to it.
  */
 public void removeConfig(String configName) {
  configMap.remove(configName);
 }

 /**
  * Live view: it reflects later loads and removes, and add or remove on it throws
  * UnsupportedOperationException.
  */
 public Set getConfigNames() {
  return configNames;
 }

 /**
  * An unknown name throws IllegalArgumentException with the name in quotes and leaves the port
  * unchanged. Otherwise the port holds the same PortConfig object the registry holds, not a copy.
  */
 public void applyConfig(NodePort port, String configName) {
  PortConfig portConfig=(PortConfig)configMap.get(configName);
  try {
   if(portConfig==null) throw new IllegalArgumentException("NodePort configuration does not exist: \"" + configName + "\"");
   if(port.configuration!=portConfig) port.configuration=portConfig;
  } catch(IllegalArgumentException e) {
    throw e;
  }
 }

 /**
  * Returns null for an unknown name or for a Class matching none of the seven types. Matching is
  * by identity (==), so a subclass does not match. Types are checked and lazily resolved in a
  * fixed order: for the class named "app.anim.Kh", three classes are resolved and viewConfig is
  * returned.
  */
 public Object getConfig(String configName, Class configType) {
  PortConfig portConfig=(PortConfig)configMap.get(configName);
  Class nodeConfig;
  try {
   if(portConfig==null) return null;
   if(NodePort.nodeConfigClass==null) nodeConfig=NodePort.nodeConfigClass=NodePort.classForName("app.anim.ik"); else
                nodeConfig=NodePort.nodeConfigClass;
  } catch(IllegalArgumentException e) {
    throw e;
  }
  if(configType==nodeConfig) return portConfig.nodeConfig;
  Class connConfig;
  try {
   if(NodePort.connectorConfigClass==null) connConfig=NodePort.connectorConfigClass=NodePort.classForName("app.anim.Y6"); else
     connConfig=NodePort.connectorConfigClass;
  } catch(IllegalArgumentException e) {
    throw e;
  }
  if(configType==connConfig) return portConfig.connectorConfig;
  Class viewConfig;
 try {
  if(NodePort.viewConfigClass==null) viewConfig=NodePort.viewConfigClass=NodePort.classForName("app.anim.Kh"); else
    viewConfig=NodePort.viewConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 if(configType==viewConfig) return portConfig.viewConfig;
 Class spacingConfig;
 try {
  if(NodePort.spacingConfigClass==null) spacingConfig=NodePort.spacingConfigClass=NodePort.classForName("app.anim.iK"); else
    spacingConfig=NodePort.spacingConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 if(configType==spacingConfig) return portConfig.spacingConfig;
 Class labelConfig;
 try {
  if(NodePort.labelConfigClass==null) labelConfig=NodePort.labelConfigClass=NodePort.classForName("app.anim.VZ"); else labelConfig=NodePort.labelConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 if(configType==labelConfig) return portConfig.labelConfig;
 Class styleConfig;
 try {
  if(NodePort.styleConfigClass==null) styleConfig=NodePort.styleConfigClass=NodePort.classForName("app.anim.St"); else
    styleConfig=NodePort.styleConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 if(configType==styleConfig) return portConfig.styleConfig;
 Class shadowConfig;
 try {
  if(NodePort.shadowConfigClass==null) shadowConfig=NodePort.shadowConfigClass=NodePort.classForName("app.anim.xE"); else
    shadowConfig=NodePort.shadowConfigClass;
} catch(IllegalArgumentException e) {
  throw e;
}
 if(configType==shadowConfig) return portConfig.shadowConfig;
 return null;
}

 PortConfig getDefaultConfig() {
  return defaultConfig;
 }

 /**
  * Only reachable through the package-private EmptyMarker overload.
  */
 private NodePortConfigs() {
  configMap=new HashMap();
  // A view over the key set rather than a copy, so it stays in step with configMap.
  configNames=Collections.unmodifiableSet(configMap.keySet());
  defaultConfig=new PortConfig("DEFAULT");
 }

 /**
  * The marker is unused and only selects this constructor.
  */
 NodePortConfigs(EmptyMarker marker) {
 this();
 }
}
