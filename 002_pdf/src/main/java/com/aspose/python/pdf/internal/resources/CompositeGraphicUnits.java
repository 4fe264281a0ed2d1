/*
 * Parses a CompositeGraphicUnits XML element into an array of ImageObject values, one for each
 * CompositeGraphicUnit child. parse creates the holder and populate fills it by walking the
 * children once, then storing the collected list as an array.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class CompositeGraphicUnits {
    private ImageObject[] compositeGraphicUnits;

    final ImageObject[] getCompositeGraphicUnits() {
        return compositeGraphicUnits;
    }

    final void setCompositeGraphicUnits(ImageObject[] value) {
        compositeGraphicUnits = value;
    }

    static CompositeGraphicUnits parse(XmlNode node) {
        CompositeGraphicUnits compositeGraphicUnits = new CompositeGraphicUnits();

        populate(node, compositeGraphicUnits);

        return compositeGraphicUnits;
    }

    /**
     * Children with any other name are skipped, so an element with no matching children gives an
     * empty array rather than null. The units keep the document order of their children.
     */
    private static void populate(XmlNode node, CompositeGraphicUnits value) {
        GenericList<ImageObject> imageObjects = new GenericList<ImageObject>();
        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode child = (XmlNode) iterator.next();
                if (StringHelper.matches(child.getName(), "CompositeGraphicUnit", (short) 5)) {
                    imageObjects.addItem(ImageObject.parseImage(child));
                }
            }
        } finally {
            // Release the iterator if it holds resources
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        value.setCompositeGraphicUnits(imageObjects.toArray(new ImageObject[0]));
    }
}
