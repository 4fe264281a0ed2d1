/*
 * Walks the operators of one content stream as a visitor during a conversion, rewriting, logging
 * or removing operators that break the conversion context's rules, and reports the deepest
 * graphics-state nesting it met. filter drives the walk by one-based position, and each visit
 * method reads the shared index to replace the current operator in place. Removals are only
 * recorded during the walk and applied afterwards. Device colour operators are swapped between RGB
 * and CMYK according to the context's colour space, and coordinates, matrices and dash values
 * outside the implementation limits are rewritten. Over-long strings and empty font names are
 * reported through the context, and tiling patterns named by advanced colour operators are
 * filtered by a nested instance whose depth is merged in.
 */
package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.colorconversion.ColorConverter;
import com.aspose.python.pdf.internal.colors.CmykColor;
import com.aspose.python.pdf.internal.colors.RgbColor;
import com.aspose.python.pdf.internal.colortransforms.CmykToRgbConverter;
import com.aspose.python.pdf.internal.colortransforms.RgbToCmykConverter;
import com.aspose.python.pdf.internal.commands.OperatorCommand;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.patterns.PatternResource;
import com.aspose.python.pdf.internal.patterns.TilingPattern;
import com.aspose.python.pdf.internal.pdfa.ConversionContext;
import com.aspose.python.pdf.internal.pdfa.ImplementationLimits;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.BX;
import com.aspose.python.pdf.operators.Clip;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathEOFillStroke;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.DP;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EI;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.EOClip;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.EOFillStroke;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.EX;
import com.aspose.python.pdf.operators.EndPath;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.GlyphPosition;
import com.aspose.python.pdf.operators.ID;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MP;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTextPositionSetLeading;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.MoveToNextLine;
import com.aspose.python.pdf.operators.MoveToNextLineShowText;
import com.aspose.python.pdf.operators.ObsoleteFill;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetCharWidth;
import com.aspose.python.pdf.operators.SetCharWidthBoundingBox;
import com.aspose.python.pdf.operators.SetCharacterSpacing;
import com.aspose.python.pdf.operators.SetColor;
import com.aspose.python.pdf.operators.SetColorRenderingIntent;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetColorStroke;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetFlat;
import com.aspose.python.pdf.operators.SetGlyphsPositionShowText;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetHorizontalTextScaling;
import com.aspose.python.pdf.operators.SetLineCap;
import com.aspose.python.pdf.operators.SetLineJoin;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetMiterLimit;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetSpacingMoveToNextLineShowText;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.SetTextRenderingMode;
import com.aspose.python.pdf.operators.SetTextRise;
import com.aspose.python.pdf.operators.SetWordSpacing;
import com.aspose.python.pdf.operators.ShFill;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.operators.TextOperator;
import com.aspose.python.pdf.operators.TextShowOperator;

import java.util.Iterator;

public class ContentOperatorFilter implements IOperatorSelector {
    /**
     * Receives every logged problem and supplies the colour space and clause texts; it is passed
     * unchanged to the nested filters made for tiling patterns.
     */
    private ConversionContext context = null;
    /**
     * The same context object viewed as ImplementationLimits, or null when the context is not one;
     * every limit-based check returns early or passes when this is null.
     */
    private ImplementationLimits limits;
    /**
     * Resources used to look up pattern names; for a nested pattern filter this is the pattern's
     * own resources when its dictionary has them.
     */
    private final Resources resources;
    /**
     * One-based position of the operator being visited; visit methods use it with set_Item to swap
     * the current operator, and SelectFont scans outward from it.
     */
    private int index;
    private OperatorCollection operators;
    /**
     * Current count of unmatched GSave operators during the walk; GRestore lowers it, so a stray
     * restore can take it below zero.
     */
    private int stateDepth;
    /**
     * One-based positions queued for removal, kept free of duplicates so each operator is deleted
     * once after the walk.
     */
    private GenericList<Integer> indicesToDelete;
    /**
     * Highest value stateDepth reached in this stream or in any tiling pattern filtered from it;
     * this becomes the FilterResult depth.
     */
    private int maxStateDepth;

    /**
     * Keeps the context in two views, as a ConversionContext for logging and as
     * ImplementationLimits for range checks, and starts with an empty deletion list.
     */
    public ContentOperatorFilter(ConversionContext pageContext, Resources resources) {
        this.context = pageContext;
        this.limits = (ImplementationLimits) TypeHelper.asType((Object) this.context, ImplementationLimits.class);
        this.resources = resources;
        this.indicesToDelete = new GenericList<>();
    }

    /**
     * Visits every operator of the collection in order, lets visit methods replace operators in
     * place, then deletes the queued positions and returns the maximum nesting depth. The
     * collection is mutated; callers see the rewritten stream after this returns.
     */
    public final FilterResult filter(OperatorCollection operatorCollection) {
        this.operators = operatorCollection;
        // Operator collections here are one-based, so the walk starts at 1 and ends at size
        // inclusive.
        this.index = 1;
        // The size is read once; replacements keep the count the same and deletions wait until
        // after the loop, so the bound stays correct.
        int size = operatorCollection.size();
        while (this.index <= size) {
            // Double dispatch: accept calls back the visit overload matching the operator's
            // runtime type, which may replace the item at this.index.
            operatorCollection.get_Item(this.index).accept(this);
            this.index++;
        }
        if (this.indicesToDelete.size() > 0) {
            // Delete from the end so the remaining indices stay valid.
            this.indicesToDelete.sort(new Comparer<Integer>() {
                @Override
                public int compare(Integer x, Integer y) {
                    // Returns y minus x, so larger positions sort first; for queued positions 3, 7
                    // and 5 the order becomes 7, 5, 3.
                    return y.intValue() - x.intValue();
                }
            });
            Iterator it = this.indicesToDelete.iterator();
            try {
                while (it.hasNext()) {
                    // Each position is unboxed from its Integer and removed; deleting 7 before 5
                    // leaves position 5 pointing at the same operator it did during the walk.
                    this.operators.deleteUnrestricted(TypeHelper.unboxTo(it.next(), int.class).intValue());
                }
            } finally {
                // The iterator is disposed only when it implements Disposable, and this runs even
                // if a deletion throws.
                if (TypeHelper.isType((Object) it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }
        // The result carries only the depth; replaced and deleted operators are visible in the
        // collection itself.
        return new FilterResult(this.maxStateDepth);
    }

    /**
     * Operators needing no filtering get empty visit methods, so accept leaves them in place
     * unchanged.
     */
    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(Fill value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ObsoleteFill value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EOFill value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetGrayStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetGray value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(GS value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ClosePath value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetFlat value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ID value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetColorRenderingIntent value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetLineCap value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetMiterLimit value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MP value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EndPath value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(GSave value) {
        // Each GSave raises the nesting level and the running maximum is kept; for q q Q q the
        // level goes 1, 2, 1, 2 and the maximum is 2.
        this.stateDepth++;
        if (this.maxStateDepth < this.stateDepth) {
            this.maxStateDepth = this.stateDepth;
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(GRestore value) {
        // Lowering without a floor means an unmatched restore makes later saves count from a lower
        // level, which can only reduce the recorded maximum.
        this.stateDepth--;
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(Re value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetRGBColorStroke value) {
        // The conversion runs only when the context reports the colour space "DeviceRGB"; for any
        // other value the operator stays as it is.
        if (!"DeviceRGB".equals(this.context.getColorSpace())) {
            return;
        }
        // The RGB components are converted with RgbToCmykConverter and the stroke operator at the
        // current position is replaced by the CMYK stroke operator, keeping the stroke/fill
        // distinction.
        CmykColor cmyk = ColorConverter.convert(new RgbColor(value.getR(), value.getG(), value.getB()), new RgbToCmykConverter());
        this.operators.set_Item(this.index, new SetCMYKColorStroke(cmyk.getCyan(), cmyk.getMagenta(), cmyk.getYellow(), cmyk.getBlack()));
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetRGBColor value) {
        if (!"DeviceRGB".equals(this.context.getColorSpace())) {
            return;
        }
        // Same conversion as the stroke case, but the replacement is the non-stroking CMYK colour
        // operator.
        CmykColor cmyk = ColorConverter.convert(new RgbColor(value.getR(), value.getG(), value.getB()), new RgbToCmykConverter());
        this.operators.set_Item(this.index, new SetCMYKColor(cmyk.getCyan(), cmyk.getMagenta(), cmyk.getYellow(), cmyk.getBlack()));
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetCMYKColorStroke value) {
        // Runs only when the context reports "DeviceCMYK"; then the CMYK stroke colour becomes an
        // RGB stroke colour built by CmykToRgbConverter.
        if (!"DeviceCMYK".equals(this.context.getColorSpace())) {
            return;
        }
        RgbColor rgb = ColorConverter.convert(new CmykColor(value.getC(),
                value.getM(), value.getY(), value.getK()),
                new CmykToRgbConverter());

        this.operators.set_Item(this.index, new SetRGBColorStroke(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetCMYKColor value) {
        if (!"DeviceCMYK".equals(this.context.getColorSpace())) {
            return;
        }
        // Converts the non-stroking CMYK colour to RGB and puts a non-stroking RGB operator at the
        // same position.
        RgbColor rgb = ColorConverter.convert(new CmykColor(value.getC(),
                value.getM(), value.getY(), value.getK()), 
                new CmykToRgbConverter());

        this.operators.set_Item(this.index, new SetRGBColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(LineTo value) {
        // The one-element arrays act as out parameters for roundIfOutOfLimits; the locals are
        // reloaded from them after the call.
        int n = 0;
        int  n2 = 0;
        int[] tmpn = {n};
        int[] tmpn2 = {n2};
        boolean changed = roundIfOutOfLimits(value.getX(), value.getY(), tmpn, tmpn2);
        n = tmpn[0];
        n2 = tmpn2[0];
        // The operator is replaced only when a coordinate was out of limits; then both coordinates
        // become the integers produced by castToInt, even the one that was in range.
        if (changed) {
            this.operators.set_Item(this.index, new LineTo(n, n2));
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MoveTo value) {
        int n =0;
        int n2 = 0;
        int[] tmpn = {n};
        int[] tmpn2 = {n2};
        // Same handling as LineTo: when either coordinate is out of limits, the move is rebuilt
        // from both integer-converted coordinates.
        boolean changed = roundIfOutOfLimits(value.getX(), value.getY(), tmpn, tmpn2);
        n = tmpn[0];
        n2 = tmpn2[0];
        if (changed) {
            this.operators.set_Item(this.index, new MoveTo(n, n2));
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetWordSpacing value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ClosePathStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MoveTextPositionSetLeading value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SelectFont value) {
        // Only a font selection whose name is null or empty is handled; any named font returns at
        // once.
        if (!StringHelper.isNullOrEmpty(value.getName())) {
            return;
        }
        // Find the enclosing BT ... ET text object.
        int n = 1;
        int size = this.operators.size();
        // Searches backwards for the nearest BT and forwards for the nearest ET, giving the
        // enclosing text object's bounds.
        for (int i = this.index - 1; i >= 1; i--) {
            if (TypeHelper.isType((Object) this.operators.get_Item(i), BT.class)) {
                n = i;
                break;
            }
        }
        for (int j = this.index + 1; j <= this.operators.size(); j++) {
            if (TypeHelper.isType((Object) this.operators.get_Item(j), ET.class)) {
                size = j;
                break;
            }
        }
        boolean hasText = false;
        // Scans strictly between the bounds and stops at the first text-showing operator whose
        // text is non-empty; operators with empty text leave hasText false.
        for (int n2 = n + 1; n2 < size; n2++) {
            TextShowOperator textShowOperator = (TextShowOperator) TypeHelper.asType((Object) this.operators.get_Item(n2), TextShowOperator.class);
            if (textShowOperator != null) {
                hasText = !StringHelper.isNullOrEmpty(textShowOperator.getText());
                if (hasText) {
                    break;
                }
            }
        }
        String pageNumber = null;
        String objectNumber = null;
        // The owner of the collection decides the numbers in the log entry: a page gives its
        // object number and page number, while an XForm or TilingPattern owner gives only an
        // object number and leaves the page number null.
        Page page = (Page) TypeHelper.asType(InternalHelper.getOwner(this.operators), Page.class);
        if (page != null) {
            objectNumber = Int32.toString(page.getEnginePage().getObjectNumber());
            pageNumber = Int32.toString(page.getNumber());
        } else {
            XForm xForm = (XForm) TypeHelper.asType(InternalHelper.getOwner(this.operators), XForm.class);
            if (xForm != null) {
                objectNumber = Int32.toString(xForm.getEngineObj().getObjectNumber());
            }
            TilingPattern pattern = (TilingPattern) TypeHelper.asType(InternalHelper.getOwner(this.operators), TilingPattern.class);
            if (pattern != null) {
                objectNumber = Int32.toString(pattern.getObjectNumber());
            }
        }
        // Logged as an error under the font clause; the last argument is true exactly when the
        // text object is about to be queued for removal.
        this.context.logProblem("Error", this.context.getFontClause(), objectNumber, pageNumber, "Empty font name in a Tf operator inside a content stream", !hasText);
        // A text object that shows no text is removed as a whole.
        if (!hasText) {
            // Queues every position from the BT through the ET inclusive; for BT at 4 and ET at 9
            // that is positions 4 to 9, skipping any already queued by an earlier empty Tf in the
            // same object.
            for (int i2 = n; i2 <= size; i2++) {
                if (!this.indicesToDelete.contains(Integer.valueOf(i2))) {
                    this.indicesToDelete.addItem(Integer.valueOf(i2));
                }
            }
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ShowText value) {
        // The result is ignored here; an over-long string is only logged and the operator stays in
        // the stream.
        checkStringLength(value.getText());
     }

    /**
     * Returns true when no limits are known or the string length is at most the maximum; otherwise
     * logs an error under the limits clause with no object or page number and returns false.
     */
    private boolean checkStringLength(String str) {
        if (this.limits == null || str.length() <= this.limits.getMaxStringLength()) {
            return true;
        }
        this.context.logProblem("Error", this.limits.getLimitsClause(), null, null, "The PDF string object length is larger that allowed by implementation limits", false);
        return false;
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetGlyphsPositionShowText value) {
        // Checks each glyph position's text in turn and stops at the first one over the limit, so
        // one operator logs at most one problem.
        Iterator it = value.getGlyphPositions().iterator();
        while (it.hasNext() && checkStringLength(((GlyphPosition) it.next()).getText())) {
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetTextLeading value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetTextMatrix value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetTextRenderingMode value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetTextRise value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(Stroke stroke) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetColorStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetColor value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetAdvancedColorStroke value) {
        // Only the pattern name matters for filtering; the colour components are left alone.
        processPattern(value.getPatternName());
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetAdvancedColor value) {
        processPattern(value.getPatternName());
    }

    // Filters the content stream of a tiling pattern and keeps the deepest graphics state nesting.
    private void processPattern(String str) {
        // Looks the name up in this filter's resources; a missing name gives null and nothing is
        // filtered.
        PatternResource resource = InternalHelper.findPattern(this.resources, str);
        try {
            if (resource != null) {
                if (resource instanceof TilingPattern) {
                    TilingPattern pattern = (TilingPattern) resource;
                    // A pattern dictionary with its own Resources entry uses them for its nested
                    // lookups; otherwise the enclosing resources are inherited.
                    Resources resources = pattern.getDictionary().containsKey("Resources") ? pattern.getResources() : this.resources;
                    try {
                        // Updates of the pattern's contents are suppressed while the nested filter
                        // rewrites them and resumed in the finally block, even when filtering
                        // throws.
                        pattern.getContents().suppressUpdate();
                        // A fresh filter with its own index, depth and deletion list handles the
                        // pattern stream, sharing only the context so problems are logged the same
                        // way.
                        ContentOperatorFilter contentFilterVisitor = new ContentOperatorFilter(this.context, resources);
                        contentFilterVisitor.filter(pattern.getContents());
                        // The nested maximum is merged into this one; both branches return, and
                        // the finally blocks still run.
                        if (this.maxStateDepth < contentFilterVisitor.maxStateDepth) {
                            this.maxStateDepth = contentFilterVisitor.maxStateDepth;
                            return;
                        }
                        return;
                    } finally {
                        pattern.getContents().resumeUpdate();
                    }
                }
            }
        } finally {
            // The resource found by the lookup is disposed whenever it implements Disposable,
            // including non-tiling patterns that were not filtered.
            if (resource != null && (resource instanceof Disposable)) {
                ((Disposable) resource).dispose();
            }
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ShFill value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MoveToNextLine value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetCharacterSpacing value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MoveTextPosition value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(CurveTo2 value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EOClip value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetHorizontalTextScaling value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(CurveTo1 value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(Clip value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetLineWidth value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetLineJoin value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EX value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ET value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EMC value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EI value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(DP value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(Do value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetDash value) {
        // Dash checks need the limits; without them the operator is kept unchanged.
        if (this.limits == null) {
            return;
        }
        // Works on the raw operands of the command: the first operand is the dash array and the
        // second, when present, is the phase.
        GenericList operands = ((OperatorCommand) TypeHelper.asType((Object) value.getCommand(), OperatorCommand.class)).getOperands();
        if (operands.size() == 0) {
            return;
        }
        boolean withinLimits = true;
        // Stops at the first array element that is a valid number but outside the limits; elements
        // rejected by isValidNumber are not checked against the limits.
        Iterator it = ((ContentItem) operands.get_Item(0)).getItems().iterator();
        try {
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                double element = ((ContentItem) it.next()).toNumber().toDouble();
                if (AnnotationValueHelper.isValidNumber(element) && !this.limits.isWithinLimits(element)) {
                    withinLimits = false;
                    break;
                }
            }
        } finally {
            if (TypeHelper.isType((Object) it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        // The phase is checked only when every array element passed, since one failure already
        // decides the result.
        if (withinLimits && operands.size() > 1) {
            double phase = ((ContentItem) operands.get(1)).toNumber().toDouble();
            if (AnnotationValueHelper.isValidNumber(phase) && !this.limits.isWithinLimits(phase)) {
                withinLimits = false;
            }
        }
        if (!withinLimits) {
            // When any value is outside the limits, the operator at the current position is
            // replaced by a new SetDash built from the pattern and phase of the visited operator.
            this.operators.set_Item(this.index, new SetDash(value.getPattern(), value.getPhase()));
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetCharWidth value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetCharWidthBoundingBox value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetColorSpaceStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetColorSpace value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ConcatenateMatrix value) {
        // Matrix checks need the limits; without them the matrix is kept unchanged.
        if (this.limits == null) {
            return;
        }
        boolean withinLimits = true;
        // One valid entry outside the limits is enough to rewrite the whole matrix; entries
        // rejected by isValidNumber never trigger it.
        for (double value2 : value.getMatrix().getData()) {
            if (AnnotationValueHelper.isValidNumber(value2) && !this.limits.isWithinLimits(value2)) {
                withinLimits = false;
                break;
            }
        }
        if (!withinLimits) {
            // All six entries a to f are rounded with MathHelper.round and a digit count of 1,
            // including those that were in range, and the new matrix replaces the old one.
            this.operators.set_Item(this.index, new ConcatenateMatrix(MathHelper.round(value.getMatrix().getA(), (short) 1),
                    MathHelper.round(value.getMatrix().getB(), (short) 1),
                    MathHelper.round(value.getMatrix().getC(), (short) 1),
                    MathHelper.round(value.getMatrix().getD(), (short) 1),
                    MathHelper.round(value.getMatrix().getE(), (short) 1),
                    MathHelper.round(value.getMatrix().getF(), (short) 1)));
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(CurveTo value) {
        // Stays true until at least one control point is rewritten; only then is the operator
        // replaced.
        boolean unchanged = true;
        Point[] points = value.getPoints();
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < points.length; i++) {
            int[] tmpn = {n};
            int[] tmpn2 = {n2};
            // Each of the points is checked on its own; a point with either coordinate out of
            // limits has both coordinates replaced by castToInt results, and the others stay
            // exact.
            boolean changed = roundIfOutOfLimits(points[i].getX(), points[i].getY(), tmpn, tmpn2);
            n= tmpn[0];
            n2= tmpn2[0];
            if (changed) {
                points[i] = new Point(n, n2);
                unchanged = false;
            }
        }
        if (!unchanged) {
            // Rebuilds the curve from the first three entries of the points array, which by now
            // hold the rewritten points next to the untouched ones.
            this.operators.set_Item(this.index, new CurveTo(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY(), points[2].getX(), points[2].getY()));
        }
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(BX value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(BT value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(BMC value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(BI value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(BDC value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(FillStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ClosePathFillStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(EOFillStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(ClosePathEOFillStroke value) {
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(MoveToNextLineShowText value) {
        // As with ShowText, the length check only logs; the operator is kept.
        checkStringLength(value.getText());
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(SetSpacingMoveToNextLineShowText value) {
        checkStringLength(value.getText());
    }

    @Override // com.aspose.python.pdf.IOperatorSelector
    public final void visit(TextOperator textOperator) {
    }

    // Rounds both coordinates when either of them is outside the implementation limits.
    private boolean roundIfOutOfLimits(double value, double value2, int[] roundedX, int[] roundedY) {
        // Returns false and zeroes both outputs when no limits are known or both values are in
        // range; callers then keep the original operator.
        if (this.limits == null || (this.limits.isWithinLimits(value) && this.limits.isWithinLimits(value2))) {
            roundedX[0] = 0;
            roundedY[0] = 0;
            return false;
        }
        // Both values are converted with castToInt, so a point with only an out-of-range x still
        // has its y changed as well.
        roundedX[0] = TypeHelper.castToInt(value, 14);
        roundedY[0] = TypeHelper.castToInt(value2, 14);
        return true;
    }

    /**
     * Result of one filter call; depth is the greatest graphics-state nesting seen in the stream
     * and any tiling patterns it reached.
     */
    public static class FilterResult {
        private int depth;

        /**
         * Package-private, so only code in this package creates results; callers only read them.
         */
        FilterResult(int i) {
            this.depth = i;
        }

        public final int getDepth() {
            return this.depth;
        }
    }
}
