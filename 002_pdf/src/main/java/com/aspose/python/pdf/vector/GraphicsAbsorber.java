package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the vector graphics of a page: each painted path and each XForm drawn, with the matrix and
 * graphic state (colours, line styles, clips) in force where it is drawn.
 */
public final class GraphicsAbsorber implements Disposable {
    private static final List<String> PAINTING = Arrays.asList("S", "s", "f", "F", "f*", "B", "B*", "b", "b*", "n");
    private static final List<String> CONSTRUCTION = Arrays.asList("m", "l", "c", "v", "y", "h", "re");
    /** Line width, cap, join, miter limit, dash, rendering intent, flatness: the style slots 6 to 12. */
    private static final List<String> STYLES = Arrays.asList("w", "J", "j", "M", "d", "ri", "i");

    private GraphicElementCollection elements = new GraphicElementCollection();

    /**
     * Elements found by the last visit: the page's own paths and XForm placements (the graphics of a
     * form are the elements of its placement).
     *
     * @return The elements.
     */
    public GraphicElementCollection getElements() {
        return this.elements;
    }

    /**
     * Finds the graphic elements of the page, replacing those of an earlier visit.
     *
     * @param page The page.
     */
    public void visit(Page page) {
        this.elements = new GraphicElementCollection();
        GraphicState state = new GraphicState(page.getResources());
        visit(page, page.getContents(), page.getResources(), state, null, this.elements, new HashSet<Integer>());
    }

    /**
     * Whether the operator ends a path by painting it (or, for n, by dropping it): the path-painting
     * operators of the content stream.
     */
    static boolean isPathPaintingOperator(String name) {
        return PAINTING.contains(name);
    }

    private static void visit(Page page, OperatorCollection contents, Resources resources, GraphicState state,
            XFormPlacement parent, GraphicElementCollection found, Set<Integer> formsInProgress) {
        Deque<GraphicState> saved = new ArrayDeque<GraphicState>();
        GenericList<Operator> path = new GenericList<Operator>();
        boolean clip = false;
        for (Operator op : contents) {
            String name = op.getCommandName();
            if (op instanceof GSave) {
                saved.push(state);
                state = copyWithStyles(state);
            } else if (op instanceof GRestore) {
                if (!saved.isEmpty()) {
                    state = saved.pop();
                }
            } else if (op instanceof ConcatenateMatrix) {
                state.applyMatrix(op);
            } else if (op instanceof GS) {
                state.addGraphicsStateOperator(op);
            } else if (STYLES.contains(name)) {
                addStyle(state, STYLES.indexOf(name), op);
            } else if (CONSTRUCTION.contains(name)) {
                path.addItem(op);
            } else if ("W".equals(name) || "W*".equals(name)) {
                path.addItem(op);
                clip = true;
            } else if (isPathPaintingOperator(name)) {
                path.addItem(op);
                if (clip) {
                    // The clip is taken from the path before it is painted and holds for what follows.
                    for (Operator clipOp : path) {
                        if (!"n".equals(clipOp.getCommandName()) || "n".equals(name)) {
                            state.addToClipsAndMatrices(clipOp);
                        }
                    }
                }
                if (!"n".equals(name)) {
                    found.add(new GraphicPath(path, copyWithStyles(state), contents, page, state.getMatrix(), parent));
                }
                path = new GenericList<Operator>();
                clip = false;
            } else if (op instanceof Do && resources != null) {
                XForm form = resources.getForms().get_Item(((Do) op).getName());
                if (form != null && formsInProgress.add(form.getEngineObj().getObjectNumber())) {
                    GenericList<Operator> doOps = new GenericList<Operator>();
                    doOps.addItem(op);
                    XFormPlacement placement = new XFormPlacement(doOps, copyWithStyles(state), contents, page,
                            state.getMatrix(), parent, form);
                    found.add(placement);
                    GraphicState inner = new GraphicState(form.getResources(), new CumulativeGraphicState(state));
                    inner.setMatrix(placement.getInnerMatrix());
                    visit(page, form.getContents(), form.getResources(), inner, placement, placement.getElements(),
                            formsInProgress);
                    formsInProgress.remove(form.getEngineObj().getObjectNumber());
                }
            } else {
                // Colour and colour space operators; the state ignores any other operator.
                state.addColorOperator(op);
            }
        }
    }

    private static void addStyle(GraphicState state, int slot, Operator op) {
        switch (slot) {
            case 0: state.addSlot6Operator(op); break;
            case 1: state.addSlot7Operator(op); break;
            case 2: state.addSlot8Operator(op); break;
            case 3: state.addSlot9Operator(op); break;
            case 4: state.addSlot10Operator(op); break;
            case 5: state.addSlot11Operator(op); break;
            default: state.addSlot12Operator(op); break;
        }
    }

    /** A copy of the state that keeps its colours and styles and the state it inherits. */
    private static GraphicState copyWithStyles(GraphicState state) {
        GraphicState copy = state.copy();
        for (Byte key : state.getColorsAndStyles().getKeyList()) {
            copy.getColorsAndStyles().set_Item(key, state.getColorsAndStyles().get_Item(key));
        }
        copy.cumulativeState = state.cumulativeState;
        return copy;
    }

    /**
     * Drops the elements found.
     */
    @Override
    public void dispose() {
        this.elements.clear();
    }
}
