package com.aspose.python.pdf.internal.layoutimpl;

import com.aspose.python.pdf.internal.layout.LayoutServiceKey;

/**
 * The layout service a renderer registers for the rendering of one element.
 */
public class DefaultLayoutService implements LayoutServiceKey {
}
