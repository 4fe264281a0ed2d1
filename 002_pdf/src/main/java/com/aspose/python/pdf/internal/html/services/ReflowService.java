package com.aspose.python.pdf.internal.html.services;

import com.aspose.python.pdf.internal.html.dom.Document;

/**
 * Brings the layout state of a document up to date after its rendering state changed. Computed
 * styles and the SVG layout are derived from the DOM each time they are asked for, so a document
 * holds no layout to rebuild and an update leaves it as it is.
 */
public class ReflowService implements IService {
    public void update(Document document) {
    }
}
