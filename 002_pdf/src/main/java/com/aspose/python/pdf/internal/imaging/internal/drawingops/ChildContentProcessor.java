/*
 * Renders a group element by starting a fresh path, passing each child to the converter that
 * OdfElementFactory returns for it, and closing the path afterwards. A group with no children, or
 * whose name matches one of the preset name patterns, draws nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.elements.ChildElement;
import com.aspose.python.pdf.internal.elements.GroupElement;
import com.aspose.python.pdf.internal.imaging.internal.odgconstants.OdgConstants;
import com.aspose.python.pdf.internal.imaging.internal.factories.OdfElementFactory;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ChildContentProcessor extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        GroupElement groupElement = TypeChecks.as(element, GroupElement.class);
        if (groupElement == null)
            return;
        if (groupElement.getChildren() == null || groupElement.getChildren().length == 0)
            return;
        if (isIgnoredName(groupElement.getName()))
            return;
        // Resets the pending-path and stroke flags before the children run, so they start from a
        // stroking path that is not pending.
        graphicContext.setPendingPath(false);
        graphicContext.setStroke(true);
        graphicContext.getContext().beginPath();
        for (ChildElement child : groupElement.getChildren()) {
            OdfElementExporter converter = OdfElementFactory.getConverter(child);
            // Children with no registered converter are skipped.
            if (converter != null)
                converter.processElement(graphicContext, child);
        }
        graphicContext.getContext().closePath();
    }

    /**
     * True when any pattern in OdgConstants.fontworkPresetNames matches the name under
     * StringHelper.matches; an empty pattern list matches nothing.
     */
    private static boolean isIgnoredName(String name) {
        for (String pattern : OdgConstants.fontworkPresetNames) {
            if (StringHelper.matches(pattern, name))
                return true;
        }
        return false;
    }
}
