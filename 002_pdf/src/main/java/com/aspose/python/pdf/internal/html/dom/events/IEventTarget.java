/*
 * Declares the DOM operations for registering and removing typed event listeners and for
 * dispatching events to a target.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;

@DOMNoInterfaceObjectAttribute
public interface IEventTarget {

    /**
     * This overload carries no DOM name; the bound addEventListener below requires the useCapture
     * argument and accepts a null callback.
     */
    void addEventListener(String type, IEventListener callback);

    @DOMNameAttribute(name = "addEventListener")
    void addEventListener(String type, @DOMNullableAttribute IEventListener callback,
            @DOMParameterAttribute(name = "useCapture", optional = false) boolean capture);

    void removeEventListener(String type, IEventListener callback);

    @DOMNameAttribute(name = "removeEventListener")
    void removeEventListener(String type, @DOMNullableAttribute IEventListener callback,
            @DOMParameterAttribute(name = "useCapture", optional = false) boolean capture);

    /**
     * Event.dispatch returns false only when a listener canceled the event.
     */
    @DOMNameAttribute(name = "dispatchEvent")
    boolean dispatchEvent(Event evt);
}
