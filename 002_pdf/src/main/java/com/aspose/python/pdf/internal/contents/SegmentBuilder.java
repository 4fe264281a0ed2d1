/*
 * Splits a page's operator stream into drawing runs, each a GraphicsElement that holds the
 * operators up to and including a painting operator plus a snapshot of the graphics state at that
 * point. buildRuns walks the operators once and keeps the current GraphicsState, a stack of saved
 * states for GSave/GRestore pairs, and a depth counter for text objects. Operators inside text
 * objects are left out of the runs but still update the state. Operators left over after the last
 * paint form one final run.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.EOFillStroke;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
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
import com.aspose.python.pdf.operators.Stroke;

import java.util.Iterator;

class SegmentBuilder {
    private PageElementCollector context;
    /**
     * Filled by buildRuns and never cleared, so a second call appends to the runs of the first and
     * continues from the state the first call left behind.
     */
    private GenericList<GraphicsElement> runs = new GenericList<GraphicsElement>();

    public GenericList<GraphicsElement> getRuns() {
        return runs;
    }
    /**
     * Operators collected for the run being built; the list is handed to a GraphicsElement when a
     * paint operator closes the run.
     */
    private GenericList<Operator> pending = new GenericList<Operator>();
    /**
     * Counts BT operators without a matching ET; operators are collected into runs only while this
     * is zero.
     */
    private int textDepth = 0;
    private GraphicsState state = new GraphicsState();
    /**
     * GSave pushes a copy here; GRestore pops one and makes it the current state, discarding
     * changes made since the save.
     */
    private GenericStack<GraphicsState> stateStack = new GenericStack<GraphicsState>();

    public SegmentBuilder(PageElementCollector context) {
        this.context = context;
    }

    private boolean isGraphicsOp(Operator op) {
        return TypeHelper.isOfType(op, SetRGBColor.class)
                || TypeHelper.isOfType(op, SetCMYKColor.class)
                || TypeHelper.isOfType(op, SetGray.class)
                || TypeHelper.isOfType(op, SetColor.class)
                || TypeHelper.isOfType(op, SetRGBColorStroke.class)
                || TypeHelper.isOfType(op, SetCMYKColorStroke.class)
                || TypeHelper.isOfType(op, SetGrayStroke.class)
                || TypeHelper.isOfType(op, SetColorStroke.class)
                || TypeHelper.isOfType(op, SetAdvancedColorStroke.class)
                || TypeHelper.isOfType(op, SetAdvancedColor.class)
                || TypeHelper.isOfType(op, SetLineWidth.class)
                || isPaintOp(op)
                || TypeHelper.isOfType(op, LineTo.class)
                || TypeHelper.isOfType(op, MoveTo.class)
                || TypeHelper.isOfType(op, Fill.class)
                || TypeHelper.isOfType(op, FillStroke.class)
                || TypeHelper.isOfType(op, Stroke.class)
                || TypeHelper.isOfType(op, ClosePathFillStroke.class)
                || TypeHelper.isOfType(op, ClosePathStroke.class)
                || TypeHelper.isOfType(op, CurveTo.class)
                || TypeHelper.isOfType(op, CurveTo1.class)
                || TypeHelper.isOfType(op, CurveTo2.class)
                || TypeHelper.isOfType(op, Re.class);
    }

    /**
     * Fill, stroke and their close-path and even-odd variants; each of these ends a run.
     */
    private boolean isPaintOp(Operator op) {
        return TypeHelper.isOfType(op, Fill.class)
                || TypeHelper.isOfType(op, Stroke.class)
                || TypeHelper.isOfType(op, ClosePathFillStroke.class)
                || TypeHelper.isOfType(op, ClosePathStroke.class)
                || TypeHelper.isOfType(op, EOFill.class)
                || TypeHelper.isOfType(op, FillStroke.class)
                || TypeHelper.isOfType(op, EOFillStroke.class);
    }

    public void buildRuns() {
        Iterator iterator = context.getPage().getContents().iterator();
        while (iterator.hasNext()) {
            Operator op = (Operator) iterator.next();
            if (TypeHelper.isOfType(op, GSave.class)) {
                // A copy is pushed so that later changes to state leave the saved snapshot's
                // matrix and slots untouched.
                stateStack.push(state.copy());
            } else if (TypeHelper.isOfType(op, GRestore.class)) {
                state = stateStack.pop();
            } else if (TypeHelper.isOfType(op, BT.class)) {
                textDepth++;
            } else if (TypeHelper.isOfType(op, ET.class)) {
                textDepth--;
            } else if (TypeHelper.isOfType(op, ConcatenateMatrix.class)) {
                // The new matrix is the operator's matrix multiplied by the current one.
                state.setMatrix(TypeHelper.cast(op, ConcatenateMatrix.class).getMatrix().multiply(state.getMatrix()));
            }

            // Runs for every operator, including those between BT and ET, so a colour set inside a
            // text object still shows in the state that later runs copy.
            state.addOperator(op);

            // BT raises the depth before this test, so it is skipped; ET has already brought the
            // depth back to zero, so it must be named. State-only operators such as cm, gs, the
            // colour spaces, line width and the generic colour setters are also kept out of the
            // run and survive only in the state snapshot.
            if (textDepth == 0 && !TypeHelper.isOfType(op, ET.class) && !TypeHelper.isOfType(op, GRestore.class)
                    && !TypeHelper.isOfType(op, GSave.class) && !TypeHelper.isOfType(op, Do.class)
                    && !TypeHelper.isOfType(op, ConcatenateMatrix.class) && !TypeHelper.isOfType(op, GS.class)
                    && !TypeHelper.isOfType(op, SetColorSpace.class)
                    && !TypeHelper.isOfType(op, SetColorSpaceStroke.class)
                    && !TypeHelper.isOfType(op, SetAdvancedColorStroke.class)
                    && !TypeHelper.isOfType(op, SetAdvancedColor.class)
                    && !TypeHelper.isOfType(op, SetLineWidth.class)
                    && !TypeHelper.isOfType(op, SetColorStroke.class)
                    && !TypeHelper.isOfType(op, SetColor.class)) {
                pending.addItem(op);

                if (isPaintOp(op)) {
                    // The state copy is taken after this paint operator has gone through
                    // addOperator, so it reflects every setting seen so far in the stream.
                    GraphicsElement run = new GraphicsElement(context, pending, state.copy());
                    runs.addItem(run);
                    // A fresh list is started instead of clearing the old one, because the
                    // finished run was given the old list.
                    pending = new GenericList<Operator>();
                }
            }
        }

        // Example: the sequence m l S m l gives one run for m l S and a second run here for the
        // trailing m l, which has no paint operator.
        if (pending.size() > 0) {
            GraphicsElement run = new GraphicsElement(context, pending, state.copy());
            runs.addItem(run);
        }
    }
}
