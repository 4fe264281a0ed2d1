package com.aspose.python.pdf.internal.source;

/**
 * What a page renderer (renderer.BaseRenderer) renders: a page's content with its size in device
 * units and the resources the renderer reads by key (such as 3, the document: a
 * documents.DocumentSource).
 */
public interface ContentSource {
    int getWidth();

    int getHeight();

    boolean hasResource(int key);

    Object getResource(int key);
}
