package com.aspose.python.pdf.internal.imaging.internal.devicecontext;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.DashPatterns;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.Painter;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontSpec;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * The state of a metafile device context that SaveDC stores and RestoreDC brings back: the
 * selected objects, colours, modes, the window and viewport mapping, the transforms, the clip and
 * the path under construction. A copy owns its own window, viewport, transforms and path, so
 * changing one state leaves a saved one as it was.
 */
public final class DeviceState implements Cloneable, DeepCloneable {
    /** The path being built between BeginPath and EndPath, in device units; null when none. */
    GeneralPath path;
    AffineTransform deviceTransform;
    AffineTransform worldTransform;
    AffineTransform viewportTransform;
    /** Logical window origin and extent. */
    Rectangle window = new Rectangle(0, 0, 1, 1);
    /** Device viewport origin and extent. */
    Rectangle viewport = new Rectangle(0, 0, 1, 1);
    /** Mapping mode; 1 is MM_TEXT. */
    int mapMode = 1;
    FontSpec font;
    DashPatterns brush;
    Painter painter;
    Color brushColor;
    Color penColor;
    public int brushOriginX;
    public int brushOriginY;
    float lineWidth = 1;
    int backgroundMode;
    int textAlign;
    int characterSpacing;
    int rasterMode;
    int rop2Mode;
    /** Set by setFillRule for polygon fill mode 2 (WINDING); clear for the default mode 1 (ALTERNATE). */
    boolean evenOdd;
    Shape clipShape;
    Shape combinedClip;
    Shape deviceClip;

    /**
     * The winding rule of the polygon fill mode: non-zero for WINDING, even-odd for ALTERNATE.
     */
    int getPathWindingRule() {
        return evenOdd ? PathIterator.WIND_NON_ZERO : PathIterator.WIND_EVEN_ODD;
    }

    @Override
    public Object clone() {
        DeviceState copy;
        try {
            copy = (DeviceState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.window = new Rectangle(window);
        copy.viewport = new Rectangle(viewport);
        copy.deviceTransform = deviceTransform == null ? null : new AffineTransform(deviceTransform);
        copy.worldTransform = worldTransform == null ? null : new AffineTransform(worldTransform);
        copy.viewportTransform = viewportTransform == null ? null : new AffineTransform(viewportTransform);
        copy.path = path == null ? null : (GeneralPath) path.clone();
        return copy;
    }

    public Object deepClone() {
        return clone();
    }
}
