/*
 * Turns a rendered page tree into a text layout: LayoutVisitor walks the tree with stacks of
 * transforms, clip regions and canvas groups, and records filled paths and images as LayoutEntry
 * fragments and drawn shapes as ColoredBlock rectangles. The main constructor then puts the page's
 * visible text nodes into a SpatialIndex and uses those fragments and blocks to recolour or flag
 * text. It also deletes duplicated text on the same line and marks overlapping text. Last, it
 * groups elements into lines through mergeOrStart and flushBlock and passes each line or single
 * element to marker. analyze wraps a non-page canvas in a page and runs the visitor; its start and
 * end callbacks must come in pairs so the stacks stay balanced.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrMatrix;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.TextNode;
import com.aspose.python.pdf.internal.geometry.FloatUtil;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.hashtable.ItemCollection;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.layout3.LayoutHelper.LayoutEntry;
import com.aspose.python.pdf.internal.layout3.SpatialIndex.IndexEntry;
import com.aspose.python.pdf.internal.layoutbuilder.LayoutSettings;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.textlayout2.LayoutResult;

import java.util.Comparator;

/**
 * Holds the coloured blocks and layout fragments gathered for one page, and builds its line
 * grouping in the constructor.
 */
public class TextLayout2 extends ElementSequence
{
    /**
     * Filled shapes found on the page; alignColumnBlocks and mergeColoredBlocks may clear their
     * nodes or use them to recolour text.
     */
    private GenericList<ColoredBlock> blocks = new GenericList<ColoredBlock>();

    /**
     * Image and solid-fill path entries used for fragment assignment and for the white-area test
     * in fitsInWhiteArea.
     */
    GenericList<LayoutEntry> fragments = new GenericList<LayoutEntry>();

    public TextLayout2()
    {
    }

    /**
     * Two elements count as one line only when LineLayout finds the same border on both fragments
     * and their bounds overlap within the first element's fragment margin.
     */
    public boolean isSameLine(TextElement e1, TextElement e2)
    {
        return (LineLayout.sameBorder(e1.getFragment(), e2.getFragment()) && LineLayout.overlapsWithMargin(e1.getBounds().toRect(), e2.getBounds().toRect(), e1.getFragment()));
    }

    /**
     * Runs the full constructor with fresh empty block and fragment lists and both flags false, so
     * column alignment and block merging never run from here.
     */
    public TextLayout2(FontStretchValue canvas, int mode)
    {
        this(canvas, mode, new GenericList<ColoredBlock>(), new GenericList<LayoutEntry>(), false, false);
    }

    /**
     * Moves the box up by the fragment spacing and keeps its size, so it shifts rather than grows:
     * y 100 with spacing 3 gives y 97, same width and height.
     */
    private RectangleF getAdjustedBounds(TextElement el)
    {
        return new RectangleF(el.getBounds().getX(),
                         el.getBounds().getY() - el.getFragment().getSpacing(),
                         el.getBounds().getWidth(),
                         el.getBounds().getHeight());
    }

    /**
     * The order of steps matters: the index must be built before fragment assignment and block
     * processing can query it, and block processing must finish before duplicates and lines are
     * handled.
     */
    public TextLayout2(CompositeNode canvas, int mode, GenericList<ColoredBlock> blocks, GenericList<LayoutEntry> fragments, boolean alignColumns, boolean mergeRects)
    {
        TextRenderingOptions options = LayoutSettings.instance().getOptions();

        // The caller's lists are kept as given, so block nodes cleared here are also cleared for
        // the caller.
        this.blocks = blocks;
        this.fragments = fragments;
        GenericList<TextElement> elements = new GenericList<TextElement>();
        SpatialIndex index = new SpatialIndex();

        GenericList<IndexEntry> items = new GenericList<IndexEntry>();
        // Built lazily on first need by fitsInWhiteArea and passed through one-element arrays so
        // callees can replace it.
        SpatialIndex whites = null;

        // Only direct children of the canvas are read; text nested inside groups is not indexed
        // here.
        for (int i = 0; i < canvas.getChildCount(); i++)
        {
            TextNode source = TypeHelper.tryCast(canvas.getChild(i), TextNode.class);
            // Drops nodes of zero font size, empty text or a lone tab before they enter the index
            // or the element list.
            if (source != null && hasVisibleText(source))
            {
                TextElement el = new TextElement(source);
                // Option mode 1 indexes the spacing-shifted box, so later queries in that mode
                // match the shifted position.
                RectangleF bounds = (options.getMode() == 1) ? getAdjustedBounds(el) : el.getBounds().toRect();
                items.addItem(new IndexEntry(bounds.toRect(), el));
                elements.addItem(el);
            }
        }
        index.build(items);


        if (!options.isSkipAssign())
        {
            // Links each fragment to the indexed text that lies under it; skipped when the options
            // ask to skip assignment.
            LayoutHelper.assignFragments(index, fragments);
        }
        if (!options.isSkipBlocks() && alignColumns)
        {
            // Runs before mergeColoredBlocks, so thin blocks cleared here already have no children
            // when the second pass of that method skips empty blocks.
            alignColumnBlocks(index);
        }
        if (!options.isSkipBlocks() && mergeRects)
        {
            mergeColoredBlocks(index);
        }
        TextLine currentBlock = null;

        for (TextElement el : elements)
        {
            // Empty elements take part in nothing below, including line building, so they never
            // end a line.
            if (el.getText().length() == 0)
            {
                continue;
            }

            // drop duplicated text on the same line and mark elements that overlap each other
            if (StringHelper.trim(el.getText(), new char[]{} ).length() > 0)
            {
                ItemCollection bel = new ItemCollection();
                // The query box is the element's own bounds, so the element itself is among the
                // results; that is why more than one hit is needed.
                index.query(RectangleF.fromEdges(el.getBounds().getLeft(),
                        el.getBounds().getTop(), el.getBounds().getRight(),
                        el.getBounds().getBottom()
                ).toRect(), bel);
                if (bel.size() > 1)
                {
                    for (Object o : bel)
                    {
                        TextElement ee = (TextElement)o;
                        // eetxt is always the trimmed text of the outer element; eetxt1 is that of
                        // the candidate.
                        String eetxt = StringHelper.trim(el.getText(), new char[]{});
                        String eetxt1 = StringHelper.trim(ee.getText(), new char[]{});
                        if (eetxt.length() == 0 || eetxt1.length() == 0)
                        {
                            continue;
                        }
                        if (el != ee)
                        {
                            // When the candidate's text occurs inside the outer text on the same
                            // line, the element with the smaller id is deleted. With ids 5 and 3,
                            // 3 is deleted whichever element is outer, because the pair is also
                            // seen in the other order.
                            if (isSameLine(el, ee) && StringHelper.indexOf(eetxt, eetxt1) != -1)
                            {
                                if (Int32.toInt32(el.getSource().getId()) > Int32.toInt32(ee.getSource().getId()))
                                {
                                    ee.markDeleted();
                                }
                                else
                                {
                                    el.markDeleted();
                                }
                            }
                            else
                            {
                                // Otherwise any real overlap of the two extents is measured
                                // against the outer element's extent.
                                RectangleF i = RectangleF.intersect(ee.getExtent().toRect(), el.getExtent().toRect()).toRect();
                                if (i.getWidth() > 0 && i.getHeight() > 0)
                                {
                                    float iw = i.getWidth() / el.getExtent().getWidth();
                                    float ih = i.getHeight() / el.getExtent().getHeight();
                                    // Both shares must pass 0.2: an extent of 50 by 10 that
                                    // overlaps 15 by 4 gives 0.3 and 0.4, so both elements get
                                    // marked.
                                    if (iw > 0.2f && ih > 0.2f)
                                    {
                                        el.setMarked(true);
                                        ee.setMarked(true);
                                    }

                                }
                            }
                        }
                    }
                }
            }
            if (mode == 0)
            {
                // Without word layout each element is marked by itself unless it is white text
                // lying on a white area.
                if (!options.isWordLayout())
                {
                    // A one-element array lets fitsInWhiteArea build the white index and hand it
                    // back.
                    SpatialIndex[] oldVal = {whites};
                    boolean notWhite = !fitsInWhiteArea(oldVal, el);
                    whites = oldVal[0];
                    if (notWhite)
                    {
                        marker.markElement(el, true);
                    }
                }
                else
                {
                    SpatialIndex[] oldVal = {whites};
                    // Word layout groups elements into lines with a stricter overlap threshold,
                    // 0.55 instead of the default 0.48.
                    currentBlock = mergeOrStart(currentBlock, el, oldVal, 0.55f);
                    whites = oldVal[0];
                    // The open line is flushed when the current element is the last one in the
                    // list; indexOfItem gives the first position of this element.
                    if ((elements.indexOfItem(el) + 1) == (elements.size()) && currentBlock != null)
                    {
                        flushBlock(currentBlock);
                    }
                }
            }
            if (mode == 1)
            {
                SpatialIndex[] oldVal = {whites};
                // Mode 1 uses the default threshold and flushes the last open line after the loop.
                currentBlock = mergeOrStart(currentBlock, el, oldVal);
                whites = oldVal[0];
            }
            // Newline-only text also gets a line-break mark, in addition to any marking above.
            if (StringHelper.isNewlineOnly(el.getText()))
            {
                marker.markLineBreak(el);
            }
        }
        if (mode == 1 && currentBlock != null)
        {
            flushBlock(currentBlock);
        }
    }


    /**
     * Returns the line that stays open after el is handled; it starts a new line when there is
     * none or when el cannot join, and flushes the old line first.
     */
    private TextLine mergeOrStart(TextLine currentBlock, TextElement el, SpatialIndex[] ofByRef_whites, float overlap)
    {
        if (currentBlock == null)
        {
            return new TextLine(el);
        }
        // the white-area index is set back to its previous value after the check
        SpatialIndex[] savedWhites = {ofByRef_whites[0]};
        boolean fitsInWhiteArea = fitsInWhiteArea(ofByRef_whites, el);
        ofByRef_whites[0] = savedWhites[0];
        // White text on a white area always ends the current line, even if it overlaps it.
        if (fitsInWhiteArea)
        {
            flushBlock(currentBlock);
            return new TextLine(el);
        }
        // Example: with threshold 0.48, a ratio of 0.6 joins el only when the line starts left of
        // el or both start points have the same y.
        float overlapratio = FloatUtil.overlapRatio(currentBlock.getBounds().toRect(), el.getBounds().toRect());
        if (overlapratio > overlap && (currentBlock.getBounds().getLeft() < el.getBounds().getLeft() || currentBlock.getStartPoint().getY() == el.getStartPoint().getY()))
        {
            currentBlock.addPart(el);
        }
        else
        {
            flushBlock(currentBlock);
            return new TextLine(el);
        }
        return currentBlock;
    }
    /**
     * Default threshold used by mode 1 and by non-word layout.
     */
    private TextLine mergeOrStart(TextLine currentBlock, TextElement el, SpatialIndex[] ofByRef_whites)
    {
        return mergeOrStart(currentBlock, el, ofByRef_whites, 0.48f);
    }

    /**
     * A line with several elements is marked as a line; a line with one element is marked as that
     * element alone.
     */
    private void flushBlock(TextLine currentBlock)
    {
        if (currentBlock.getElementCount() > 1)
        {
            marker.markLine(currentBlock, true);
        }
        else
        {
            marker.markElement(currentBlock.getElement(0), true);
        }
    }


    /**
     * True only in option mode 0 for text whose colour equals white. It then means either no
     * fragment lies in the element's search area, or every hit fragment has a plain white colour
     * fill (or no clip) and none has an id above the element's index.
     */
    private boolean fitsInWhiteArea(SpatialIndex[] ofByRef_whites, TextElement el)
    {
        if ((LayoutSettings.instance().getOptions().getMode() == 0) && (DrColor.op_Equality(el.getColor(), DrColor.WHITE)))
        {
            // the index of fragments is built lazily on first use
            if (ofByRef_whites[0] == null)
            {
                ofByRef_whites[0] = new SpatialIndex();
                GenericList<IndexEntry> items = new GenericList<IndexEntry>();
                // Every clip rectangle of every fragment becomes one entry, so a fragment with
                // several rectangles can be hit more than once.
                for (LayoutEntry e : fragments)
                {
                    for (RectangleF r : e.getClip().getRects(new Matrix2()))
                    {
                        items.addItem(new IndexEntry(r.toRect(), e));
                    }
                }
                ofByRef_whites[0].build(items);
            }
            ItemCollection l = new ItemCollection();
            ofByRef_whites[0].query(el.getSearchArea().toRect(), l);
            // White text with no fragment around it counts as lying on a white area.
            if (l.size() == 0)
            {
                return true;
            }

            boolean iswhite = true;
            for (Object o : l)
            {
                LayoutEntry lr = TypeHelper.tryCast(o, LayoutEntry.class);
                if (lr != null)
                {
                    // A fragment whose id is above the element's index ends the test at once with
                    // false, whatever its fill.
                    if (el.getIndex() < lr.getId())
                    {
                        return false;
                    }
                    if (lr.getClip() != null && (lr.getNode().getFill() == null || !(TypeHelper.isInstance(lr.getNode().getFill(), ColorNode.class)) || !DrColor.op_Equality(((ColorNode)lr.getNode().getFill()).getColor(), DrColor.WHITE)))
                    {
                        iswhite = false;
                    }
                }
                else
                {
                    // Hits of the IndexedRect type also end the test with false.
                    IndexedRect ir = o instanceof IndexedRect ? (IndexedRect)o : null;
                    if (ir != null)
                    {
                        return false;
                    }
                }
            }

            return iswhite;
        }
        else
        {
            return false;
        }
    }

    // Gives text lying on a coloured block the block's colour and clears blocks that are covered by text.
    private void mergeColoredBlocks(SpatialIndex index)
    {
        // mode 1 skips this step
        if (LayoutSettings.instance().getOptions().getMode() == 1)
        {
            return;
        }
        // First pass: blocks taller than 5 whose text touches both the left and right edges get
        // their text recoloured and their node cleared.
        for (ColoredBlock block : getBlocks())
        {
            // thin blocks (height <= 5) are skipped
            if (block.getBounds().getHeight() <= 5)
            {
                continue;
            }

            ItemCollection items = new ItemCollection();
            index.query(block.getBounds(), items);
            // Sorting by x lets the forward scan look for the left-edge match and the reverse scan
            // look for the right-edge match.
            items.sort(new XComparator());

            if (items.size() == 0)
            {
                continue;
            }

            // text of another colour aligned with the left edge of the block
            boolean stack = false;
            boolean corner = false;

            for (TextElement ee2 : (Iterable<TextElement>)items)
            {
                RectangleF int_bound = RectangleF.intersect(ee2.getBounds(), block.getBounds());
                // Example: a non-white block at x 100 to 200 and height 20 with text at x 100.5 to
                // 140 and height 18 fully inside it passes, since the width share is 1, both
                // height shares are at least 0.75, and the left edges are 0.5 apart.
                if (!(DrColor.op_Equality(block.getColor(), ee2.getColor())) && (int_bound.getWidth() / ee2.getBounds().getWidth()) >= 0.95f && (int_bound.getHeight() / block.getBounds().getHeight()) >= 0.75f && (int_bound.getHeight() / ee2.getBounds().getHeight()) >= 0.75f && (block.getColor() != DrColor.WHITE) && Math.abs(ee2.getBounds().getLeft() - block.getBounds().getLeft()) <= 1f)
                {
                    stack = true;
                    break;
                }
            }
            if (stack)
            {
                // text of another colour aligned with the right edge of the block
                for (int ii = items.size() - 1; ii >= 0; ii--)
                {
                    TextElement ee2 = (TextElement)items.get_Item(ii);
                    RectangleF int_bound = RectangleF.intersect(ee2.getBounds().toRect(), block.getBounds().toRect());
                    if ((block.getColor() != ee2.getColor()) && (int_bound.getWidth() / ee2.getBounds().getWidth()) >= 0.95f && (int_bound.getHeight() / block.getBounds().getHeight()) >= 0.75f && (int_bound.getHeight() / ee2.getBounds().getHeight()) >= 0.75f && (block.getColor() != DrColor.WHITE) && Math.abs(ee2.getBounds().getRight() - block.getBounds().getRight()) <= 1f)
                    {
                        corner = true;
                        break;
                    }
                }
                if (corner)
                {
                    // Once both edges match, every element mostly inside the block takes its
                    // colour, unless the block is white or fully transparent, and the block's node
                    // is cleared.
                    for (TextElement ee2 : (Iterable<TextElement>)items)
                    {
                        RectangleF int_bound = RectangleF.intersect(ee2.getBounds(), block.getBounds());
                        if ((block.getColor() != ee2.getColor()) && (int_bound.getWidth() / ee2.getBounds().getWidth()) >= 0.95f && (int_bound.getHeight() / block.getBounds().getHeight()) >= 0.75f && (int_bound.getHeight() / ee2.getBounds().getHeight()) >= 0.75f)
                        {
                            if (!(DrColor.op_Equality(block.getColor(), DrColor.WHITE)) && block.getColor().getA() != 0)
                            {
                                ee2.setColor(block.getColor());
                            }
                            block.getNode().clearChildren();
                        }
                    }
                }
            }
        }
        // Second pass: any block still holding children is cleared when text fills most of its
        // height and has the block's colour as background, or when the block is white.
        for (ColoredBlock block : getBlocks())
        {
            if (block.getNode().getChildCount() == 0)
            {
                continue;
            }
            // thin blocks (height <= 5) are skipped
            if (block.getBounds().getHeight() <= 5)
            {
                continue;
            }
            // The block is widened by 2 units on each side so text that just meets its edges is
            // still found.
            RectangleF bounds = new RectangleF(block.getBounds().getX() - 2f, block.getBounds().getY(), block.getBounds().getWidth() + 4f, block.getBounds().getHeight());
            ItemCollection items = new ItemCollection();
            index.query(bounds, items);
            boolean corner = false;
            for (TextElement ee2 : (Iterable<TextElement>)items)
            {
                RectangleF int_bound = RectangleF.intersect(ee2.getBounds(), bounds);
                
                if ((int_bound.getHeight() / block.getBounds().getHeight()) >= 0.75f && (int_bound.getHeight() / ee2.getBounds().getHeight()) >= 0.75f)
                {
                    if ((ee2.getBackground() != null && DrColor.op_Equality(ee2.getBackground(), block.getColor()))
                        ||
                        (DrColor.op_Equality(block.getColor(), DrColor.WHITE)))
                    {
                        corner = true;
                        break;
                    }
                }
            }
            if (corner)
            {
                block.getNode().clearChildren();
            }
        }
    }

    // Thin blocks (height <= 5) lying along a run of same-coloured text are turned into fragment flags
    // of that text, and the block's node is cleared.
    private void alignColumnBlocks(SpatialIndex index)
    {
        // calibri is true in option mode 1; it switches to spacing-shifted bounds and
        // edge-tolerance matching below.
        boolean calibri = LayoutSettings.instance().getOptions().getMode() == 1;

        for (ColoredBlock block : getBlocks())
        {
            // Only thin blocks of height 5 or less, such as rules and underlines, are handled
            // here.
            if (block.getBounds().getHeight() > 5)
            {
                continue;
            }

            ItemCollection items = new ItemCollection();
            index.query(block.getBounds().toRect(), items);
            if (items.size() == 0)
            {
                continue;
            }

            float col_leftmost = 0;
            float col_rightmost = 0;
            float col_avg_height = 0;
            ItemCollection col_block = new ItemCollection();
            int matched = 0;
            for (TextElement ee2 : (Iterable<TextElement>)items)
            {
                RectangleF current_element = (calibri) ? getAdjustedBounds(ee2) : ee2.getBounds().toRect();
                
                RectangleF int_bound = RectangleF.intersect(current_element.toRect(), block.getBounds().toRect());
                // Text is collected when at least 86% of its width lies on the block and it has
                // the block's colour.
                if ((int_bound.getWidth() / ee2.getBounds().getWidth()) >= 0.86 && (DrColor.op_Equality(ee2.getColor(), block.getColor())))
                {
                    col_block.addItem(ee2);
                    // The first match sets the left edge; the right edge is kept by max starting
                    // from 0.
                    if (matched++ == 0)
                    {
                        col_leftmost = ee2.getBounds().getLeft();
                    }
                    else
                    {
                        col_leftmost = MathHelper.min(col_leftmost, ee2.getBounds().getLeft());
                    }
                    col_rightmost = MathHelper.max(col_rightmost, ee2.getBounds().getRight());
                    // Both branches of the conditional yield the element width, so each match adds
                    // its width and the divide below gives the mean width.
                    col_avg_height += ee2.getBounds().getWidth() * 0 + ee2.getBounds().getWidth() == 0 ? ee2.getBounds().getWidth() : ee2.getBounds().getWidth();
                }
            }
            if (matched == 0)
            {
                continue;
            }

            col_avg_height /= matched;
            // Ratio of the longer to the shorter of text span and block width: a span of 100 with
            // a block 110 wide gives 1.1.
            float div = MathHelper.max((col_rightmost - col_leftmost), block.getBounds().getWidth()) / MathHelper.min((col_rightmost - col_leftmost), block.getBounds().getWidth());

            // In mode 1 the block ends must lie within the text span, allowing the mean width
            // outside and 3 units inside; for example, with a span of 100 to 200 and a mean of 20,
            // a left end from 80 to 103 passes. Other modes only need the ratio at most 1.2.
            if ((calibri && (block.getBounds().getLeft() >= (col_leftmost - col_avg_height) && block.getBounds().getLeft() <= (col_leftmost + 3))
                && (block.getBounds().getRight() <= (col_rightmost + col_avg_height) && block.getBounds().getRight() >= (col_rightmost - 3)))
                ||
                (!calibri && div <= 1.2f)
                )
            {
                // Each element sets frozen, so the last collected element decides whether the
                // block node is cleared.
                boolean frozen = true;
                for (TextElement ee2 : (Iterable<TextElement>)col_block)
                {
                    RectangleF curr_rect = (calibri) ? getAdjustedBounds(ee2) : ee2.getBounds().toRect();

                    // the block touches the bottom strip of the element
                    boolean lim = !RectangleF.intersect(RectangleF.fromEdges(curr_rect.getLeft(), curr_rect.getBottom() - 3, curr_rect.getRight(), curr_rect.getBottom()).toRect().toRect(),
                                                        block.getBounds().toRect()).isEmpty();
                    // the block touches the top strip of the element
                    boolean lim2 = !RectangleF.intersect(RectangleF.fromEdges(curr_rect.getLeft(), curr_rect.getTop(), curr_rect.getRight(), curr_rect.getTop() + 2).toRect().toRect(),
                                                       block.getBounds().toRect()).isEmpty();
                    short flags = (short) ee2.getFragment().getFlags();
                    if (ee2.getFragment() != null)
                    {
                        // Otherwise a block that misses the top 2 units gets flag 8 and goes to
                        // the right neighbours; a block touching only the top strip leaves frozen
                        // false and adds no flag.
                        if (lim)
                        {
                            flags |= 4;
                            frozen = true;
                            ee2.getLeftNeighbors().add(block);
                        }
                        else if (!lim2)
                        {
                            flags |= 8;
                            frozen = true;
                            ee2.getRightNeighbors().add(block);
                        }
                        else
                        {
                            frozen = false;
                        }
                        // style flag 8 replaces fragment flag 8 with 0x10
                        if ((ee2.getFragment().getStyleFlags() & 8) != 0)
                        {
                            // Example: flags 8 with style flag 8 become 0x10.
                            flags = (short)((short)(flags & ~8) | 0x10);
                        }
                        // The element gets a new fragment and a new source node built from the old
                        // node's position, font family, text, copied style, spacing, id, clip and
                        // opacity, so only the flags differ.
                        TextFragment2 nf = new TextFragment2(ee2.getFragment().getText(), ee2.getFragment().getFlags(), ee2.getFragment().getFont());
                        nf.setFlags(flags);
                        TextNode c = ee2.getSource();
                        TextNode nsrc = new TextNode(nf, c.getX(), c.getY(), c.getFont().getFamily(), c.getText(), c.getStyle().copy(), c.getSpacing());
                        nsrc.setId(c.getId());
                        nsrc.setClip(c.getClip());
                        nsrc.setOpacity(c.getOpacity());
                        ee2.setSource(nsrc);
                        // Records the block as the owner of the rewritten element.
                        ee2.setOwner(block);

                    }
                }
                if (frozen)
                {
                    block.getNode().clearChildren();
                }
            }
        }
    }

    public GenericList<ColoredBlock> getBlocks()
    {
        return this.blocks;
    }

    /**
     * Replaces the list itself; later block processing works on the new list.
     */
    public void setBlocks(GenericList<ColoredBlock> value)
    {
        this.blocks = value;
    }

    public GenericList<LayoutEntry> getFragments()
    {
        return this.fragments;
    }



    /**
     * Canvases that are not pages are wrapped in a page 1000 units wide with the given height
     * before the visitor runs. The returned visitor's getLayout holds the collected blocks and
     * fragments; in debug mode with withFragments, fragments are also assigned from the state
     * stack root.
     */
    public static LayoutVisitor analyze(CompositeNode canvas, float pageHeight, LayoutResult pdfrontend, boolean withFragments)
    {
        LayoutVisitor currentState = new LayoutVisitor();
        if (!(canvas instanceof FontStretchValue))
        {
            FontStretchValue p = new FontStretchValue(1000f, pageHeight);
            p.addChild((ApsNode)canvas);
            canvas = p;
        }
        canvas.accept(currentState);
        if (LayoutSettings.instance().getOptions().isDebug() && withFragments)
        {
            LayoutHelper.assignFragments(currentState.getStateStack().getRoot(), currentState.getLayout().getFragments());
        }
        return currentState;
    }

    /**
     * Collects only images: when the first child is a GraphicGroup the search moves one level down
     * into it, and each direct ImageNode child there becomes a picture.
     */
    public static TextLayout2 fromPage(FontStretchValue page)
    {
        TextLayout2 layout = new TextLayout2();
        CompositeNode root = page;
        if (root.getChildCount() > 0 && TypeHelper.isInstance(root.getChild(0), GraphicGroup.class))
        {
            root = TypeHelper.tryCast(root.getChild(0), CompositeNode.class);
        }
        for (int i = 0; i < root.getChildCount(); i++)
        {
            ImageNode img = TypeHelper.tryCast(root.getChild(i), ImageNode.class);
            if (img != null)
            {
                layout.addPicture(new PictureElement(img));
            }
        }
        return layout;
    }


    /**
     * Maps an integer code to an image format; 3, and any code not listed, give png.
     */
    private static ImageFormat2 toAlignment(int horizontal)
    {
        return switch (horizontal)
        {
            case 1 -> ImageFormat2.emf();
            case 2 -> ImageFormat2.wmf();
            case 4 -> ImageFormat2.jpeg();
            case 6 -> ImageFormat2.bmp();
            case 5 -> ImageFormat2.png();
            case 7 -> ImageFormat2.gif();
            case 8 -> ImageFormat2.tiff();
            default -> ImageFormat2.png();
        };
    }

    /**
     * Adds each item of each section of result through addPicture, in section then item order.
     */
    public void addLayout(TextLayout2 result)
    {
        for (int i = 0; i < result.getSectionCount(); i++)
            for (int j = 0; j < result.getSection(i).getItemCount(); j++)
                addPicture(result.getSection(i).getItem(j));
    }

    @Override
    public float getBaseline()
    {
        // Baseline queries always fail on this type.
        throw new NotSupportedException3();
    }

    /**
     * Zero size is tested with FloatFormatter.isEqual rather than ==, and only a single tab counts
     * as empty, not longer whitespace.
     */
    private static boolean hasVisibleText(TextNode source)
    {
        return !(FloatFormatter.isEqual(source.getStyle().getSize(), 0) || ("").equals(source.getText()) || ("\t").equals(source.getText()));
    }

    // orders text elements by the x coordinate of their bounds
    private static class XComparator implements Comparator
    {
        /**
         * Pairs where either object is not a TextElement compare as equal.
         */
        public int compare(Object obj1, Object obj2)
        {
            TextElement first = TypeHelper.tryCast(obj1, TextElement.class);
            TextElement second = TypeHelper.tryCast(obj2, TextElement.class);
            if (first != null && second != null)
            {
                return first.getBounds().getX() < second.getBounds().getX() ? -1 : first.getBounds().getX() > second.getBounds().getX() ? 1 : 0;
            }
            return 0;
        }
    }

    /**
     * A rectangle tagged with an integer index; negative sizes are made positive on creation.
     */
    public static class IndexedRect
    {
        private int index;

        private RectangleF bounds = new RectangleF();

        public IndexedRect(int id, RectangleF bounds)
        {
            this.index = id;
            if (bounds.getWidth() < 0)
            {
                // Example: x 50 with width -20 becomes x 30 with width 20; height is handled the
                // same way.
                bounds = new RectangleF(bounds.getLeft() + bounds.getWidth(), bounds.getTop(), -bounds.getWidth(), bounds.getHeight());
            }
            if (bounds.getHeight() < 0)
            {
                bounds = new RectangleF(bounds.getLeft(), bounds.getTop() + bounds.getHeight(), bounds.getWidth(), -bounds.getHeight());
            }
            // Values go into this object's own rectangle through copyTo, so the stored bounds are
            // not the argument object.
            bounds.copyTo(this.bounds);
        }

        public int getIndex()
        {
            return this.index;
        }

        public RectangleF getBounds()
        {
            return this.bounds;
        }
    }

    /**
     * A drawn shape with its device-space bounds and stroke or fill colour; clearing its node's
     * children is how the layout removes the shape.
     */
    public static class ColoredBlock
    {
        private GraphicElement node;

        private RectangleF bounds = new RectangleF();

        private DrColor color;

        public DrColor getColor()
        {
            return this.color;
        }


        public ColoredBlock(GraphicElement node, RectangleF bounds, DrColor color)
        {
            this.node = node;
            // Bounds go into this object's own rectangle through copyTo, while the node is held as
            // given.
            bounds.copyTo(this.bounds);
            this.color = color;
        }

        public GraphicElement getNode()
        {
            return this.node;
        }

        public RectangleF getBounds()
        {
            return this.bounds;
        }
    }

    /**
     * Walks a page tree and keeps in step stacks of groups, transforms and clip regions, so each
     * path and image is measured in page space and cut to the active clip.
     */
    public static class LayoutVisitor extends NodeVisitor
    {
        private TextLayout2 layout = new TextLayout2();

        private LayoutState stateStack = new LayoutState();

        private GenericStack<GraphicGroup> canvasNodes = new GenericStack<GraphicGroup>();

        private float pageHeight = 0;

        /**
         * One counter numbers both group images and emitted paths, so their sequence numbers do
         * not repeat.
         */
        private int sequence = 0;

        /**
         * Gets one entry for each canvas, using an empty matrix when the canvas has no transform;
         * it is popped in visitCanvasEnd.
         */
        private GenericStack<DrMatrix> canvasFills = new GenericStack<DrMatrix>();

        private GenericStack<Matrix2> transforms = new GenericStack<Matrix2>();

        private GenericStack<ClipRegion> clipBoxes = new GenericStack<ClipRegion>();

        private RenderBuilder imageMapper = new RenderBuilder();

        @Override
        public void visitPageStart(FontStretchValue page)
        {
            // The root group, the identity transform and the full-page clip form the bottom of
            // each stack; visitPageEnd pops them and hands the root group to the state stack.
            GraphicGroup group = new GraphicGroup();
            pageHeight = page.getMediaHeight();
            group.setTransform(new DrMatrix(1, 0, 0, 1, 0, 0));
            canvasNodes.push(group);
            transforms.push(new Matrix2(1, 0, 0, 1, 0, 0));
            clipBoxes.push(new ClipRegion(new RectangleF(new PointF(0, 0), new SizeF(page.getWidth(), page.getHeight()))));
        }

        @Override
        public void visitPageEnd(FontStretchValue page)
        {
            stateStack.applyCanvas(canvasNodes.pop());
            clipBoxes.pop();
            transforms.pop();
        }

        /**
         * Measures the clip geometry and ties the result to the current top transform.
         */
        private ClipRegion buildBounds(GraphicElement clip)
        {
            BoundsCalculator sub = new BoundsCalculator();
            clip.accept(sub);
            ClipRegion bounds = new ClipRegion(sub.getBounds());
            bounds.setMatrix(this.transforms.peek());
            return bounds;
        }

        @Override
        public void visitCanvasStart(GraphicGroup canvas)
        {
            // A clip is pushed only when present and is first cut to the enclosing clip, so clips
            // only shrink with depth; visitCanvasEnd pops under the same condition.
            if (canvas.getClip() != null)
            {
                ClipRegion bounds = buildBounds(canvas.getClip());
                bounds.intersectWith(this.clipBoxes.peek());
                this.clipBoxes.push(bounds);
            }
            if (canvas.getTransform() != null)
            {
                // Works on a copy so the parent transform on the stack stays unchanged when this
                // canvas's matrix is set.
                Matrix2 mt = transforms.peek().copy();
                mt.set(MatrixConverter.convert(canvas.getTransform()));
                transforms.push(mt);
            }
            // A size of 1 means only the page root is open, so only top-level canvases are
            // attached to it.
            if (canvasNodes.size() == 1)
            {
                canvasNodes.peek().addChild((ApsNode)canvas);
            }
            canvasNodes.push(canvas);
            canvasFills.push(canvas.getTransform() != null ? canvas.getTransform() : new DrMatrix());
        }

        @Override
        public void visitImage(ImageNode image)
        {
            // Images create fragment entries only; with assignment skipped there is nothing to
            // record.
            if (LayoutSettings.instance().getOptions().isSkipAssign())
            {
                return;
            }

            // Expects the image's parent and that parent's parent to be GraphicGroup instances;
            // the outer one becomes the entry's canvas.
            GraphicGroup canvas = (GraphicGroup)(((GraphicGroup)image.getParent())).getParent();
            GraphicGroup group = new GraphicGroup();
            group.setImage(image);

            // calculate image bounds
            BoundsCalculator sub = new BoundsCalculator();
            GraphicElement graphics = new GraphicElement();
            PathConsumer imgNode = new PathConsumer();
            // In embedded-resource mode 1 nothing is rendered, so bounds come from an empty path.
            if (EmbeddedResources.getMode() != 1)
            {
                imgNode.add(this.imageMapper.render(group).getResult());
            }
            graphics.addChild((ApsNode)imgNode);
            graphics.accept(sub);

            ClipRegion cr = new ClipRegion(sub.getBounds());

            Matrix2 mt = transforms.peek().copy();
            cr.setMatrix(mt);
            cr.intersectWith(this.clipBoxes.peek());

            // The entry keeps the image's numeric id, its clipped region, its measured graphics
            // and its canvas.
            layout.fragments.addItem(new LayoutEntry(Int32.toInt32(image.getId()), cr, graphics, canvas));
        }

        @Override
        public void visitCanvasEnd(GraphicGroup canvas)
        {
            // Pops in reverse of visitCanvasStart and under the same null checks, so the stacks
            // stay aligned.
            if (canvas.getTransform() != null)
            {
                transforms.pop();
            }
            if (canvas.getClip() != null)
            {
                clipBoxes.pop();
            }
            canvasNodes.pop();
            if (canvasFills.size() > 0)
            {
                canvasFills.pop();
            }
        }

        @Override
        public boolean visitGroup(GroupNode element)
        {
            // Only direct ImageNode children become pictures, each with the next sequence number.
            for (int i = 0; i < element.getChildCount(); i++)
            {
                ImageNode imgnode = TypeHelper.tryCast(element.getChild(i), ImageNode.class);
                if (imgnode != null)
                {
                    getLayout().addPicture(new PictureElement(imgnode, ++sequence));
                }
            }
            return true;
        }

        private GenericList<PathConsumer> collectSubPaths(final GraphicElement path)
        {
            // Zero or one child gives an empty list, so visitPathStart treats the path as whole.
            if (path.getChildCount() <= 1)
            {
                return new GenericList<PathConsumer>();
            }
            GenericList<PathConsumer> subpaths = new GenericList<PathConsumer>();
            for (int i = 0; i < path.getChildCount(); i++)
            {
                PathConsumer pathNode = (path.getChild(i) instanceof PathConsumer) ? (PathConsumer)path.getChild(i) : null;
                if (pathNode != null)
                {
                    subpaths.add(pathNode);
                }
            }
            return subpaths;
        }

        @Override
        public void visitPathStart(final GraphicElement path)
        {
            // a path with several sub-paths is emitted once per sub-path
            GenericList<PathConsumer> subpaths = collectSubPaths(path);

            // Zero or one sub-path: the path is emitted as it is.
            if (subpaths.size() <= 1)
            {
                emitPath(path);
                return;
            }

            for (PathConsumer pc : subpaths)
            {
                // Each sub-path gets its own wrapper with the fill, id and transform of the path,
                // so each yields its own block and fragment; these wrappers have no stroke, so
                // their colour comes from the fill.
                GraphicElement gpc = new GraphicElement();
                gpc.setFill(path.getFill());
                gpc.setId(path.getId());
                gpc.setTransform(path.getTransform());
                gpc.addChild((ApsNode)pc);
                emitPath(gpc);
            }
        }

        /**
         * Records one path: a clipped region, an optional fragment entry, a coloured block if
         * visible, and its entry in the state stack.
         */
        private void emitPath(GraphicElement path)
        {
            BoundsCalculator sub = new BoundsCalculator();
            path.accept(sub);

            ClipRegion cr = new ClipRegion(sub.getBounds());

            // The path's own transform is set on a copy of the current one, leaving the stack
            // untouched.
            Matrix2 mt = transforms.peek().copy();
            if (path.getTransform() != null)
            {
                mt.set(MatrixConverter.convert(path.getTransform()));
            }
            cr.setMatrix(mt);

            // The region is cut to the active canvas clip and then to the path's own clip.
            cr.intersectWith(this.clipBoxes.peek());
            if (path.getClip() != null)
            {
                cr.intersectWith(buildBounds(path.getClip()));
            }

            RectangleF bounds = sub.getBounds().transform(mt).toRect();

            // Only solid colour or colour-array fills that are not patterns become fragments, and
            // only when assignment is not skipped.
            if (!LayoutSettings.instance().getOptions().isSkipAssign()
                    && path.getFill() != null
                    && ((path.getFill() instanceof ColorNode) || (path.getFill() instanceof ColorArrayNode))
                    && !LayoutHelper.isPatternFill(path.getFill()))
            {
                layout.fragments.addItem(new LayoutEntry(Int32.toInt32(path.getId()), cr, path));
            }


            // Stroke colour comes first, then fill colour; black is used when neither is a
            // ColorNode.
            DrColor color = DrColor.BLACK;

            if (path.getStroke() != null && path.getStroke().getColor() instanceof ColorNode)
            {
                color = ((ColorNode)path.getStroke().getColor()).getColor();
            }
            else if (path.getFill() != null && (path.getFill() instanceof ColorNode))
            {
                color = ((ColorNode)path.getFill()).getColor();
            }
            if (cr.isVisible(new Matrix2()))
            {
                RectangleF iz = bounds.toRect();
                // Height is kept at least 1, so a flat line still makes a block and then counts as
                // thin in alignColumnBlocks.
                iz.setHeight(Math.max(iz.getHeight(), 1f));
                layout.getBlocks().addItem(new ColoredBlock(path, iz, color));
            }
            // As with canvases, only paths directly under the page root are attached to it.
            if (canvasNodes.size() == 1)
            {
                canvasNodes.peek().addChild((ApsNode)path);
            }
            getStateStack().addElement(path, ++sequence);
        }

        public TextLayout2 getLayout()
        {
            return this.layout;
        }

        public LayoutState getStateStack()
        {
            return this.stateStack;
        }
    }

}
