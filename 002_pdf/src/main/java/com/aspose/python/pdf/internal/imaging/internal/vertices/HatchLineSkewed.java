package com.aspose.python.pdf.internal.imaging.internal.vertices;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A vertex of a 3D POLYLINE (AcDb3dPolylineVertex); its flags (70) carry 32, the 3D polyline
 * vertex flag.
 */
public class HatchLineSkewed extends HatchLine {
    public HatchLineSkewed() {
        super("AcDb3dPolylineVertex");
        ((ShortTag) TagFactory.create(70, this, "AcDb3dPolylineVertex")).setValue(Short.valueOf((short) 32));
    }
}
