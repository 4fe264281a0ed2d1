/*
 * Declares the DOM createEvent operation, which makes an Event from an event interface name.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNoInterfaceObjectAttribute
public interface IDocumentEvent {
    
    @DOMNameAttribute(name = "createEvent")
    public Event createEvent(String eventInterface);
}
