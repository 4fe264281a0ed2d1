/*
 * Contract between record renderers and the surface that drives them: renderers reach the
 * MetafileRenderer through getTarget and report covered geometry through includePoint and
 * includeRect, while refresh replays the image onto the target.
 */
package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;

public interface RenderSurface {
    MetafileRenderer getTarget();

    void setTarget(MetafileRenderer value);

    boolean isVisible();
    void setVisible(boolean value);

    boolean isLocked();
    void setLocked(boolean value);

    void refresh();

    void includePoint(Point2 point);

    void includeRect(Rectangle2 bounds);
}
