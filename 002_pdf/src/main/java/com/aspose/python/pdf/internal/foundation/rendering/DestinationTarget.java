package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Int32;

/**
 * Where a linked node of the scene graph leads: a URI (or file), a place on a page of the
 * document, or a viewer action with its script. The type is the link's kind as the writers test
 * it: 0 a URI, 7 a page of the document, else the action's LinkType value.
 */
public class DestinationTarget {
    /** The type of a link to a page of the document. */
    public static final int PAGE_LINK = 7;
    /** The area the link is followed to (a page link's place), kept with the link. */
    private final RectangleF rect;
    private final int type;
    private final String target;
    private final int pageNumber;
    private String script;

    /** A link to the URI. */
    public DestinationTarget(RectangleF rect, String uri) {
        this(rect, LinkType.UriLink.getValue(), uri, 0);
    }

    /** A link to the rectangle on the page with the 1-based number; its target is that number. */
    public DestinationTarget(RectangleF rect, int pageNumber) {
        this(rect, PAGE_LINK, Int32.toString(pageNumber), pageNumber);
    }

    /** A link that runs the viewer action; setScript gives its script. */
    public DestinationTarget(RectangleF rect, LinkType action) {
        this(rect, action.getValue(), null, 0);
    }

    private DestinationTarget(RectangleF rect, int type, String target, int pageNumber) {
        this.rect = rect;
        this.type = type;
        this.target = target;
        this.pageNumber = pageNumber;
    }

    public int getType() {
        return type;
    }

    /** The URI, or the page number as text for a page link; null for an action. */
    public String getTarget() {
        return target;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /** Whether the link leads into the document itself (a page link). */
    public boolean isLocal() {
        return type == PAGE_LINK;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String value) {
        script = value;
    }
}
