package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A hyperlink of the scene: its active rectangle and where it leads. Kind 0 leads to a target (a
 * URI, or a named destination when the target starts with "#"), kind 1 to a page (zero-based),
 * kind 2 makes a jump (a JumpType code: next page, previous page...). The page and the jump are -1
 * for a link of another kind.
 */
public class ActionReader
{
    private final RectangleF bounds;
    private final int kind;
    private final String target;
    private final int page;
    private final int jumpType;

    private ActionReader(RectangleF bounds, int kind, String target, int page, int jumpType)
    {
        this.bounds = bounds;
        this.kind = kind;
        this.target = target;
        this.page = page;
        this.jumpType = jumpType;
    }

    public ActionReader(RectangleF bounds, String target)
    {
        this(bounds, 0, target, -1, -1);
    }

    public ActionReader(RectangleF bounds, int page)
    {
        this(bounds, 1, null, page, -1);
    }

    public static ActionReader create(RectangleF bounds, int jumpType)
    {
        return new ActionReader(bounds, 2, null, -1, jumpType);
    }

    public RectangleF getBounds()
    {
        return bounds;
    }

    public int getKind()
    {
        return kind;
    }

    public String getTarget()
    {
        return target;
    }

    public int getPage()
    {
        return page;
    }

    public int getJumpType()
    {
        return jumpType;
    }

    /**
     * Whether the target is a named destination ("#name").
     */
    public boolean isNamed()
    {
        return target != null && target.startsWith("#");
    }
}
