/*
 * Tracks the drawing state in force at one point of a page's content stream: a transformation
 * matrix plus, for each category, the last operator that set a fill or stroke colour, a colour
 * space, the line width or a named graphics state. addOperator sorts each operator into a numbered
 * slot through slotOf and overwrites whatever that slot held, so only the latest setting per
 * category remains. copy produces a snapshot that a caller can push for save and restore or attach
 * to a finished drawing run.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetColor;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetColorStroke;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;

import java.util.Iterator;

class GraphicsState {

    /**
     * Replaced as a whole by setMatrix rather than changed in place here; it starts as whatever
     * Matrix's no-argument constructor gives.
     */
    private Matrix matrix = new Matrix();

    /**
     * Keys for the operators dictionary; an operator mapped to SLOT_NONE is never stored.
     */
    public static final int SLOT_NONE = 0;
    public static final int SLOT_COLOR_SPACE = 1;
    public static final int SLOT_COLOR_SPACE_STROKE = 2;
    public static final int SLOT_FILL_COLOR = 3;
    public static final int SLOT_STROKE_COLOR = 4;
    public static final int SLOT_LINE_WIDTH = 5;
    public static final int SLOT_GRAPHICS_STATE = 6;
    /**
     * Holds at most one operator per slot key, with a later operator replacing the earlier one.
     */
    private HashDictionary<Integer, Operator> operators = new HashDictionary<Integer, Operator>();

    /**
     * Builds a new Matrix from the six components and a new dictionary from this one's entries;
     * the Operator objects themselves are not cloned here.
     */
    public GraphicsState copy() {
        GraphicsState copy = new GraphicsState();
        copy.matrix = new Matrix(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
        copy.operators = new HashDictionary<Integer, Operator>(operators);
        return copy;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Builds a new list on each call, with one operator per filled slot, in the order the
     * dictionary yields its keys.
     */
    public GenericList<Operator> getOperators() {
        GenericList<Operator> result = new GenericList<Operator>();
        Iterator iterator = this.operators.getKeys().iterator();
        while (iterator.hasNext()) {
            int key = (Integer) iterator.next();
            result.addItem(this.operators.get_Item(key));
        }
        return result;
    }

    private boolean isStrokeColorOp(Operator op) {
        return TypeHelper.isOfType(op, SetRGBColorStroke.class)
                || TypeHelper.isOfType(op, SetCMYKColorStroke.class)
                || TypeHelper.isOfType(op, SetGrayStroke.class)
                || TypeHelper.isOfType(op, SetColorStroke.class)
                || TypeHelper.isOfType(op, SetAdvancedColorStroke.class);
    }

    private boolean isFillColorOp(Operator op) {
        return TypeHelper.isOfType(op, SetRGBColor.class)
                || TypeHelper.isOfType(op, SetCMYKColor.class)
                || TypeHelper.isOfType(op, SetGray.class)
                || TypeHelper.isOfType(op, SetColor.class)
                || TypeHelper.isOfType(op, SetAdvancedColor.class);
    }

    private boolean isLineWidthOp(Operator op) {
        return TypeHelper.isOfType(op, SetLineWidth.class);
    }


    /**
     * The checks run from top to bottom and the first match wins; for example, SetGrayStroke lands
     * in SLOT_STROKE_COLOR, while a path or text operator falls through to SLOT_NONE.
     */
    private int slotOf(Operator op) {
        if (isStrokeColorOp(op)) return SLOT_STROKE_COLOR;
        if (isFillColorOp(op)) return SLOT_FILL_COLOR;
        if (isLineWidthOp(op)) return SLOT_LINE_WIDTH;
        if (TypeHelper.isOfType(op, GS.class)) return SLOT_GRAPHICS_STATE;
        if (TypeHelper.isOfType(op, SetColorSpace.class)) return SLOT_COLOR_SPACE;
        if (TypeHelper.isOfType(op, SetColorSpaceStroke.class)) return SLOT_COLOR_SPACE_STROKE;
        return SLOT_NONE;
    }

    /**
     * Example: adding SetRGBColor and then SetGray leaves only the SetGray in SLOT_FILL_COLOR,
     * while a MoveTo changes nothing.
     */
    public void addOperator(Operator operator) {
        int slot = slotOf(operator);
        if (slot != SLOT_NONE) {
            operators.set_Item(slot, operator);
        }
    }
}
