/*
 * Turns a numeric fill type into a fill effect block and puts it at the head of a fill resource
 * stack. The default effects that follow are always built for type id 0, whatever fill type was
 * asked for.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.graphics.FillType;
import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.GradientFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.SolidFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Builds a fill's resource stack: the fill effect first, then a name block holding
 * StringHelper.EMPTY, then the default effects.
 */
public final class FillFactory {
    /**
     * Returns a new array on each call. An unsupported typeId throws from createFillByType before
     * any list is built.
     */
    public static PsdBlock[] createFillEffects(int typeId) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addItem(createFillByType(typeId));
        resources.addItem(ValueFactory.createNamed(StringHelper.EMPTY));
        resources.addRange(ValueFactory.buildDefaultEffects(0));
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * Maps 0 to a black SolidFillEffect, 1 to a Brush2, and 2 to a GradientFillEffect made with
     * two empty strings.
     */
    private static FillEffect createFillByType(int fillType) {
        if (fillType == 0) {
            return new SolidFillEffect(Color2.getBlack().Clone());
        }
        if (fillType == 1) {
            return new Brush2();
        }
        if (fillType == 2) {
            return new GradientFillEffect(StringHelper.EMPTY, StringHelper.EMPTY);
        }

        // Any other value, such as 3 or -1, throws ArgumentRangeException. Its message names the
        // FillType entry that EnumBase.getName returns for the number.
        throw new ArgumentRangeException(StringHelper.concat(new String[]{
                "FillType '",
                EnumBase.getName(FillType.class, fillType),
                "' is not supported."
        }));
    }
}
