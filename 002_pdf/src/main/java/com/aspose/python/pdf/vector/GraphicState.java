/*
 * Records the graphics-state operators that lead up to a vector element, grouped three ways. The
 * operators list keeps every recorded operator in the order it arrived. colorsAndStyles keeps only
 * the latest operator for each kind byte, because set_Item overwrites the earlier entry.
 * clipsAndMatrices keeps the clip and cm operators, and applyMatrix folds each cm into the running
 * matrix. Named gs operands are resolved through the ExtGState dictionary of the attached
 * Resources, and copy produces an independent state for another element to record into.
 */
package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.OrderedDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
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
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;

import java.util.Iterator;
import java.util.List;

/**
 * Class which stores state of the graphic operators.
 */
public class GraphicState {
    final CumulativeGraphicState getCumulativeState() {
        return this.cumulativeState;
    }

    final GenericList<Operator> getOperators() {
        return this.operators;
    }

    private void setOperators(GenericList<Operator> value) {
        this.operators = value;
    }

    final PdfDictionary getResourceCollection() {
        return this.getResources() == null ? null : com.aspose.python.pdf.InternalHelper.getResourcesDictionary(this.getResources());
    }

    /**
     * Returns null when there are no resources, when there is no ExtGState entry, or when that
     * entry is a PDF null, so callers test for null instead of catching an error.
     */
    final PdfDictionary getResourceLookup() {
        // Named graphics states (the gs operands) are looked up in the ExtGState category.
        PdfDictionary collection = getResourceCollection();
        ContentItem lookup = collection == null ? null : collection.get("ExtGState");
        return lookup != null && !lookup.isNull() ? lookup.toDictionary() : null;
    }

    final Resources getResources() {
        return this.resources;
    }

    /**
     * Kind bytes that key colorsAndStyles; the add methods below store each operator under its
     * fixed key. Only the first six kinds are set by classifying the operator itself.
     */
    final static byte KIND_OTHER = ((byte) 0);
    final static byte KIND_FILL_COLOR_SPACE = ((byte) 1);
    final static byte KIND_STROKE_COLOR_SPACE = ((byte) 2);
    final static byte KIND_FILL_COLOR = ((byte) 3);
    final static byte KIND_STROKE_COLOR = ((byte) 4);
    final static byte KIND_EXT_GSTATE = ((byte) 5);
    final static byte KIND_SLOT_6 = ((byte) 6);
    final static byte KIND_SLOT_7 = ((byte) 7);
    final static byte KIND_SLOT_8 = ((byte) 8);
    final static byte KIND_SLOT_9 = ((byte) 9);
    final static byte KIND_SLOT_10 = ((byte) 10);
    final static byte KIND_SLOT_11 = ((byte) 11);
    final static byte KIND_SLOT_12 = ((byte) 12);
    final static byte KIND_SLOT_12_ALIAS = KIND_SLOT_12;
    private Matrix matrix = new Matrix();
    private OrderedDictionary<java.lang.Byte, Operator> colorsAndStyles = new OrderedDictionary<java.lang.Byte, Operator>();
    /**
     * Stays null until the first call to addToClipsAndMatrices, so readers such as
     * GraphicElement.moveTo check for null before calling size.
     */
    private GenericList<Operator> clipsAndMatrices;

    /**
     * Current matrix.
     *
     * @return Matrix data.
     */
    public final Matrix getMatrix() {
        return this.matrix;
    }

    public final void setMatrix(Matrix value) {
        this.matrix = value;
    }

    /**
     * List of operations to change the current clipping path and matrix.
     *
     * @return The clips and matrices.
     */
    public final List<Operator> getClipsAndMatrices() {
        return GenericList.toJava(getClipsAndMatrixList());
    }

    /**
     * List of operations to change the current clipping path and matrix.
     *
     * @return The clips and matrices.
     */
    GenericList<Operator> getClipsAndMatrixList() {
        return this.clipsAndMatrices;
    }

    /**
     * Operators for color parameters change and style settings.
     *
     * @return Operators keyed by their kind.
     */
    public final OrderedDictionary<Byte, Operator> getColorsAndStyles() {
        return this.colorsAndStyles;
    }

    /**
     * Unused by the methods shown in this class.
     */
    private final boolean hasOverride = false;
    CumulativeGraphicState cumulativeState;
    /**
     * Operator list.
     */
    private GenericList<Operator> operators;
    private Resources resources;

    /**
     * Leaves cumulativeState null; use the two-argument constructor when a cumulative state has to
     * travel with this state.
     */
    GraphicState(Resources resource) {
        this.setOperators(new GenericList<Operator>());
        this.resources = resource;
    }

    GraphicState(Resources resource, CumulativeGraphicState cumulativeGraphicState) {
        this.setOperators(new GenericList<Operator>());
        this.resources = resource;
        this.cumulativeState = cumulativeGraphicState;
    }

    /**
     * The copy gets a new operator list that holds the same Operator objects, and a new clip list
     * with the same entries. Its colorsAndStyles starts empty and its cumulativeState is null.
     */
    final GraphicState copy() {
        Operator item = null;

        GraphicState state = new GraphicState(this.getResources());
        Iterator iterator = this.getOperators().iterator();
        while (iterator.hasNext()) {
            item = (Operator) iterator.next();

            state.getOperators().addItem(item);
        }

        // An identity matrix is not copied, so the new state keeps the matrix from its own field
        // initializer. Any other matrix is rebuilt from its six components, so later setMatrix
        // calls on either state do not affect the other.
        if (this.getMatrix().isIdentity() == false) {
            state.setMatrix(new Matrix(this.getMatrix().getA(), this.getMatrix().getB(), this.getMatrix().getC(), this.getMatrix().getD(), this.getMatrix().getE(), this.getMatrix().getF()));
        }

        if (this.clipsAndMatrices != null) {
            state.clipsAndMatrices = new GenericList<Operator>(this.clipsAndMatrices);
        }

        return state;
    }

    /**
     * Removes operators from the end of the list up to and including the nearest q. For example, q
     * cm re q cm becomes q cm re. If the list holds no q, every operator is removed.
     */
    static void trimToSaveState(GenericList<Operator> operators) {
        int i = operators.size() - 1;
        while (i >= 0) {
            if (StringHelper.stringEquals(operators.get_Item(i).getCommandName(), "q")) {
                operators.removeAt(i);
                break;
            } else {
                operators.removeAt(i);
                i = i - 1;
            }
        }
    }

    /**
     * Operators that classify as KIND_OTHER are dropped completely and are not even added to the
     * ordered list. Classified operators go into both the list and the per-kind map, where they
     * replace any earlier operator of the same kind.
     */
    final void addColorOperator(Operator op) {

        byte kind = classifyColorOperator(op);
        // Masking with 255 compares the byte as an unsigned value. With kinds 0 to 12 this gives
        // the same result as a plain comparison.
        if ((kind & 255) != KIND_OTHER) {
            this.getOperators().addItem(op);
            colorsAndStyles.set_Item(kind, op);
        }
    }

    /**
     * Checks stroke colors first, then fill colors, then the fill color space, then the stroke
     * color space, and returns the first match.
     */
    private static byte classifyColorOperator(Operator op) {
        byte returnMethodResult = KIND_OTHER;
        if (isStrokeColorOperator(op)) {
            returnMethodResult = KIND_STROKE_COLOR;
        } else {
            if (isFillColorOperator(op)) {
                returnMethodResult = KIND_FILL_COLOR;
            } else {
                if (TypeHelper.isInstanceOf(op, SetColorSpace.class)) {
                    returnMethodResult = KIND_FILL_COLOR_SPACE;
                } else {
                    if (TypeHelper.isInstanceOf(op, SetColorSpaceStroke.class)) {
                        returnMethodResult = KIND_STROKE_COLOR_SPACE;
                    }
                }
            }
        }
        return returnMethodResult;
    }

    /**
     * The caller must pass a ConcatenateMatrix. The operator is recorded as a clip/matrix step,
     * and the running matrix becomes the cm matrix multiplied by the current one. When no matrix
     * is set yet, the result is a new Matrix built from the cm matrix.
     */
    final void applyMatrix(Operator cm) {
        this.addToClipsAndMatrices(cm);
        if (this.getMatrix() != null) {
            this.setMatrix(TypeHelper.asType(cm, ConcatenateMatrix.class).getMatrix().multiply(this.getMatrix()));
        } else {
            this.setMatrix(new Matrix(TypeHelper.asType(cm, ConcatenateMatrix.class).getMatrix()));
        }
    }

    private static boolean isStrokeColorOperator(Operator op) {
        return TypeHelper.isInstanceOf(op, SetRGBColorStroke.class) || TypeHelper.isInstanceOf(op, SetCMYKColorStroke.class) || TypeHelper.isInstanceOf(op, SetGrayStroke.class) || TypeHelper.isInstanceOf(op, SetColorStroke.class) || TypeHelper.isInstanceOf(op, SetAdvancedColorStroke.class);
    }

    private static boolean isFillColorOperator(Operator op) {
        return TypeHelper.isInstanceOf(op, SetRGBColor.class) || TypeHelper.isInstanceOf(op, SetCMYKColor.class) || TypeHelper.isInstanceOf(op, SetGray.class) || TypeHelper.isInstanceOf(op, SetColor.class) || TypeHelper.isInstanceOf(op, SetAdvancedColor.class);
    }

    /**
     * Every clip or matrix operator is added to both the full ordered list and the clip list, so
     * the two lists stay in the same relative order.
     */
    final void addToClipsAndMatrices(Operator op) {
        this.getOperators().addItem(op);
        if (this.clipsAndMatrices == null) {
            this.clipsAndMatrices = new GenericList<Operator>();
        }
        this.clipsAndMatrices.addItem(op);
    }

    /**
     * Any operator passed here takes the single KIND_EXT_GSTATE slot, so only the latest one is
     * kept. Only a GS operator triggers a lookup of its named dictionary in the ExtGState
     * resources.
     */
    final void addGraphicsStateOperator(Operator graphicsState) {
        this.getOperators().addItem(graphicsState);
        this.colorsAndStyles.set_Item(KIND_EXT_GSTATE, graphicsState);

        if (TypeHelper.isInstanceOf(graphicsState, GS.class)) {
            PdfDictionary extGStateDict = this.lookupResource(TypeHelper.asType(graphicsState, GS.class).getName());
            if (extGStateDict != null) {
                new com.aspose.python.pdf.internal.itemindex.ExtGState(extGStateDict);
            }
        }
    }

    /**
     * The slot methods differ only in the key they write, and each one replaces the previous
     * operator stored under its slot.
     */
    final void addSlot6Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_6, o);
    }

    final void addSlot7Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_7, o);
    }

    final void addSlot8Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_8, o);
    }

    final void addSlot9Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_9, o);
    }

    final void addSlot10Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_10, o);
    }

    final void addSlot11Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_11, o);
    }

    final void addSlot12Operator(Operator o) {
        this.getOperators().addItem(o);
        colorsAndStyles.set_Item(KIND_SLOT_12, o);
    }

    /**
     * Returns null when there is no ExtGState dictionary, when the name is absent, or when the
     * entry is a PDF null.
     */
    private PdfDictionary lookupResource(String resourceName) {
        if (getResourceLookup() == null) {
            return null;
        }

        ContentItem resourceEntity = getResourceLookup().get(resourceName);
        return resourceEntity != null && !resourceEntity.isNull() ? resourceEntity.toDictionary() : null;
    }
}
