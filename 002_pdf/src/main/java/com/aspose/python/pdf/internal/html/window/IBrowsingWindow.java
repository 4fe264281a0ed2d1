/*
 * Window that also exposes storage, a browser API object and the opening of other windows.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IBrowsingWindow extends IWindow {
    IStorage getStorage();

    IWindow open(String URL, String target, String features, boolean replace);

    IBrowserApi getBrowser();
}
