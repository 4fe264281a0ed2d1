/*
 * Static forwarders that let code outside this package reach package-private members of the vector
 * classes. The operator-list getters return the live lists, so changes made through them change
 * the element or state. clear empties and nulls an element's operators and graphic state. Adding
 * graphics to a page creates a new PageContentBuilder for each call.
 */
package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Helper methods exposing package-internal members of the vector classes.
 */
public class InternalHelper {

    public static void graphicAppender_addGraphicToPage(Page page, GraphicElementCollection elements, Rectangle rectangle) {
        new PageContentBuilder(page).writeElements(elements, rectangle);
    }

    public static GenericList<Operator> getOperatorsInternal(GraphicElement el) {
        return el.getOperatorList();
    }

    public static void clear(GraphicElement el) {
        el.clearState();
    }

    public static XFormPlacement getParent(GraphicElementCollection elementsToDelete) {
        return elementsToDelete.getParent();
    }

    /**
     * Both path-painting checks forward to GraphicsAbsorber.isPathPaintingOperator and always
     * return the same answer.
     */
    public static boolean GraphicsAbsorber_isPathPaintingOperator(String name) {
        return GraphicsAbsorber.isPathPaintingOperator(name);
    }

    public static boolean isPathPaintingOperator(String commandName) {
        return GraphicsAbsorber.isPathPaintingOperator(commandName);
    }

    public static GraphicState getGraphicState(GraphicElement xFormPlacement) {
        return xFormPlacement.getGraphicState();
    }

    public static GenericList<Operator> getAllOperators(GraphicState graphicState) {
        return graphicState.getOperators();
    }
}
