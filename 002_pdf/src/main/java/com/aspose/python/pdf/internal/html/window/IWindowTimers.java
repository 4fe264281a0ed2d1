/*
 * Timer scheduling contract: setTimeout and setInterval return an int handle, which clearTimeout
 * and clearInterval accept.
 */
package com.aspose.python.pdf.internal.html.window;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IWindowTimers {

    /**
     * Handlers come as an Object or as a String, with an optional delay. For the Object form,
     * extra arguments can be passed as varargs; the shorter overloads omit the delay.
     */
    int setTimeout(Object handler, int timeout, Object... arguments);

    int setTimeout(Object handler);

    int setTimeout(String handler, int timeout);

    int setTimeout(String handler);

    @DOMNameAttribute(name = "clearTimeout")
    void clearTimeout(int handle);

    int setInterval(Object handler, int timeout, Object... arguments);

    int setInterval(Object handler);

    int setInterval(String handler, int timeout);

    int setInterval(String handler);

    @DOMNameAttribute(name = "clearInterval")
    void clearInterval(int handle);
}
