package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.net.INetwork;
import com.aspose.python.pdf.internal.html.services.IServiceContainer;
import com.aspose.python.pdf.internal.html.window.IWindow;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Represents a browsing context (e.g., a tab, window, or &lt;iframe&gt;).
 */
public interface IBrowsingContext extends IServiceContainer, Disposable {

    /**
     * Security setting of this browsing context as a raw int. This interface does not define what
     * its values mean.
     */
    int getSecurity();

    /**
     * Gets the parent browsing context.
     *
     * @return The parent or null.
     */
    IBrowsingContext getParent();

    /**
     * Gets active document of this browsing context.
     *
     * @return The DOM document that is active in this browsing context.
     */
    Document getActiveDocument();

    /**
     * Gets the corresponding window.
     *
     * @return The window object or null.
     */
    IWindow getWindow();

    /**
     * Gets the network module of this browsing context.
     *
     * @return The module that is used for (I/O) requests.
     */
    INetwork getNetwork();

    /**
     * Gets the DOM implementation.
     *
     * @return The module that is used for creating DOM objects.
     */
    IDOMImplementation getDOMImplementation();
}
