package com.aspose.python.pdf.internal.imaging.internal.objects;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLeaderStyle2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * One cell style of a cell style map (object type 92, CELLSTYLE): its id (90), class (91) and name
 * (300) under an empty subclass marker, and its table format block, absent when the style has none.
 */
public class CellStyle extends CadEntity2 {
    private MLeaderStyle2 format;

    public CellStyle() {
        setEntityType(92);
        TagFactory.create(90, this, "");
        TagFactory.create(91, this, "");
        TagFactory.create(300, this, "");
    }

    public final MLeaderStyle2 getFormat() {
        return format;
    }

    public final void setFormat(MLeaderStyle2 value) {
        format = value;
    }
}
