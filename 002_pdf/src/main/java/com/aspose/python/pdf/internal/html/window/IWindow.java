/*
 * Scriptable window contract that joins event target, document view, abstract view, timer and
 * disposal behaviour. Each member carries a DOMNameAttribute giving the name it is bound under,
 * such as window, self, top and document.
 */
package com.aspose.python.pdf.internal.html.window;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.IEventTarget;
import com.aspose.python.pdf.internal.html.dom.views.IAbstractView;
import com.aspose.python.pdf.internal.html.dom.views.IDocumentView;
import com.aspose.python.pdf.internal.ms.System.Disposable;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IWindow extends IEventTarget, IDocumentView, IAbstractView, IWindowTimers, Disposable {
    @DOMNameAttribute(name = "window")
    IWindow getWindow();

    @DOMNameAttribute(name = "self")
    IWindow getSelf();

    @DOMNameAttribute(name = "document")
    Document getDocument();

    @DOMNameAttribute(name = "name")
    String getName();

    /**
     * Uses the same DOM name as getName, so the getter and setter share one name.
     */
    @DOMNameAttribute(name = "name")
    void setName(String value);

    /**
     * Returns the Location type defined alongside, which extends Url.
     */
    @DOMNameAttribute(name = "location")
    Location getLocation();

    @DOMNameAttribute(name = "top")
    IWindow getTop();

    @DOMNameAttribute(name = "opener")
    IWindow getOpener();

    @DOMNameAttribute(name = "parent")
    IWindow getParent();

    @DOMNameAttribute(name = "frameElement")
    Element getFrameElement();

    @DOMNameAttribute(name = "alert")
    void alert(String message);

    @DOMNameAttribute(name = "confirm")
    boolean confirm(String content);

    /**
     * The leading underscore in _default is needed because default is a reserved word in Java.
     */
    @DOMNameAttribute(name = "prompt")
    String prompt(String message, String _default);
}
