/*
 * Builds a reduced, layered tree for one page by visiting the page's nodes and copying canvases,
 * paths, images, form fields and text into CompositeNode containers. buildPage lets the page
 * accept this visitor and then pops the root container that visitPageStart pushed. Several
 * structures are shared across the visit calls: nodeStack is the parent for new nodes,
 * transformStack holds the combined transforms, clipStack holds clip rectangles, containerStack
 * holds layer containers, and canvasList holds the open canvas copies. Each start call must be
 * matched by its end call so these structures stay balanced. Text is split into one element per
 * character using glyph metrics, and when split layers is enabled, beginLayerAt starts a new
 * container that re-creates the chain of open canvases.
 */
package com.aspose.python.pdf.internal.layoutbuilder;

import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.drawing2d.AffineMatrix;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BlendMode2;
import com.aspose.python.pdf.internal.foundation.rendering.BookmarkNode;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.ContainerNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphIndexMap;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.OutlineItemNode;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflow.NodeWrapper;

import java.util.LinkedList;
import java.util.Stack;

/**
 * visitPageStart resets the page bounds, the id counter and the root container, but it does not
 * reset the canvas list, clip stack or transform stack. Those depend on balanced canvas start and
 * end calls from the previous page.
 */
public class PageTreeBuilder extends com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor
{
    /**
     * The top entry is the parent that new nodes are added to. beginLayerAt clears this stack and
     * refills it with the copied canvas chain.
     */
    private final Stack <com.aspose.python.pdf.internal.walker.ContainerNode> nodeStack = new Stack <com.aspose.python.pdf.internal.walker.ContainerNode>();
    /**
     * Each entry is the previous top multiplied by a canvas transform, so the top always holds the
     * combined transform. An empty stack means identity.
     */
    private final Stack <com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2> transformStack = new Stack <com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2>();
    /**
     * Used in the y-axis flip matrix (1, 0, 0, -1, 0, pageHeight). With a height of 792, y = 100
     * maps to 692.
     */
    private float pageHeight;
    /**
     * Only when this is true does createBitmapWithRetry shrink and retry after an allocation
     * failure.
     */
    public boolean clipToPage = true;
    /**
     * Read without a null check in most visit methods, so it has to be assigned before buildPage
     * runs.
     */
    public TextRenderingOptions options;
    /**
     * Clip rectangles that clipPath pushes for canvases with a non-empty clip, in the coordinates
     * of the parent transform. visitCanvasEnd pops them again.
     */
    private final Stack <RectangleF> clipStack = new Stack <RectangleF>();
    
    private boolean directImages = false;
    

    public boolean getDirectImages ()
    {
        return directImages;
    }

    /** 
     When set, images are drawn directly into the current container.
    */
    public void setDirectImages (boolean value)
    {
        directImages = value;
    }

    /**
     Current element id
    */
    private int idCounter = 0;
    
    /**
     * The bottom entry is the page root. Layer groups push an entry and endVisitGroup pops it.
     * buildPage takes whatever is on top when the visit ends.
     */
    private final Stack <CompositeNode> containerStack = new Stack <CompositeNode>();
    /**
     * Copies of the currently open canvases in nesting order, outermost first. visitCanvasEnd
     * removes the last entry, and beginLayerAt replaces the whole list with fresh copies.
     */
    private final GenericList <com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup> canvasList = new GenericList <com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup>();
    
    /**
     * Starting rectangle for getCurrentBounds. visitPageStart sets it to the page size.
     */
    private RectangleF pageBounds = RectangleF.EMPTY.copy();
    
    /**
     * Container that receives text elements when wrapping is off. Layers started by text replace
     * it without pushing onto containerStack.
     */
    private CompositeNode currentContainer = null;
    /**
     * Most recently created container. buildPage marks it as the last one.
     */
    private CompositeNode lastContainer = null;
    /**
     * Offset of the current layer. addRotatedGlyphs passes the rotation angle here, so a text run
     * with a different angle starts its own layer.
     */
    private float layerOffset = 0;
    /**
     * True while text has been added to the current layer and no other node has followed.
     * beginLayerAt uses it to decide whether consecutive text can share a layer.
     */
    private boolean hasPendingContent = false;

    /**
     Creates reduced tree for specified page
     
     @param page Page with nodes.
     @return Page with reduced tree.
    */
    public CompositeNode buildPage (FontStretchValue page)
    {
        // The visit calls reached through accept fill containerStack, nodeStack and the containers
        // below the root.
        page.accept(this);
        
        // Stack.pop throws EmptyStackException when nothing was pushed. The null check only reacts
        // to a null entry.
        CompositeNode result = containerStack.pop();
        if (result == null)
            throw new InvalidOperationException("Structure of ApsPage object is not valid");
        
        // Only the most recently created container receives the last flag.
        if (lastContainer != null)
            lastContainer.setLast(true);
        
        return result;
    }

    @Override
    public void visitPageStart(FontStretchValue page)
    {
        // The page rectangle at the origin. Every clip test starts from it.
        pageBounds = new RectangleF(0, 0, page.getWidth(), page.getHeight());
        GroupNode group = new GroupNode();
        // The root container wraps a new group and starts out as both the current and the last
        // container.
        CompositeNode rootNode = new CompositeNode(group, true);

        currentContainer = rootNode;
        lastContainer = rootNode;

        // The root goes on containerStack for buildPage to return, and its group goes on nodeStack
        // so top-level nodes attach to it.
        containerStack.push(rootNode);
        nodeStack.push(group);
        // Element ids restart at 1 on every page, because they are pre-incremented.
        idCounter = 0;
        pageHeight = page.getHeight();
    }

    /**
     Store canvas in canvas list and in nodeStack
     
     @param canvas Canvas object
    */
    @Override
    public void visitCanvasStart(com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup canvas)
    {
        // copyCanvas also pushes the canvas transform and, for a non-empty clip, a clip rectangle.
        // visitCanvasEnd undoes both.
        com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup copy = copyCanvas(canvas);
        nodeStack.peek().addChild((ApsNode) copy);
        // Recorded so that beginLayerAt can re-create the open canvas chain inside a new layer.
        canvasList.add(copy);

        nodeStack.push(copy);
    }

    /**
     Process end canvas
    */
    @Override
    public void visitCanvasEnd(com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup canvas)
    {
        // Remove the canvas from the list.
        com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup parent = canvasList.removeLast();

        // copyCanvas sets the clip only when clipPath pushed a rectangle. An empty clip became
        // null and pushed nothing, so nothing is popped here.
        if (parent.getClip() != null)
        {
            if (clipStack.size() > 0)
                clipStack.pop();
        }

        // Pops the transform pushed by copyCanvas. Every copyCanvas call pushes exactly one.
        popTransform();

        // With split layers, the canvas records the id of the last element created inside it.
        if (options.isSplitLayers())
            parent.setId(Int32.toString(idCounter));

        nodeStack.pop();
    }

    /*
     Checks if the symbol is a spacing accent mark.
     
     @param c Symbol to check
    */
    private boolean isCombiningMark (char c)
    {
        // Returns true only for an exact match with one of these 11 characters. A match forces the
        // glyph into its own layer.
        for (char mark: new char[] {'\u0060', '\u02C6', '\u02CA', '\u02CB', '\u02CE', '\u02CF',
                '\u02DD', '\u02DF', '\u02F4', '\u02F5', '\u02F6'}
             )
        {
            if (c == (char)mark)
                return true;
        }
        
        return false;
    }

    /**
     Process each glyph
    */
    @Override
    public void visitGlyphs(TextElement glyphs)
    {
        // Works on a copy so the source glyph transform stays unchanged. A missing transform
        // starts from identity.
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix = glyphs.getTransform() == null ? new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2() : glyphs.getTransform().copy();

        // Outside mode 1, the glyph transform is flipped with order flag 0, and the page flip is
        // then applied with flag 1, so glyphs end up in y-down page coordinates.
        if (options.getMode() != 1)
        {
            // glyph transformation matrix
            if (glyphs.getTransform() != null)
                matrix.multiply(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, 0), 0);
            // reverse y-axis
            matrix.multiply(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, pageHeight), 1);
        }

        // apply current transform
        matrix.multiply(currentTransform(), 1);

        // Mode 1 takes the angle from the full combined matrix. Other modes use only the glyph's
        // own transform. For example, M21 = 1 and M22 = 0 give 90 degrees.
        float angle = 0;

        if (options.getMode() == 1)
            angle = TypeHelper.roundToFloat((MathHelper.atan2(matrix.getM21(), matrix.getM22()) * 180) / Math.PI, 14);
        else
            // glyph transformation rotation angle in degrees
            angle = glyphs.getTransform() == null ? 0 : TypeHelper.roundToFloat(Double.valueOf((MathHelper.atan2(glyphs.getTransform().getM21(), glyphs.getTransform().getM22()) * 180) / Math.PI), 14);

        boolean notRotated = false;
        // Bold is emulated only for stroked text whose pen is at least 1 unit wide.
        boolean modifyStyle = options.isEmulateBold() && glyphs.getPen() != null && glyphs.getPen().getWidth() >= 1.0f;
        boolean applySkew = false;

        // Angles up to 0.1 degree count as unrotated. For angles between 5 and 20 degrees on a
        // non-italic font, the text is laid out unrotated and the italic bit is added later. Other
        // angles go to the rotated branch when split layers with metrics is set or the mode is 0.
        // For example, 12 degrees on a regular font is skewed, while 45 degrees in mode 0 is
        // wrapped as rotated text.
        if (MathHelper.abs(angle) > 0.1f)
        {
            if (MathHelper.abs(angle) > 5 && MathHelper.abs(angle) < 20 && !glyphs.getFont().isItalic())
            {
                notRotated = true; // Add skew for text with angle
                applySkew = true;
            }
            else if (!(options.isSplitLayers() && glyphs.getGlyphMetrics() != null))
                notRotated = options.getMode() != 0;
            else
                notRotated = false;
        }
        else
            notRotated = true;

        if (notRotated)
        {
            // Starts a new layer only when split layers is on and either no text is pending or the
            // pending layer has a non-zero offset. Setting the flag afterwards keeps consecutive
            // runs of unrotated text in one layer until another node arrives.
            beginLayer(null);
            hasPendingContent = true;
            // The run origin in page coordinates. Every glyph position is measured from it.
            PointF lastPosition = matrix.transformPoint(glyphs.getOrigin().copy()).copy();
            // One-element arrays act as out parameters for layoutGlyphs.
            boolean isRawFont[] = new boolean[1];
            isRawFont[0] = false;
            com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 t[] = new com.aspose.python.pdf.internal.foundation.drawing.TextFragment2[1];
            t[0] = null;
            boolean layoutGlyphsResult = layoutGlyphs(glyphs, matrix, isRawFont, t, applySkew, modifyStyle);
            // A font resolved to size 0 produces no elements, although a layer may already have
            // been started.
            if (!layoutGlyphsResult)
                return;

            String text = glyphs.getText();

            // A snapshot of the page bounds intersected with all active clips, used for every
            // glyph of the run.
            RectangleF clipBounds = getCurrentBounds(); // current clip bounds
            clipBounds = clipBounds.copy(); // Clone

            // Counts leading spaces whose advance is -1 when the font has a space glyph, and stops
            // at the first other character. For "  ab" with advances -1, -1, the count is 2 and
            // those spaces are not laid out.
            int skippedHorizontalSpaces = 0;
            if (glyphs.getGlyphMetrics() != null)
            {
                // The map count can differ from the text length, which is why every index is also
                // checked against the text length.
                GlyphIndexMap map = new GlyphIndexMap(glyphs.getGlyphMetrics(), text.length());

                // exclude invisible leading spaces from calculations
                for (int j = 0; j < map.getCount(); j++)
                {
                    if (j < text.length() && text.charAt(j) == ' ')
                    {
                        if (com.aspose.python.pdf.internal.textmetrics.FloatUtil.hasSpaceGlyph(t[0]) && FloatFormatter.areEqual(map.getAdvance(j), -1))
                        {
                            skippedHorizontalSpaces++;
                        }
                        else
                            break;
                    }
                    else
                        break;
                }

                // Despite its name, this sums horizontal advances in glyph units. Each glyph's x
                // is offset by M11 times this sum.
                float deltaY = 0;
                for (int i = skippedHorizontalSpaces; i < map.getCount(); i++)
                {
                    if (i < text.length())
                    {
                        PointF position = lastPosition.copy();
                        char currentGlyph = text.charAt(i);

                        // Compares the width from the source font with the advance from the
                        // metrics. An advance of -1 means the metrics give none, and the measured
                        // width is used.
                        float expectedGlyphAdvance = glyphs.getFont().measureString(CharHelper.toString(currentGlyph)).getWidth();
                        float currentGlyphAdvace = map.getAdvance(i);

                        // Keeps spaces, any glyph with a non-zero width, and characters in
                        // 0x0300–0x036F or 0x0900–0x097F. Characters 0x202A–0x202E are always
                        // dropped without advancing. Other zero-width characters are dropped the
                        // same way.
                        if ((LayoutHelper.isSpaceChar(currentGlyph) || !FloatFormatter.areEqual(currentGlyphAdvace, 0) || !FloatFormatter.areEqual(expectedGlyphAdvance, 0)
                                || currentGlyph >= 0x0300 && (currentGlyph <= 0x036F || currentGlyph >= 0x0900) && currentGlyph <= 0x097F)
                                && !(currentGlyph >= '\u202A' && currentGlyph <= '\u202E')) // override characters
                        {
                            // In mode 1, a character missing from the font's char map only
                            // advances the position and creates no element.
                            if ((options.getMode() == 1) && (t[0].getFontFace().getCharMap().getGlyphIndex(currentGlyph) == t[0].getFontFace().getCharMap().getMissingGlyphIndex()))
                            {
                                deltaY += currentGlyphAdvace;
                                continue;
                            }

                            float currentGlyphWidth = FloatFormatter.areEqual(currentGlyphAdvace, -1) ? expectedGlyphAdvance : currentGlyphAdvace;

                            float glyphOffset = map.getOffset(i);
                            // Measured in the resolved font so the height matches the output font.
                            SizeF size = t[0].measureString(CharHelper.toString(currentGlyph));

                            // A zero height falls back to the face's line height in em units. With
                            // ascender 900, descender -300 and 1000 units per em, that is 1.2.
                            if (FloatFormatter.areEqual(size.getHeight(), 0))
                                size.setHeight((float) (t[0].getFontFace().getAscender() - t[0].getFontFace().getDescender()) / t[0].getFontFace().getUnitsPerEm());

                            // For a raw font, the size came from M11 alone, so the height is
                            // scaled by M22/M11. With M11 = 2, M22 = 3 and a height of 10, the
                            // result is 15.
                            SizeF scaledSize = new SizeF(
                                    MathHelper.abs(matrix.getM11() * expectedGlyphAdvance),
                                    isRawFont[0] ? (size.getHeight() * matrix.getM22() / matrix.getM11()) : size.getHeight()
                              );

                            // x is the run origin plus |M11| times the glyph offset and the
                            // accumulated advance, while y stays on the baseline. With M11 = 1.5,
                            // an offset of 0 and a sum of 10, x moves by 15.
                            PointF scaledPosition = new PointF(position.getX() + MathHelper.abs(matrix.getM11() * glyphOffset) + MathHelper.abs(matrix.getM11() * deltaY), position.getY());

                            // A zero width would make the clip intersection empty. Spaces get the
                            // font's space width, and every other character gets a tiny positive
                            // width.
                            if (FloatFormatter.areEqual(scaledSize.getWidth(), 0))
                            {
                                if (LayoutHelper.isSpaceChar(currentGlyph))
                                    scaledSize.setWidth(com.aspose.python.pdf.internal.textmetrics.FloatUtil.getSpaceWidth(t[0]));
                                else
                                    scaledSize.setWidth(0.0001f);
                            }

                            // Part of the glyph height that must lie within the clip bounds; larger for small fonts
                            float requiredAreaPart = 0.5f;
                            // In mode 0, smaller fonts need a larger visible share: below 10 needs
                            // 0.8, below 12 needs 0.7, below 15 needs 0.6, and anything else needs
                            // 0.5.
                            if (options.getMode() == 0)
                            {
                                if (t[0].getHeight() < 10)
                                    requiredAreaPart = 0.8f;
                                else if (t[0].getHeight() < 12)
                                    requiredAreaPart = 0.7f;
                                else if (t[0].getHeight() < 15)
                                    requiredAreaPart = 0.6f;
                            }

                            // The glyph box runs from baseline minus font height down to the
                            // baseline. For example, with a font height of 9 and a share of 0.8,
                            // more than 7.2 units must overlap the clip vertically.
                            if ((options.getMode() == 1) || (clipStack.size() == 0) ||
                                    //add char element only if it is located within the clip bounds.
                                    RectangleF.intersect(clipBounds.copy(), new RectangleF(new PointF(scaledPosition.getX(), scaledPosition.getY() - t[0].getHeight()), scaledSize.copy())).getHeight() > (t[0].getHeight() * requiredAreaPart))
                            {

                                // Outside mode 0, without keepSpaces, a full-width space is only
                                // advanced over and creates no element.
                                if (currentGlyph == ' ' && com.aspose.python.pdf.internal.textmetrics.FloatUtil.hasSpaceGlyph(t[0]) && scaledSize.getWidth() >= t[0].getCharWidth(' ') && !options.isKeepSpaces() && options.getMode() != 0)
                                {
                                    // Maybe it's only white-space
                                    deltaY += currentGlyphWidth;
                                    continue;
                                }

                                String args = CharHelper.toString(currentGlyph);
                                TextElement element = new TextElement(t[0], glyphs.getFillBrush(), glyphs.getStrokeBrush(), scaledPosition.copy(), args, scaledSize.copy(), glyphs.getFlags());
                                
                                // Ids are pre-incremented, so the first element on a page gets
                                // "1".
                                element.setId(Int32.toString(++idCounter));
                                element.setTextProperties(glyphs.getTextProperties());
                                element.setMarkInfo(glyphs.getMarkInfo());

                                boolean createElement = true;

                                // A glyph whose measured width exceeds 1.5 times its advance, or a
                                // listed accent mark, is flushed before and after it. This leaves
                                // it alone in its own layer so it is not merged with its
                                // neighbours.
                                boolean isFlushRequired = options.isSplitLayers() && ((expectedGlyphAdvance > 1.5f * currentGlyphWidth) || isCombiningMark(currentGlyph));

                                if (isFlushRequired)
                                    flushLayer();

                                // In mode 1, a glyph whose bottom is cut by the clip gets an
                                // overflow_h attribute. For example, with top 100, height 20 and
                                // clip bottom 110, the value is "10". If the cut is too small to
                                // qualify and the visible part is not above the required share,
                                // the element is dropped.
                                if (clipStack.size() != 0 && options.getMode() == 1)
                                {
                                    RectangleF allRect = new RectangleF(new PointF(scaledPosition.getX(), scaledPosition.getY() - t[0].getHeight()), scaledSize.copy());
                                    RectangleF intersectionRect = RectangleF.intersect(clipBounds.copy(), allRect.copy()).copy();
                                    if (!isEmptyBounds(intersectionRect) && MathHelper.ceiling((double) intersectionRect.getBottom()) + 1 < MathHelper.floor(allRect.getBottom())
                                            && MathHelper.ceiling((double) (allRect.getBottom() - intersectionRect.getBottom())) + 1 < MathHelper.floor(scaledSize.getHeight()))
                                        element.getAttributes().set("overflow_h", FloatFormatter.format(clipBounds.getBottom() - allRect.getTop(), "0.##", CultureInfo.getInvariantCulture()));
                                    else if (intersectionRect.getHeight() <= (t[0].getHeight() * requiredAreaPart))
                                        createElement = false;
                                }

                                if (createElement)
                                {
                                    // In mode 0, a single space is skipped when the font has a
                                    // space glyph.
                                    if (!element.getText().equals(" ") || !(options.getMode() == 0 && com.aspose.python.pdf.internal.textmetrics.FloatUtil.hasSpaceGlyph(t[0])))
                                    {
                                        // A wrapped element goes under the current node parent and
                                        // takes one more id. Otherwise the element goes into the
                                        // current layer container.
                                        if (options.isWrapElements())
                                            nodeStack.peek().addChild((ApsNode) NodeWrapper.wrap(element, ++idCounter));
                                        else
                                            currentContainer.add(element);

                                        // A raw font was sized from M11 only, so the full matrix
                                        // is kept to scale the other axis.
                                        if (isRawFont[0])
                                            element.setTransform(matrix.copy());

                                        // The advance is stored in page units, for example 1.5 × 8
                                        // = 12.
                                        element.setAdvanceWidth(TypeHelper.castToFloat(Float.valueOf(matrix.getM11() * currentGlyphWidth)));

                                        if (isFlushRequired)
                                            flushLayer();
                                    }
                                }
                            }

                            // Advances even when the glyph was clipped or dropped, so later glyphs
                            // keep their positions.
                            deltaY += currentGlyphWidth;
                        }
                    }
                }
            }
            else
            {
                // Without metrics the whole run becomes one element. A zero size, or a measured
                // width more than twice the stored one, takes the measured size. A height more
                // than twice the stored one replaces only the height. For example, stored 40×5 and
                // measured 50×12 gives 40×12.
                SizeF size = t[0].measureString(glyphs.getText()).copy();
                if (FloatFormatter.areEqual(glyphs.getSize().getWidth(), 0) || FloatFormatter.areEqual(glyphs.getSize().getHeight(), 0))
                    glyphs.setSize(size.copy());
                else if (size.getWidth() / glyphs.getSize().getWidth() > 2)
                    glyphs.setSize(size.copy());
                else if (size.getHeight() / glyphs.getSize().getHeight() > 2)
                    glyphs.setSize(new SizeF(glyphs.getSize().getWidth(), size.getHeight()));

                // do clipping
                if (clipStack.size() == 0 ||
                        !RectangleF.intersect(clipBounds.copy(), new RectangleF(lastPosition.copy(), glyphs.getSize().copy())).isEmpty())
                {
                    TextElement element = new TextElement(t[0], glyphs.getFillBrush(), glyphs.getStrokeBrush(), lastPosition.copy(), glyphs.getText(), glyphs.getSize().copy(), glyphs.getFlags());
                    element.setId(Int32.toString(++idCounter));
                    element.setTextProperties(glyphs.getTextProperties());
                    element.setMarkInfo(glyphs.getMarkInfo());
                    // Advance of the whole run in page units.
                    element.setAdvanceWidth(Float.valueOf(matrix.getM11() * glyphs.getSize().getWidth()));

                    if (options.isWrapElements())
                        nodeStack.peek().addChild((ApsNode) NodeWrapper.wrap(element, ++idCounter));
                    else
                        currentContainer.add(element);
                }
            }
        }
        else
        {
            // Handle rotated text in a simpler way
            if (options.isSplitLayers() && glyphs.getGlyphMetrics() != null)
                addRotatedGlyphs(glyphs, matrix, -angle);
            else
            {
                if (options.getMode() == 0)
                {
                    // The array passes the id counter in, and the value wrapRotated leaves in it
                    // is taken back.
                    int[] id = {idCounter};
                    // Wrap the rotated text into a separate element
                    nodeStack.peek().addChild((ApsNode) NodeWrapper.wrapRotated(glyphs, id, matrix));
                    idCounter = id[0];
                }
            }
        }
    }

    /**
     Adds each glyph of a rotated text element as a separate element of the current layer.
    */
    public void addRotatedGlyphs(TextElement glyphs, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, float angle)
    {
        // visitGlyphs passes the negated angle, so the layer offset equals the text rotation. A
        // different rotation therefore always starts a new layer, even when text is pending.
        beginLayerAt(null, -angle);
        hasPendingContent = true;
        // The source run also takes an id, so ids stay unique when its glyphs are added
        // separately.
        glyphs.setId(Int32.toString(++idCounter));
        PointF pos = glyphs.getOrigin().copy();

        // The length of the matrix's first row. M11 = 3 and M12 = 4 give a factor of 5, applied to
        // the font size and to the advances.
        float fontSizeScaleFactor = (float)MathHelper.sqrt(MathHelper.pow(matrix.getM11(), 2) + MathHelper.pow(matrix.getM12(), 2));

        // The layer has already been begun and the id assigned before this return.
        if (glyphs.getGlyphMetrics() == null)
            return;
            
        GlyphIndexMap map = new GlyphIndexMap(glyphs.getGlyphMetrics(), glyphs.getText().length());
        float deltaY = 0;
        
        // One font for every glyph of the run, scaled by the matrix factor.
        com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 t = new com.aspose.python.pdf.internal.foundation.drawing.TextFragment2(fontSizeScaleFactor * glyphs.getFont().getSize(), glyphs.getFont().getStyle(), glyphs.getFont().getFontFace());

        for (int n = 0; n < map.getCount(); n++)
        {
            if (n < glyphs.getText().length())
            {
                PointF position = pos.copy();
                float width = map.getAdvance(n);

                float glyphOffset = map.getOffset(n);
                // Measured in the unscaled source font, because the corners are transformed by the
                // matrix afterwards.
                SizeF size = glyphs.getFont().measureString(CharHelper.toString(glyphs.getText().charAt(n))).copy();

                if (FloatFormatter.areEqual(size.getHeight(), 0))
                {
                    float deltaY2 = (float) (glyphs.getFont().getFontFace().getAscender() - glyphs.getFont().getFontFace().getDescender()) / glyphs.getFont().getFontFace().getUnitsPerEm();
                    size.setHeight(deltaY2);
                }

                if (FloatFormatter.areEqual(size.getWidth(), 0))
                    size.setWidth(width);

                // Position in glyph space: the untransformed origin plus the glyph offset plus the
                // advances so far.
                PointF p = new PointF(position.getX() + glyphOffset + deltaY, position.getY());

                // do not merge wide chars that can be located before narrow ones in incorrect order
                // do not merge overlapping characters
                boolean forceFlush = options.isSplitLayers() && (size.getWidth() > 1.5f * width || isCombiningMark(glyphs.getText().charAt(n)));
                
                String args = CharHelper.toString(glyphs.getText().charAt(n));

                // Rotates by the negated parameter and then appends the run matrix. Two opposite
                // corners of the glyph box are mapped, and their min/max form the axis-aligned box
                // of the element.
                var t2 = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2();
                t2.rotate(-angle);
                t2.append(matrix);
                PointF[] m = { p, new PointF(p.getX() + size.getWidth(), p.getY() + size.getHeight()) };
                t2.transformPoints(m);
                
                var element = new TextElement(t,
                    glyphs.getFillBrush(),
                    glyphs.getStrokeBrush(),
                    new PointF(MathHelper.min(m[0].getX(), m[1].getX()), MathHelper.min(m[0].getY(), m[1].getY())),
                    args,
                    new SizeF(MathHelper.abs(m[0].getX() - m[1].getX()), MathHelper.abs(m[0].getY() - m[1].getY())),
                    glyphs.getFlags());
                
                element.setId(Int32.toString(++idCounter));
                element.setTextProperties(glyphs.getTextProperties());
                element.setMarkInfo(glyphs.getMarkInfo());
                
                if (forceFlush)
                    flushLayer();
                
                // Always added to the layer container. wrapElements is not consulted on this path.
                currentContainer.add(element);
                element.setAdvanceWidth(TypeHelper.castToFloat(Float.valueOf(fontSizeScaleFactor * width)));
                
                if (forceFlush)
                    flushLayer();
                
                // Advances by the raw metric advance, without the font-size factor.
                deltaY += width;
            }
        }
    }

    /**
     Start new layer
    */
    private void flushLayer ()
    {
        // Clearing the flag makes beginLayer start a new layer when splitting is on and a canvas
        // is open. Setting it again keeps the following glyphs in that new layer until the next
        // flush.
        hasPendingContent = false;
        beginLayer(null);
        hasPendingContent = true;
    }

    /**
     Start new GraphicElement
    */
    @Override
    public void visitPathStart(GraphicElement path)
    {
        // copyPath assigns the id, the flipped transform, the clip and the minimum stroke width.
        // addNode clears the pending-text flag so the next text starts a new layer.
        GraphicElement copy = copyPath(path);

        addNode((ApsNode) copy);
        nodeStack.push(copy);
    }

    /**
     End GraphicElement; removes it when it lies outside the current bounds
    */
    @Override
    public void visitPathEnd(GraphicElement path)
    {
        // The parent is read after the pop so the path can be removed from it if it falls outside.
        GraphicElement node = (GraphicElement) nodeStack.pop();
        ContainerNode composite = nodeStack.peek();

        // Computes the bounds of the copied path and maps them through the current transform.
        RectangleF elementBounds = new RenderBuilder().computeBounds(node);

        RectangleF bounds = currentTransform().transformRect(elementBounds);
        // A flipping transform can swap the edges, so min/max rebuild a rectangle with positive
        // size. For example, a flipped top 10 and bottom 20 become 772 to 782 on a page of height
        // 792.
        RectangleF currentBounds = RectangleF.fromLTRB(
                    Math.min(bounds.getLeft(), bounds.getRight()),
                    Math.min(bounds.getTop(), bounds.getBottom()),
                    Math.max(bounds.getLeft(), bounds.getRight()),
                    Math.max(bounds.getTop(), bounds.getBottom())
                    );

        // A path that does not overlap the page bounds intersected with all active clips is
        // removed entirely.
        if (RectangleF.intersect(getCurrentBounds(), currentBounds).isEmpty())
            composite.removeChild(node);
    }

    /**
     Start new PathFigure
    */
    @Override
    public void visitPathFigureStart(com.aspose.python.pdf.internal.foundation.rendering.PathConsumer pathFigure)
    {
        // The copy keeps only the start point. Segments are added under it by the following
        // segment visits.
        com.aspose.python.pdf.internal.foundation.rendering.PathConsumer copy = copyPathFigure(pathFigure);

        addNode((ApsNode) copy);
        nodeStack.push(copy);
    }

    /**
     End PathFigure
    */
    @Override
    public void visitPathFigureEnd(com.aspose.python.pdf.internal.foundation.rendering.PathConsumer pathFigure)
    {
        nodeStack.pop();
    }

    /**
     Add LineSegment
    */
    @Override
    public void visitPolyLineSegment(com.aspose.python.pdf.internal.foundation.rendering.LineSegment v)
    {
        // Segments are attached unchanged under the figure that is on top of nodeStack.
        addNode(v);
    }

    /**
     Add CurveSegment
    */
    @Override
    public void visitBezierSegment(com.aspose.python.pdf.internal.foundation.rendering.CurveSegment v)
    {
        addNode(v);
    }

    /**
     Add Image
    */
    @Override
    public void visitImage(ImageNode image)
    {
        // The id is assigned before either branch, so rendered and grouped images both use it.
        image.setId(Int32.toString(++idCounter));

        // In direct mode the image is rasterised with the current transform into the top
        // container.
        if (directImages)
        {
            drawImage(image);
            return;
        }

        // The image is placed in a group with an identity transform. It is dropped when its
        // transformed 0,0,width,height box misses the current clip bounds.
        GraphicGroup group = new GraphicGroup();

        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 t = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2();
        group.setTransform(t);
        group.addChild(image);

        RectangleF imageBounds = new RectangleF(0, 0, image.getSize().getWidth(), image.getSize().getHeight());
        RectangleF bounds = currentTransform().transformRect(imageBounds);
        RectangleF currentBounds = RectangleF.fromLTRB(
                    Math.min(bounds.getLeft(), bounds.getRight()),
                    Math.min(bounds.getTop(), bounds.getBottom()),
                    Math.max(bounds.getLeft(), bounds.getRight()),
                    Math.max(bounds.getTop(), bounds.getBottom())
                    );

        if (!RectangleF.intersect(getCurrentBounds(), currentBounds).isEmpty())
            addNode((ApsNode) group);
    }

    /**
     Add Bookmark
    */
    @Override
    public void visitBookmark(BookmarkNode bookmark)
    {
        // Bookmarks go under the current parent. addNode clears the pending-text flag.
        addNode(bookmark);
    }

    /**
     * Outline items and form field models are attached unchanged under the current parent through
     * addNode, like bookmarks.
     */
    @Override
    public void visitOutlineItem(OutlineItemNode outlineItem)
    {
        addNode(outlineItem);
    }

    @Override
    public void visitFormFieldText(TextFieldModel field)
    {
        addNode(field);
    }

    @Override
    public void visitFormComboBox(ListBoxModel field)
    {
        addNode(field);
    }

    @Override
    public void visitFormFieldCheckbox(CheckBoxModel field)
    {
        addNode(field);
    }

    /**
     Add GroupNode
    */
    @Override
    public boolean visitGroup(com.aspose.python.pdf.internal.foundation.rendering.GroupNode group)
    {
        // Groups with a Type attribute are handled by name: "layer" starts a layer container,
        // while "mask" and "graphictext" push a node. Untyped mask or transparency groups push a
        // deep copy. Every push here is matched by a pop in endVisitGroup using the same tests,
        // and true is returned for every group.
        if (group.getAttributes().containsKey("Type"))
        {
            String type = StringHelper.convertToString(group.getAttributes().get("Type"));
            if ("layer".equals(type))
            {
                // With a group argument, beginLayerAt always pushes exactly one containerStack
                // entry, which endVisitGroup pops.
                beginLayer(group);
            }

            if ("mask".equals(type))
                copyGroup(group).getAttributes().set("Type", "mask");

            if ("graphictext".equals(type))
            {
                // A graphictext group is replaced by an empty group that carries only the type, so
                // the following nodes nest under it.
                GroupNode copy = new GroupNode();
                copy.getAttributes().set("Type", "graphictext");

                nodeStack.peek().addChild((ApsNode) copy);
                nodeStack.push(copy);
            }
        }
        else if (group.getGroupType() == BlendMode2.Mask || group.getGroupType() == BlendMode2.TransparencyGroup)
        {
            copyGroup(group);
        }

        return true;
    }

    private GroupNode copyGroup(GroupNode group)
    {
        // The deep copy is attached to the current parent and becomes the parent for the nodes
        // that follow.
        GroupNode copy = group.deepCopy();
        nodeStack.peek().addChild((ApsNode) copy);
        nodeStack.push(copy);
        return copy;
    }

    /**
     End GroupNode
    */
    @Override
    public void endVisitGroup(GroupNode group)
    {
        if (group.getAttributes().containsKey("Type"))
        {
            String type = StringHelper.convertToString(group.getAttributes().get("Type"));
            if ("layer".equals(type))
            {
                // Removes the entry this layer group pushed. The container beneath becomes current
                // again.
                containerStack.pop();
                currentContainer = containerStack.peek();
            }

            // Pops the copies pushed for mask, graphictext and untyped mask or transparency
            // groups.
            if ("mask".equals(type))
                nodeStack.pop();

            if ("graphictext".equals(type))
                nodeStack.pop();
        }
        else if (group.getGroupType() == BlendMode2.Mask || group.getGroupType() == BlendMode2.TransparencyGroup)
        {
            nodeStack.pop();
        }
    }

    /**
     Draws the image into a new bitmap with the current transform applied
     and adds it to the current container.
    */
    public void drawImage(ImageNode imageNode)
    {
        try
        {
            // The returned matrix is the stored stack entry and is only read here.
            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 m = currentTransform();
            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 flip = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, pageHeight);
            // Builds the linear part of the current transform with the off-diagonals negated and
            // no translation. It then applies the linear part of the page flip and a scale by
            // 1/width and -1/height of the image size.
            AffineMatrix w_m2 = new AffineMatrix(m.getM11(), -m.getM12(), -m.getM21(), m.getM22(), 0, 0);
            w_m2.multiply(new AffineMatrix(flip.getM11(), flip.getM12(), flip.getM21(), flip.getM22(), 0, 0));
            w_m2.multiply(new AffineMatrix(1f / imageNode.getSize().getWidth(), 0, 0, -1f / imageNode.getSize().getHeight(), 0, 0));
            RectangleF rect = new RectangleF(0, 0, imageNode.getSize().getWidth(), imageNode.getSize().getHeight());
            PointF[] corners = new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()), 
                                new PointF(rect.getLeft(), rect.getBottom()), new PointF(rect.getRight(), rect.getBottom()) };

            // The min/max start at 0, so the resulting box always includes the origin.
            w_m2.transformPoints(corners);
            float minX = 0;
            float minY = 0;
            float maxX = 0;
            float maxY = 0;
            for (PointF corner : corners)
            {
                minX = MathHelper.min(minX, corner.getX());
                minY = MathHelper.min(minY, corner.getY());
                maxX = MathHelper.max(maxX, corner.getX());
                maxY = MathHelper.max(maxY, corner.getY());
            }

            float notRotatedWidth = MathHelper.abs(maxX - minX);
            float notRotatedHeight = MathHelper.abs(maxY - minY);

            // Scales the box so its longer side equals the longer side of the image. For example,
            // a 200×100 image and a 2×1 box give a ratio of 100 and a 200×100 bitmap.
            float ratio = MathHelper.max(imageNode.getSize().getWidth(), imageNode.getSize().getHeight()) /
                            MathHelper.max(notRotatedWidth, notRotatedHeight);
            float imageWidth = notRotatedWidth * ratio;
            float imageHeight = notRotatedHeight * ratio;

            // Rounding up to whole pixels. fx and fy stretch the drawing to fill the rounded size.
            int width = TypeHelper.roundToInt(MathHelper.ceiling((double)imageWidth), 14);
            int height = TypeHelper.roundToInt(MathHelper.ceiling((double)imageHeight), 14);

            float fx = ((float)width / imageWidth);
            float fy = ((float)height / imageHeight);

            // True when both off-diagonal elements are non-zero, which happens for rotated or
            // skewed images. It selects the format other than 137224.
            boolean blackAndWhite = !FloatFormatter.areEqual(w_m2.getElements()[1], 0) && !FloatFormatter.areEqual(w_m2.getElements()[2], 0);

            // prepareImage picks its format by the same rule as the bitmap below, so the source
            // and target formats agree.
            RasterImage raster = prepareImage(imageNode, blackAndWhite);
            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 w_matrix = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, 1, 0, 0);

            // createBitmap may return a smaller bitmap and puts the shrink factor into w_matrix.
            BitmapImage image = createBitmap(width,
                height,
                (blackAndWhite || raster.getPixelFormat() != 137224)
                    ? 2498570
                    : 137224, w_matrix, 5);

            Graphics2 g = Graphics2.create(image);
            {

                // Combines the ratio, the shrink factor and the rounding factors. The translation
                // moves minX and minY to the bitmap origin.
                w_m2.multiply(new AffineMatrix(ratio * w_matrix.getM11() * fx, 0, 0, ratio * w_matrix.getM22() * fy, 0, 0));
                float[] o_data = w_m2.getElements();
                var out_matrix = new AffineMatrix(o_data[0], o_data[1], o_data[2], o_data[3],
                                    -minX * ratio * w_matrix.getM11() * fx, -minY * ratio * w_matrix.getM22() * fy);

                g.setTransform3(out_matrix);
                g.drawImage(raster, 0, 0);
            }

            // The node keeps the unscaled box size, so the bitmap resolution can be higher than
            // the box.
            ImageNode newNode = new ImageNode(
                new PointF(m.getOffsetX() - m.getM12() + minX, pageHeight - m.getOffsetY() - m.getM22() + minY),
                new SizeF(notRotatedWidth, notRotatedHeight),
                image);

            // Goes to the top of containerStack, which can differ from currentContainer after
            // text-started layers.
            containerStack.peek().add(newNode);
        }
        catch (Throwable ex)
        {
            // After a failed allocation or an invalid operation, the image data is released. The
            // exception is then rethrown.
            if (ex instanceof OutOfMemoryException || ex instanceof InvalidOperationException)
                imageNode.setData((byte[])null);
            if (ex instanceof Error)
                throw (Error)ex;
            throw (RuntimeException)ex;
        }
    }

    private RectangleF getCurrentBounds()
    {
        // Page bounds intersected with every clip on the stack. For example, clips at
        // (100,100,200,200) and (0,0,150,150) leave (100,100,50,50). Disjoint clips leave an empty
        // rectangle.
        RectangleF currentBounds = pageBounds.copy();

        for (RectangleF clipBounds : clipStack)
        {
            RectangleF.intersect(currentBounds.copy(), clipBounds.copy()).copyTo(currentBounds);
        }

        return currentBounds;
    }

    /**
     * Number close to 2 / 3. Scaling down factor for images
     * that are too large to be allocated.
     */
    private static final float TWO_THIRDS = 0.6666667f;

    /**
     * The arrays return the size that was actually allocated.
     */
    private BitmapImage createBitmapWithRetry(int[] width, int[] height, int format, int retry)
    {
        try
        {
            return new BitmapImage(width[0], height[0], format);
        }
        catch (RuntimeException ex)
        {
            // Only allocation-type failures are retried, only when clipToPage is true, and only
            // while retries remain. Every other failure is rethrown as it is.
            if (!clipToPage || retry <= 0 || !(TypeHelper.isInstanceOf(ex, OutOfMemoryException.class) || ex instanceof InvalidOperationException))
                throw ex;

            // Both sides shrink to about two thirds before the next try. For example, 3000×3000
            // becomes about 2000×2000.
            width[0] = TypeHelper.roundToInt(width[0] * TWO_THIRDS, 13);
            height[0] = TypeHelper.roundToInt(height[0] * TWO_THIRDS, 13);
            return createBitmapWithRetry(width, height, format, retry - 1);
        }
    }

    private static RasterImage prepareImage(ImageNode imageNode, boolean blackAndWhite)
    {
        RasterImage raster = imageNode.getRaster();
        // Redraws the raster at the same size. The source format is kept only when it is 137224
        // and the image is not rotated or skewed.
        BitmapImage image = new BitmapImage(raster.getWidth(), raster.getHeight(), 
                        !blackAndWhite && raster.getPixelFormat() == 137224 ? 137224 : 2498570);

        Graphics2 g = Graphics2.create(image);
        {
            g.drawImageScaled(raster, 0, 0, raster.getWidth(), raster.getHeight());
        }

        return image;
    }

    private BitmapImage createBitmap(int width, int height, int format, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 w_matrix, int retry)
    {
        // createBitmap passes 5 retries, so at most six attempts are made, the smallest being
        // about 0.13 of the requested size.
        int requestedWidth = width;
        int requestedHeight = height;
        int[] w = { requestedWidth };
        int[] h = { requestedHeight };
        BitmapImage image = createBitmapWithRetry(w, h, format, retry);
        int createdWidth = w[0];
        int createdHeight = h[0];
        // When the bitmap was shrunk, the created/requested ratios are appended to w_matrix so
        // drawImage scales its drawing to fit. For example, 2000 created for 3000 requested gives
        // 0.667.
        if (createdWidth != requestedWidth || createdHeight != requestedHeight)
        {
            var w_m_temp = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2((float)createdWidth /(float)requestedWidth, 0, 0, (float)createdHeight /(float)requestedHeight, 0, 0);
            w_matrix.append(w_m_temp);
        }
        return image;
    }

    /**
     Copy GraphicElement
     
     @param path GraphicElement
     @return GraphicElement copy.
    */
    private GraphicElement copyPath(GraphicElement path)
    {
        // The copy takes the pen, name, fill and transform of the source. Its clip only passes the
        // emptiness check and pushes no clip bounds.
        GraphicElement newPath = new GraphicElement(path.getPen());
        newPath.setName(path.getName());
        newPath.setFill(path.getFill());
        newPath.setClip(clipPath(path.getClip(), false));
        newPath.setTransform(path.getTransform());
        newPath.setId(Int32.toString(++idCounter));

        // A missing transform becomes identity so the flip and the stroke scaling below always
        // have a matrix to work on.
        if (newPath.getTransform() == null)
            newPath.setTransform(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, 1, 0, 0));

        if (options.getMode() != 1)
            newPath.getTransform().multiply(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, pageHeight), 1);

        // widen strokes that would be thinner than the minimal stroke width
        if (options.getMinStrokeWidth() > 0
                    && newPath.getPen() != null)
        {
            float strokeWidth = options.getMinStrokeWidth();

            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 w_matrix = currentTransform().copy();
            w_matrix.multiply(newPath.getTransform(), 1);

            PointF[] corners = new PointF[] {
                new PointF(0, 0),
                new PointF(newPath.getPen().getWidth(), newPath.getPen().getWidth()),
                new PointF(0, newPath.getPen().getWidth()) };

            w_matrix.transformPoints(corners);

            float width = (float)MathHelper.sqrt(MathHelper.pow(corners[1].getY() - corners[0].getY(), 2) +
                                            MathHelper.pow(corners[1].getX() - corners[0].getX(), 2));

            float height = (float)MathHelper.sqrt(MathHelper.pow(corners[2].getY() - corners[0].getY(), 2) +
                                            MathHelper.pow(corners[2].getX() - corners[0].getX(), 2));
            if (width < height && width < strokeWidth && !FloatFormatter.areEqual(width, 0))
                newPath.getPen().setWidth(newPath.getPen().getWidth() * (strokeWidth / width));
            else if (height < strokeWidth && !FloatFormatter.areEqual(height, 0))
                newPath.getPen().setWidth(newPath.getPen().getWidth() * (strokeWidth / height));
        }

        return newPath;
    }

    /**
     Push transform Matrix
    */
    private void pushTransform (com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix)
    {
        // The new top is the current combined matrix multiplied by this one. A null matrix pushes
        // identity so pushes and pops stay paired.
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 t = currentTransform().copy();
        t.multiply(matrix != null ? matrix : new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(), 1);
        transformStack.push(t);
    }

    /**
     Pop transform Matrix
    */
    private void popTransform ()
    {
        transformStack.pop();
    }

    /**
     Get current transformMatrix
     
     @return Matrix object.
    */
    private com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 currentTransform ()
    {
        // Identity when nothing is pushed. Otherwise this returns the stored top entry itself.
        return transformStack.size() == 0 ? new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2() : transformStack.peek();
    }

    /**
     Copy GraphicGroup
     
     @return GraphicGroup copy.
    */
    private com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup copyCanvas (com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup canvas)
    {
        com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup copy = new com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup();
        copy.setTransform(canvas.getTransform());
        // The clip is checked under the parent transform, because the canvas transform is pushed
        // only afterwards.
        copy.setClip(clipPath(canvas.getClip(), true));

        // For a canvas holding a single image, outside direct mode and mode 1, the transform is
        // multiplied by a scale of 1/width and -1/height with a y offset of 1, and by the page
        // flip.
        if (canvas.getChildCount() == 1 && canvas.getChild(0) instanceof ImageNode)
        {
            ImageNode image = (ImageNode) canvas.getChild(0);

            if (canvas.getTransform() != null && !directImages && (options.getMode() != 1))
            {
                copy.getTransform().multiply(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1.0f / image.getSize().getWidth(), 0, 0, -1.0f / image.getSize().getHeight(), 0, 1), 0);
                copy.getTransform().multiply(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, pageHeight), 1);
            }

            // In precise layout, a canvas link of type 0 with a non-empty URI is moved onto the
            // image.
            if (options.isPreciseLayout() && canvas.getLink() != null && canvas.getLink().getType() == 0 && !StringHelper.isNullOrEmpty(canvas.getLink().getUri()))
                image.setLink(canvas.getLink());

            // Both branches push exactly one transform, which visitCanvasEnd pops.
            pushTransform(copy.getTransform());

            return copy;
        }

        pushTransform(copy.getTransform());
        return copy;
    }

    private boolean isEmptyBounds(RectangleF rect)
    {
        // In mode 1 a rectangle counts as empty only when its width plus height is zero. A
        // zero-width but tall rectangle is kept.
        if (options.getMode() == 1)
            return FloatFormatter.areEqual(rect.getWidth() + rect.getHeight(), 0);
        else
            return rect.isEmpty();
    }

    private GraphicElement clipPath(GraphicElement path, boolean pushToStack)
    {
        // Returns the same path object when its bounds are non-empty, and null otherwise. An empty
        // clip is therefore dropped from the copy and pushes nothing.
        if (path == null)
            return (GraphicElement)null;

        GraphicElement clipPath = path;

        com.aspose.python.pdf.internal.canvas.BoundsCalculator calculator = new com.aspose.python.pdf.internal.canvas.BoundsCalculator();

        clipPath.accept(calculator);

        // Bounds come from the clip geometry mapped through the current transform.
        RectangleF clip = calculator.getBounds().transform(MatrixConverter.toMatrix(currentTransform())).copy();

        if (isEmptyBounds(clip))
        {
            return null;
        }
        else
        {
            if (pushToStack)
                clipStack.push(clip.copy());

            return clipPath;
        }
    }

    /**
     Begin Layer
    */
    private void beginLayer(com.aspose.python.pdf.internal.foundation.rendering.GroupNode group)
    {
        // Layers started this way carry offset 0.
        beginLayerAt(group, 0);
    }

    /**
     Begin new layer with the specified offset.
     
     @param group group that starts the layer, or null.
     @param offset layer offset
    */
    private void beginLayerAt(com.aspose.python.pdf.internal.foundation.rendering.GroupNode group, float offset)
    {
        // Without a group, no layer starts when splitting is off, or when text is pending under
        // the same offset. A layer group always proceeds.
        if (group == null)
        {
            if (!options.isSplitLayers() || (hasPendingContent && FloatFormatter.areEqual(offset, layerOffset)))
                return;
        }

        layerOffset = offset;

        LinkedList<com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup> copies = new LinkedList<com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup>();

        com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup root = null;
        com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup last = null;

        // Each copy becomes the child of the previous copy, so the copy of the first canvas in the
        // list becomes the root. The copies list holds them in list order.
        for (com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup canvas : canvasList)
        {
            // The transform is copied and the clip is shared. Each copy is nested under the
            // previous one, so the outermost canvas becomes the root of the chain.
            com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup copy = new com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup();

            if (canvas.getTransform() != null)
                copy.setTransform(canvas.getTransform().copy());

            if (canvas.getClip() != null)
                copy.setClip(canvas.getClip());

            if (root == null)
                root = copy;
            else
                copies.getLast().addChild((ApsNode) copy);

            copies.add(copy);

            last = canvas;
        }

        // The original innermost canvas records the current id if it has none yet.
        if (last != null && StringHelper.isNullOrEmpty(last.getId()))
            last.setId(Int32.toString(idCounter));

        // A layer is created only when at least one canvas is open. With no canvas, a layer
        // group pushes the current container again so that endVisitGroup stays paired.
        if (root != null && root.getParent() == null)
        {
            // Create new layer
            GroupNode layer = new GroupNode();

            // The new container is added under the top of containerStack and becomes both the
            // current and the last container. The copied canvas chain is placed inside its group.
            CompositeNode node = new CompositeNode(layer, group == null);
            containerStack.peek().add(node);
            currentContainer = node;
            lastContainer = node;
            node.getGroup().addChild((ApsNode) root);
            // use offset relative to clip start.
            node.setOffset(offset);
            // Only layer groups push their container. Layers started by text are siblings under
            // the same top container.
            if (group != null)
            {
                layer.setId(group.getId());
                layer.setOptionalContent(group.getOptionalContent());
                containerStack.push(node);
            }
        }
        else if (group != null)
        {
            containerStack.push(containerStack.peek());
        }

        // Once a chain exists, the following nodes attach to the copies rather than to the old
        // canvases, and visitCanvasEnd will pop the copies.
        if (root != null)
            nodeStack.clear();
        canvasList.clear();

        // Pushed in nesting order, so the innermost copy ends up as the parent on top.
        for (com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup canvas : copies)
        {
            canvasList.add(canvas);
            nodeStack.push(canvas);
        }

    }

    /**
     Add Node to nodeStack
     
     @param node Node object
    */
    private void addNode (ApsNode node)
    {
        // Any non-text node ends the pending text run, so the next glyphs begin a new layer.
        if (hasPendingContent)
        {
            hasPendingContent = false;
        }

        nodeStack.peek().addChild(node);
    }

    /**
     Copy PathFigure
     
     @param pathFigure PathFigure object
     @return PathFigure object copy
    */
    private com.aspose.python.pdf.internal.foundation.rendering.PathConsumer copyPathFigure (com.aspose.python.pdf.internal.foundation.rendering.PathConsumer pathFigure)
    {
        com.aspose.python.pdf.internal.foundation.rendering.PathConsumer newPathFigure = new com.aspose.python.pdf.internal.foundation.rendering.PathConsumer();
        // Only the start point is copied. The segments arrive through the segment visits.
        newPathFigure.setStartPoint(pathFigure.getStartPoint());

        return newPathFigure;
    }

    private boolean layoutGlyphs(TextElement glyphs, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix,
                    boolean[] isRawFont, com.aspose.python.pdf.internal.foundation.drawing.TextFragment2[] t, boolean applySkew, boolean modifyStyle)
    {
        // A raw font needs different positive scales on the two axes, glyph metrics and precise
        // layout. Its size then follows M11 alone. Otherwise the size uses the mean of both
        // scales. For example, M11 = 1, M22 = 2 and font size 10 give 10 for a raw font and 15
        // otherwise.
        isRawFont[0] = !FloatFormatter.areEqual(matrix.getM11(), matrix.getM22()) && matrix.getM11() > 0 && matrix.getM22() > 0
                        && glyphs.getGlyphMetrics() != null && options.isPreciseLayout(); // check for valid matrix

        float size = isRawFont[0]
                ? MathHelper.abs(matrix.getM11()) * glyphs.getFont().getSize()
                : (MathHelper.abs(matrix.getM11()) + MathHelper.abs(matrix.getM22())) / 2 * glyphs.getFont().getSize();

        int style = glyphs.getFont().getStyle();

        // Bit 0x0002 marks skewed text and bit 0x0001 marks emulated bold, but only when embedded
        // fonts are used with precise layout.
        if (options.isPreciseLayout() && options.isUseEmbeddedFonts())
        {
            if (applySkew)
                style |= 0x0002;
            if (modifyStyle)
                style |= 0x0001;
        }

        // When the embedded face is used, a bit that was not requested here is cleared if the font
        // name already indicates that style.
        if (options.isUseEmbeddedFonts() && glyphs.getFont().getFontFace() != null && options.isPreciseLayout() && 
                    (StringHelper.isNullOrEmpty(options.getDefaultFontName()) || StringHelper.toLower(glyphs.getFont().getName()).contains("marlett")))
        {
            if (!applySkew && (style & 0x0002) == 0x0002 && (
                StringHelper.toLower(glyphs.getFont().getName()).contains("italic") ||
                StringHelper.toLower(glyphs.getFont().getName()).contains("oblique") ||
                StringHelper.toLower(glyphs.getFont().getName()).endsWith("-it")))
                style ^= 0x0002;

            if (!modifyStyle && (style & 0x0001) == 0x0001 && (
                StringHelper.toLower(glyphs.getFont().getName()).contains("bold") ||
                StringHelper.toLower(glyphs.getFont().getName()).endsWith("-bd")))
                style ^= 0x0001;
        }
        else if (!StringHelper.isNullOrEmpty(options.getDefaultFontName()) && options.isPreciseLayout())
        {
            if (!applySkew && (StringHelper.toLower(glyphs.getFont().getName()).contains("italic") ||
                StringHelper.toLower(glyphs.getFont().getName()).contains("oblique") ||
                StringHelper.toLower(glyphs.getFont().getName()).endsWith("-it")))
                style |= 0x0002;

            if (!modifyStyle && (StringHelper.toLower(glyphs.getFont().getName()).contains("bold") ||
                StringHelper.toLower(glyphs.getFont().getName()).contains("heavy") ||
                StringHelper.toLower(glyphs.getFont().getName()).endsWith("-bd") ||
                StringHelper.toLower(glyphs.getFont().getName()).endsWith("-hv"))
                )
                style |= 0x0001;
        }

        if (options.isUseEmbeddedFonts() && glyphs.getFont().getFontFace() != null)
        {
            try
            {
                // A face that fails with ArgumentException falls through to the default font and
                // then to lookup by name.
                t[0] = new com.aspose.python.pdf.internal.foundation.drawing.TextFragment2(
                        size, 
                        style, 
                        glyphs.getFont().getFontFace()
                        );
            }
            catch (ArgumentException exception)
            {
                t[0] = null;
            }
        }

        if (t[0] == null)
        {
            if (!StringHelper.isNullOrEmpty(options.getDefaultFontName()) && options.isPreciseLayout())
            {
                t[0] = com.aspose.python.pdf.internal.font3.FontFactory.getInstance().createFont(
                    options.getDefaultFontName(),
                    size,
                    style
                );
            }
        }

        if (t[0] == null) // first fallback, general strategy
            t[0] = com.aspose.python.pdf.internal.font3.FontFactory.getInstance().createFont(glyphs.getFont().getName(), size, style);

        // A size of 0 makes the caller skip the run.
        if (FloatFormatter.areEqual(t[0].getSize(), 0))
            return false;

        // Precise layout keeps the exact size.
        if (options.isPreciseLayout())
            return true;

        // round the font size to halves
        float roundedValue = (float)MathHelper.floor(t[0].getSize());
        float roundDifference = t[0].getSize() - roundedValue;

        if (roundDifference <= 0.25)
        {
            if (!FloatFormatter.areEqual(roundedValue, 0))
                t[0].setSize(roundedValue);
            else
                t[0].setSize(0.5f);
        }
        else if (roundDifference <= 0.75)
            t[0].setSize(roundedValue + 0.5f);
        else
            t[0].setSize(roundedValue + 1);

        return true;
    }
}
