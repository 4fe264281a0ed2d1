package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.l3f.OverprintEntry;

/**
 * A group (or soft mask group) with its graphics state entries, as GraphicsRenderer reads it when the
 * group opens, ends or closes as a mask: what the group is drawn from, its knockout and isolation, and
 * its overprint entries (l3f.OverprintEntry: the kind GraphicsRenderer.getGroupType composites with).
 */
public interface CompositingGroup extends GroupState {
    /** What the group is drawn from (GroupRenderer.RenderedGroup's source). */
    Object getSource();

    /** The group is a knockout group. */
    boolean isKnockoutGroup();

    /** The group is isolated. */
    boolean isIsolatedGroup();

    /** The overprint entry the group's content is composited with. */
    OverprintEntry getContentOverprint();

    /** The overprint entry the group itself is composited with when it ends. */
    Object getGroupOverprint();
}
