package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The black and white adjustment block (8BIM blwh): one descriptor, kept as read and written back
 * unchanged.
 */
public class EffectBlock extends DescriptorBlock {
    public static final int TAG = 0x626C7768; // 'blwh'

    @Override
    public int getId() {
        return TAG;
    }
}
