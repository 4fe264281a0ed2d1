package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.internal.html.services.IService;

/**
 * The key under which a browsing context holds the layout service of the rendering under way.
 */
public interface LayoutServiceKey extends IService {
}
