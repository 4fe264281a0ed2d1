/*
 * Combines several named effect results into one by blending them in turn under this effect's
 * name, using normal blend mode and this effect's linear-RGB setting.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.blending.NormalBlendMode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class SvgSequenceRenderer extends FilterEffect {
    private GenericList<String> names;

    public SvgSequenceRenderer(String name, GenericList<String> names, boolean useLinearRgb) {
        super(name, useLinearRgb);
        this.names = names;
    }

    @Override
    protected void process(EffectContext context, IntRect cr, PixelBitmap pixelBitmap) {
    }

    @Override
    public void apply(EffectContext context, IntRect source, IntRect target) {
        // With fewer than two inputs there is nothing to blend, so no output is produced.
        if (this.names.size() <= 1) {
            return;
        }
        context.beginSequence();
        String nameA = this.names.get_Item(0);
        // For names A, B, C, A is blended with B into this effect's name, then that result is
        // blended with C. Each step gets fresh rectangle copies.
        for (int i = 1; i < this.names.size(); i++) {
            new BlendStep(nameA, this.names.get_Item(i), getName(), new NormalBlendMode(), isLinearRgb()).apply(context, source.copy(), target.copy());
            nameA = getName();
        }
        context.endSequence();
    }
}
