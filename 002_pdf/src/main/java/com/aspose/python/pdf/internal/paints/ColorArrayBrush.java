/*
 * Turns a path, a background colour and a list of colours into a stroking path gradient brush. The
 * background colour goes to the centre and the colours go to the outline as surround colours.
 * createBrush converts each colour to ArgbColor and takes the outline of the path's first figure
 * from StreamBrush.outlineOf. It sets a centre point only when one was given.
 */
package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * A path gradient paint from a centre colour (its background colour) to the colours along the
 * outline of its path's first figure.
 */
public class ColorArrayBrush extends BrushBase {
    private final GraphicsPath path;
    private Color2 backgroundColor;
    private Color2[] colors;

    public ColorArrayBrush(GraphicsPath path) {
        this.path = path;
    }

    public GraphicsPath getPath() {
        return path;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public Color2[] getColors() {
        return colors;
    }

    public void setBackgroundColor(Color2 value) {
        backgroundColor = value;
    }

    public void setColors(Color2[] value) {
        colors = value;
    }

    @Override
    protected Brush2 createBrush() {
        // Both colors and backgroundColor must be set before a brush is made, because either one
        // being null throws a NullPointerException in this method.
        ArgbColor[] surround = new ArgbColor[colors.length];
        for (int i = 0; i < surround.length; i++) {
            surround[i] = ArgbColor.fromArgb(colors[i].toArgb());
        }
        // The outline is read from the path each time a brush is made, so later changes to the
        // path show up in new brushes.
        OutlineBrush brush = new OutlineBrush(StreamBrush.outlineOf(path), ArgbColor.fromArgb(backgroundColor.toArgb()), surround);
        if (getCenter() != null) {
            brush.setCenterPoint(new FloatPoint(getCenter().getX(), getCenter().getY()));
        }
        return brush;
    }
}
