package com.aspose.python.pdf.internal.html.services;

import com.aspose.python.pdf.internal.html.window.IBrowserApi;
import com.aspose.python.pdf.internal.html.window.IStorage;
import com.aspose.python.pdf.internal.html.window.IWindow;

/**
 * Creates the parts of a window that depend on the host: its session history storage and the
 * browser API (navigator, location properties).
 */
public interface IWindowService extends IService {
    IStorage createStorage(IWindow window);

    IBrowserApi createBrowserApi(IWindow window);
}
