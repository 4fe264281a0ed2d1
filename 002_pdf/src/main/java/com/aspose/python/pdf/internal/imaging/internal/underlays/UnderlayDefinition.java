package com.aspose.python.pdf.internal.imaging.internal.underlays;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * An underlay definition object (PDFDEFINITION, DWFDEFINITION, DGNDEFINITION).
 */
public class UnderlayDefinition extends CadEntity2 {
    private final StringTag fileName = (StringTag) TagFactory.create(1, this, "AcDbUnderlayDefinition");
    private final StringTag layerName = (StringTag) TagFactory.create(2, this, "AcDbUnderlayDefinition");

    /**
     * The underlay file (1).
     */
    public final StringTag getFileName() {
        return fileName;
    }

    /**
     * The sheet or layer of the file that is shown (2).
     */
    public final StringTag getLayerName() {
        return layerName;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
