package com.aspose.python.pdf.internal.imaging.internal.exporthandlers;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.SizeF;

/**
 * Index, size and name of one exported frame or sheet. Values are stored as given, with no range
 * checks.
 */
public class FrameInfo {
    private int index;

    private float width;

    private float height;

    private String name;

    /**
     * Frame index
     */
    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
        return;
    }

    /**
     * Frame/Sheet width
     */
    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
        return;
    }

    /**
     * Frame/Sheet height
     */
    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
        return;
    }

    /**
     * Frame/Sheet name
     */
    public final String getName() {
        return name;
    }

    /**
     * Unlike the constructor, this setter stores null as null.
     */
    public final void setName(String value) {
        name = value;
        return;
    }

    /**
     * Create a new instance FrameInfo class
     *
     * @param frameIndex  Frame index
     * @param frameWidth  Frame width
     * @param frameHeight Frame height
     * @param entryName   Frame name, if string is null entry name to be empty
     */
    public FrameInfo(int frameIndex, float frameWidth, float frameHeight, String entryName) {
        index = frameIndex;
        width = frameWidth;
        height = frameHeight;
        String value = entryName;
        // A null name becomes empty, so getName returns non-null right after construction.
        if (value == null)
            value = StringHelper.EMPTY;
        name = value;
    }

    /**
     * frameSize is dereferenced at once, so it must not be null.
     */
    public FrameInfo(int frameIndex, SizeF frameSize, String entryName) {
        this(frameIndex, frameSize.getWidth(), frameSize.getHeight(), entryName);
    }
}
