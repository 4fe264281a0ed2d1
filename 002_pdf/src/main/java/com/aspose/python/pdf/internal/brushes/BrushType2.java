/*
 * Names six brush kinds as int codes, Solid at 0 through PathGradient at 5. The private
 * constructor blocks instances, and the static block registers each code with its name through a
 * ValueNameMapper.
 */
package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BrushType2 extends EnumBase
{
    private BrushType2()
    {
    }

    public static final int Solid = 0;
    public static final int Hatch = 1;
    public static final int Texture = 2;
    public static final int LinearGradient = 3;
    public static final int RadialGradient = 4;
    public static final int PathGradient = 5;    static
    {
        // The numbers registered here must stay equal to the constants above, so a new kind needs
        // both a constant and an addValue entry.
        register(new ValueNameMapper(BrushType2.class, Integer.class) {
            {
                addValue("Solid", 0L);
                addValue("Hatch", 1L);
                addValue("Texture", 2L);
                addValue("LinearGradient", 3L);
                addValue("RadialGradient", 4L);
                addValue("PathGradient", 5L);
            }
        });
    }}
