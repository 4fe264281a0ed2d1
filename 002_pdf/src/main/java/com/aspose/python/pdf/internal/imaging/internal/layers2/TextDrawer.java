/*
 * Reads and writes a layer's text through a PathResource. Characters are kept as one ChannelRecord
 * per char in its points, the colour in four short channel fields, and the font size in the first
 * knot. drawText moves the layer when the requested point differs from its top-left corner. It
 * then writes the text, colour, size and glyphs, and marks the layer for refresh.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects.ChannelRecord;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResource;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class TextDrawer extends TextDrawerBase {
    private final PathResource data;

    public TextDrawer(PsdLayer frame, ImageResourceSet context, PathResource data) {
        super(frame, context);
        this.data = data;
    }

    @Override
    public FontDetails getExtent() {
        FontDetails fontDetails = null;
        // Returns null when the resource has no channels or no knots. The base-class drawText
        // overloads that take their size from getExtent need a non-null result.
        if (data.getChannels().length > 0 && data.getKnots().length > 0) {
            fontDetails = new FontDetails(data.getChannels()[0].getName(), data.getKnots()[0].getSize());
        }

        return fontDetails;
    }

    @Override
    public Color2 getColor() {
        // The channel fields map right to alpha, top to red, left to green and bottom to blue.
        // drawText stores them the same way, so a colour written there reads back with the same
        // components.
        return Color2.fromArgb(data.getChannelRight(), data.getChannelTop(), data.getChannelLeft(), data.getChannelBottom());
    }

    @Override
    public String getRawText() {
        return buildText();
    }

    @Override
    public void setText(String value) {
        storeGlyphs(value);
    }

    public double[] getMatrix() {
        if (data != null) {
            return data.getTransform();
        }

        return null;
    }

    @Override
    public String getDisplayText() {
        // Unlike the base version, this returns the built text as it is, without removing a
        // trailing zero char.
        return buildText();
    }

    @Override
    public TextFormat getFontInfo() {
        return null;
    }

    @Override
    public void drawText(String text, Point2 p, float fontSize, Color2 color) {
        PsdLayer frame = getFrame();
        // Example: a frame at top 10 and left 20, 30 high and 40 wide, drawn at (5, 7) moves to
        // top 7, left 5, bottom 37 and right 45. Transform entries 4 and 5 become 5.0 and 7.0.
        boolean clear = p.getY() == frame.getTop() && p.getX() == frame.getLeft();
        if (!clear) {
            int height = frame.getHeight();
            int width = frame.getWidth();

            frame.setTop(p.getY());
            frame.setLeft(p.getX());
            frame.setBottom(frame.getTop() + height);
            frame.setRight(frame.getLeft() + width);

            if (data != null) {
                data.getTransform()[4] = ValueConverter.ToDouble(Integer.valueOf(frame.getLeft()));
                data.getTransform()[5] = ValueConverter.ToDouble(Integer.valueOf(frame.getTop()));
            }
        }

        updateText(text);

        // Each component is masked to 0–255 before it is stored as a short.
        data.setChannelTop((short) (color.getR() & 0xFF));
        data.setChannelLeft((short) (color.getG() & 0xFF));
        data.setChannelBottom((short) (color.getB() & 0xFF));
        data.setChannelRight((short) (color.getA() & 0xFF));

        if (data.getKnots().length > 0) {
            // The short cast truncates the float size toward zero, so 11.7 becomes 11.
            data.getKnots()[0].setSize((short) fontSize);
        }

        storeGlyphs(text);

        Annotated ani = TypeChecks.tryCast(frame, Annotated.class);
        // The refresh flag is set on every frame, and an Annotated frame also has its cached
        // raster cleared.
        frame.setNeedsRefresh(true);

        if (ani != null && ani.getCachedImage() != null) {
            ani.setCachedImage((RasterImage) null);
        }
    }

    private String buildText() {
        TextBuilder2 text = new TextBuilder2();
        // The number of chars read comes from getPointCount, not from the length of the points
        // array.
        short count = data.getPointCount();
        for (int i = 0; i < count; i++) {
            text.append(data.getPoints()[i].getChannelIndex());
        }

        return (text.toString());
    }

    private void storeGlyphs(String text) {
        int count = text.length();
        // Each UTF-16 char becomes one record, in order; an empty string stores an empty array.
        ChannelRecord[] segs = new ChannelRecord[count];
        for (int i = 0; i < count; i++) {
            ChannelRecord seg = new ChannelRecord();
            seg.setChannelIndex(text.charAt(i));
            segs[i] = seg;
        }

        data.setPoints(segs);
    }
}
