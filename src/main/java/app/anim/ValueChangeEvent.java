/*
 * A PropertyChangeEvent raised by a PropertySource that also carries an extra value alongside the
 * old and new values, returned by getValue.
 */
package app.anim;

import java.beans.PropertyChangeEvent;

public class ValueChangeEvent
extends PropertyChangeEvent {
    private Object value;

    public ValueChangeEvent(PropertySource source, Object value, String propertyName, Object oldValue, Object newValue) {
        super(source, propertyName, oldValue, newValue);
        this.value = value;
    }

    public PropertySource getTypedSource() {
        return (PropertySource)this.getSource();
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public String getPropertyName() {
        return super.getPropertyName();
    }
}
