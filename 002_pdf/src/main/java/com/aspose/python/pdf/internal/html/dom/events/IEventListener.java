/*
 * Declares the DOM listener callback; Event.invoke calls handleEvent and turns any exception it
 * throws into an error event.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "EventListener")
public interface IEventListener {
    
    @DOMNameAttribute(name = "handleEvent")
    void handleEvent(Event evt);
}
