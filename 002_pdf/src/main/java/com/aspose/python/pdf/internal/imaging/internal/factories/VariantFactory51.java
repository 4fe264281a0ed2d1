package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgPlotSettings;

/**
 * Plot settings object factory for codes 56 and 61: code 61 is the layout (DwgMaterial, which
 * carries plot settings as well), code 56 the plot settings alone. Built without a code (the
 * "AcDbPlotSettings" class name), it makes plot settings under code 56.
 */
public class VariantFactory51 implements SerializerSource
{
    private final int code;

    public VariantFactory51()
    {
        this(56);
    }

    public VariantFactory51(int code)
    {
        this.code = code;
    }

    @Override
    public final CadEntity2 createSerializer()
    {
        CadEntity2 settings = code == 61 ? new DwgMaterial() : new DwgPlotSettings();
        settings.setEntityType(code);
        return settings;
    }
}
