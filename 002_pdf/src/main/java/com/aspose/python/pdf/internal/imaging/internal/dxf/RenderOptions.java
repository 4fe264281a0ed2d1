/*
 * Mutable holder of render settings kept in public fields; a new instance has every reference
 * field null and mode set to 3.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;

public final class RenderOptions {
    public String name = null;
    public int mode = 3;
    public BlockTableRecord colorSpace = null;
    public DxfEntityOwner palette = null;
    public DwgMaterial transform = null;

    public RenderOptions() {
    }
}
