/*
 * Holds a run of path-building and painting operators with the graphics state that was active for
 * it, and replays that run onto another page at a new height. The constructor measures the run:
 * points from moves, lines and rectangles give a box in the run's own coordinates, which the
 * state's matrix maps to page space. drawAt writes a save, the state's operators, one matrix that
 * also shifts the box's bottom to y, the run's operators and a restore. Along the way,
 * graphics-state and colour-space names are copied into the target page's resources and renamed
 * when they clash.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;

/**
 * Page element made of a run of graphics operators.
 */
public class GraphicsElement extends PageBlock {

    /**
     * Running extremes of the points seen, before the matrix is applied; they hold meaning only
     * once hasPoints is true.
     */
    private double minX = 0.0;
    private double minY = 0.0;
    private double maxX = 0.0;
    private double maxY = 0.0;
    /**
     * Stays false until the first point, so that point sets all four extremes instead of being
     * compared with the zero defaults.
     */
    private boolean hasPoints = false;
    GenericList<Operator> operators;
    /**
     * Supplies both the matrix used for the bounds and the operators replayed before the run in
     * drawAt.
     */
    private GraphicsState transformContext;

    private Rectangle bounds = null;

    public GraphicsElement(PageElementCollector context, GenericList<Operator> elements, GraphicsState gtx) {
        super(context);
        operators = elements;
        this.transformContext = gtx;
        computeBounds();
    }

    private void computeBounds() {
        // Bounds are computed once; only the constructor calls this.
        if (bounds != null) {
            return;
        }

        for (Operator op : operators) {
            if (TypeHelper.is(op, MoveTo.class)) {
                extendBounds(TypeHelper.as(op, MoveTo.class).getX(), TypeHelper.as(op, MoveTo.class).getY());
            }
            if (TypeHelper.is(op, LineTo.class)) {
                extendBounds(TypeHelper.as(op, LineTo.class).getX(), TypeHelper.as(op, LineTo.class).getY());
            }
            // A rectangle adds both opposite corners, so a negative width or height still widens
            // the box, e.g. Re(0, 0, -10, 5) gives x from -10 to 0 and y from 0 to 5.
            if (TypeHelper.is(op, Re.class)) {
                Re re = TypeHelper.as(op, Re.class);
                extendBounds(re.getX(), re.getY());
                extendBounds(re.getX() + re.getWidth(), re.getY() + re.getHeight());
            }
        }
        // A run with no moves, lines or rectangles keeps the degenerate box at (0, 0), which is
        // placed only by the matrix's translation.
        bounds = new Rectangle(minX, minY, maxX, maxY);
        bounds = transformContext.getMatrix().transform(bounds);
    }

    private void extendBounds(double x, double y) {
        // Example: MoveTo(10, 20) then LineTo(5, 40) leaves min (5, 20) and max (10, 40).
        if (!hasPoints || x < minX) {
            minX = x;
        }
        if (!hasPoints || y < minY) {
            minY = y;
        }
        if (!hasPoints || x > maxX) {
            maxX = x;
        }
        if (!hasPoints || y > maxY) {
            maxY = y;
        }
        hasPoints = true;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Two dictionaries count as equal when they have the same number of keys, each key exists in
     * both, and each value's string form matches; a null on either side, even on both, is unequal,
     * so callers treat the resource as different.
     */
    private static boolean areResourcesEqual(PdfDictionary r1, PdfDictionary r2) {
        if (r1 == null || r2 == null) {
            return false;
        }
        if (r1 == r2) {
            return true;
        }
        if (r1.getKeys().size() != r2.getKeys().size()) {
            return false;
        }
        for (String key1 : r1.getKeys()) {
            if (!r2.hasKey(key1)) {
                return false;
            }
            ContentItem i1 = r1.get(key1);
            ContentItem i2 = r2.get(key1);
            if (!StringHelper.equals(i1.toString(), i2.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the target page's sub-dictionary for a resource category such as ExtGState; when
     * missing, a new dictionary is stored under the category as a reference with the next object
     * number, so later calls find and reuse it.
     */
    static PdfDictionary getOrCreateResourceDict(Page target, String categoryName) {
        PdfDictionary cdict;
        if (!InternalHelper.getResourcesDictionary(target.getResources()).hasKey(categoryName)) {
            cdict = new PdfDictionary(TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class));
            InternalHelper.getResourcesDictionary(target.getResources()).set(categoryName, new PdfReference(
                    InternalHelper.getResourcesDictionary(target.getResources()),
                    InternalHelper.getResourcesDictionary(target.getResources()).getRegistrar().nextObjectNumber(), 0, cdict
            ));
        } else {
            cdict = InternalHelper.getResourcesDictionary(target.getResources()).get(categoryName).toDictionary();
        }
        return cdict;
    }

    /**
     * Resolve resource name in source resources dictionary to target resource name
     * in target resources dictionary.
     *
     * @param target page context
     * @param sourceName name of resource in source
     * @param resourceKey key of resource category
     * @param resourceNamePrefix resource name prefix for target naming
     * @param sourceResources source resources object for dictionary
     * @return target name
     */
    public static String registerResource(Page target, String sourceName, String resourceKey,
                                          String resourceNamePrefix, Resources sourceResources) {
        return registerResource(target, sourceName, resourceKey, resourceNamePrefix, sourceResources, false);
    }

    /**
     * @param allowCollapse reuse an equal resource already registered in the target under another name
     */
    public static String registerResource(Page target, String sourceName, String resourceKey,
                                          String resourceNamePrefix, Resources sourceResources,
                                          boolean allowCollapse) {
        ContentItem sourceResourcesItem = InternalHelper.getResourcesDictionary(sourceResources).find(resourceKey);
        PdfDictionary catalog = null;
        if (sourceResourcesItem != null) {
            catalog = sourceResourcesItem.toDictionary();
        }
        // A source with no dictionary for this category has nothing to copy, so the name is passed
        // through unchanged.
        if (catalog == null) {
            return sourceName;
        }

        ContentItem resource = catalog.get(sourceName);
        // Names absent from the source dictionary (such as device colour spaces) are kept as they are.
        if (resource == null) {
            return sourceName;
        }
        String targetName = sourceName;
        PdfDictionary cdict = getOrCreateResourceDict(target, resourceKey);

        // Clash handling: the same name holding an equal resource is reused without copying;
        // otherwise, with allowCollapse, an equal entry under any other name is reused; failing
        // both, the first free prefix plus a number counting from 1 is taken, e.g. GS3 when GS1
        // and GS2 exist.
        if (cdict.hasKey(targetName)) {
            if (areResourcesEqual(cdict.get(targetName).toDictionary(), resource.toDictionary())) {
                return targetName;
            }
            if (allowCollapse) {
                for (String key : cdict.getKeys()) {
                    if (areResourcesEqual(cdict.get(key).toDictionary(), resource.toDictionary())) {
                        return key;
                    }
                }
            }
            String prefix = resourceNamePrefix;
            int index = 1;
            for (index = 1; cdict.hasKey(StringHelper.concat(prefix, Int32.toString(index))); index++) ;
            targetName = StringHelper.concat(prefix, Int32.toString(index));
        }
        // Reached only when nothing equal was found; a name free in the target keeps its source
        // spelling, and the value stored is the default copier's duplicate of the source entry.
        cdict.set(targetName, target.getDocument().getDefaultCopier().duplicate(resource));
        return targetName;
    }

    /**
     * Both helpers read resources from the collector's page, the page the operators came from, and
     * write into the target page.
     */
    private String registerGState(Page target, String stateName) {
        return registerResource(target, stateName, "ExtGState", "GS", context.getPage().getResources());
    }

    private String registerColorSpace(Page target, String csName) {
        return registerResource(target, csName, "ColorSpace", "CS", context.getPage().getResources());
    }

    /**
     * Copies operators to the end of the target's content, renaming resource references on the
     * way.
     */
    private void appendOperators(Page target, Iterable<Operator> ops) {
        for (Operator op : ops) {
            // Nested save, restore and matrix operators are dropped, so the only transformation in
            // effect is the single matrix drawAt writes around the run.
            if (TypeHelper.is(op, GSave.class) || TypeHelper.is(op, GRestore.class) || TypeHelper.is(op, ConcatenateMatrix.class)) {
                continue;
            }
            if (TypeHelper.is(op, GS.class)) {
                String targetName = registerGState(target, TypeHelper.as(op, GS.class).getName());
                target.getContentsAppender().appendToEnd(new GS(targetName));
                continue;
            }
            if (TypeHelper.is(op, SetColorSpace.class)) {
                String targetName = registerColorSpace(target, TypeHelper.as(op, SetColorSpace.class).getName());
                target.getContentsAppender().appendToEnd(new SetColorSpace(targetName));
                continue;
            }
            if (TypeHelper.is(op, SetColorSpaceStroke.class)) {
                String targetName = registerColorSpace(target, TypeHelper.as(op, SetColorSpaceStroke.class).getName());
                target.getContentsAppender().appendToEnd(new SetColorSpaceStroke(targetName));
                continue;
            }
            target.getContentsAppender().appendToEnd(op);
        }
    }

    /**
     * The save and restore keep the state changes and the matrix from affecting content appended
     * after this block.
     */
    @Override
    protected void drawAt(Page target, double y) {
        target.getContentsAppender().appendToEnd(new GSave());
        appendOperators(target, transformContext.getOperators());
        // The state's matrix with only its vertical translation changed; adding y minus the box
        // bottom to f moves the page-space box so its bottom lands on y, e.g. bottom 500, f 0 and
        // y 100 give f = -400.
        target.getContentsAppender().appendToEnd(
                new ConcatenateMatrix(new Matrix(
                        transformContext.getMatrix().getA(),
                        transformContext.getMatrix().getB(),
                        transformContext.getMatrix().getC(),
                        transformContext.getMatrix().getD(),

                        transformContext.getMatrix().getE(),
                        transformContext.getMatrix().getF() + y - bounds.getLLY()
                )));
        appendOperators(target, operators);
        target.getContentsAppender().appendToEnd(new GRestore());
    }

}
