package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;

/**
 * The effect item export.ColorBlender adds to a layer's effects for one of its effect channels:
 * the channel's edges (already moved by the layer's edges), kind, count, type, data offset and
 * palette. The caller gives it no key and no data bytes: the key is the empty (zero) code and
 * the item is written as the raw-data item it extends, with its default empty data.
 */
public class EffectSettings extends RawDataRecord {
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int channelKind;
    private int channelCount;
    private byte channelType;
    private long channelOffset;
    private int[] channelPalette;

    public EffectSettings() {
        super(new DescriptorKey(0));
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public void setChannelKind(int value) {
        this.channelKind = value;
    }

    public void setChannelCount(int value) {
        this.channelCount = value;
    }

    public void setChannelType(byte value) {
        this.channelType = value;
    }

    public void setChannelOffset(long value) {
        this.channelOffset = value;
    }

    public void setChannelPalette(int[] value) {
        this.channelPalette = value;
    }
}
