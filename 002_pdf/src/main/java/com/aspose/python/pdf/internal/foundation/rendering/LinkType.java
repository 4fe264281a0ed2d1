package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * What a link of the scene graph does when followed: open its URI, or run one of the viewer
 * actions a link's script asks for (print, close, full screen, a pop-up menu of pages).
 */
public enum LinkType {
    UriLink(0),
    PrintLink(1),
    CloseLink(2),
    FullScreenViewLink(3),
    PopupMenuLink(4);

    private final int value;

    LinkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
