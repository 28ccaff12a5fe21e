/*
 * On any property change, detaches the host's stored graph listener from an old Connection value,
 * clears it, then refreshes the host's ports.
 */
package app.anim;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerPropertyListener implements PropertyChangeListener {
 private final PortHost host;

 OwnerPropertyListener(PortHost portHost) {
  host=portHost;
 }

 public void propertyChange(PropertyChangeEvent evt) {
  if(PortHost.getConnection(host)!=null&&evt.getOldValue() instanceof Connection) {
   ((Connection)evt.getOldValue()).removeGraphListener(PortHost.getConnection(host));
   PortHost.setConnection(host,null);
  }
  host.updatePorts();
 }
}
