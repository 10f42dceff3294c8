/*
 * Event class constructed from a capability list; it declares no fields or accessors.
 */
package app.events;

import com.bravolio.mail.model.Capability;

import java.util.List;

public class CapabilityList {
    public CapabilityList(List<Capability> capabilities) {
    }
}
