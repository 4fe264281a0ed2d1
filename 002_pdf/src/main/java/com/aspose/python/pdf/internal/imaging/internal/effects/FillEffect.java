package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The content block of a fill layer: its colour ('SoCo'), gradient ('GdFl') or pattern ('PtFl')
 * descriptor. A layer holding one is a fill layer.
 */
public abstract class FillEffect extends DescriptorBlock {
    protected FillEffect() {
    }
}
