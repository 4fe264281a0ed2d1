/*
 * Lays out appended lines of text inside a rectangle and, once a ContentParser is attached, keeps
 * their drawn borders and backgrounds in step. Each appendLine call stores an unformatted fragment
 * in sourceFragments, and most property setters call relayout. Relayout rebuilds laidOutFragments,
 * and overflowFragments when clipping is on, from those sources. Either each source fragment
 * becomes one line (layoutAligned), or its segments are broken at the content width
 * (wrapFragments); alignTextRectangle then fits the text block inside the rectangle minus its
 * margin, and every segment is shifted vertically to match. The segment factories read the shared
 * contentTag and contentId fields, so callers set both just before creating a segment. beginEdit
 * and endEdit batch relayouts by counting the deferred ones in pendingUpdates.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.content.ContentState;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.unicode.TextClassifier;

import java.util.ArrayList;
import java.util.List;

public final class TextParagraph
{
    /**
     * Output of the last layout: deep clones of source fragments holding positioned segments, one
     * clone per source fragment that got at least one line placed. Fragment collections here are
     * indexed from 1, as every loop and get_Item call shows.
     */
    private TextFragmentCollection laidOutFragments;
    /**
     * Fragments that did not fit when clipOverflow is set; clearFragments empties this at the
     * start of every layout, so it only reflects the latest one.
     */
    private TextFragmentCollection overflowFragments;
    // keeps all appended TextFragments unformatted
    private TextFragmentCollection sourceFragments;
    /**
     * Supplies the wrap mode, line spacing option and fallback indents. The layout reads its wrap
     * mode unconditionally, so it has to be non-null whenever a layout runs.
     */
    private TextFormattingOptions formattingOptions;
    /**
     * Read only by adjustForMatrix, which leaves bounds untouched while this is null; setting it
     * does not trigger a layout.
     */
    private Matrix matrix = null;
    private Position position;
    private Rectangle rectangle;
    /**
     * Area actually covered by the laid-out text, computed by alignTextRectangle and clamped to
     * the content rectangle; null until the first layout has run.
     */
    private Rectangle textRectangle;
    /**
     * Lazily computed from the text rectangle and margin, and dropped by clearCachedRectangles at
     * each layout.
     */
    private Rectangle paddedRectangle;
    /**
     * Rectangle minus margin, built lazily by getContentRectangle and dropped at each layout, so
     * margin or rectangle changes take effect on the next layout.
     */
    private Rectangle contentRectangle;
    private Position contentPosition;
    /**
     * Area filled by updateBackground; which rectangle it copies depends on
     * oldCodeCompatibilityMode (see alignTextRectangle).
     */
    private Rectangle backgroundRectangle;
    /**
     * Bounds used by updateBorders, set at the end of each layout from the text rectangle and the
     * paragraph's right edge.
     */
    private Rectangle fragmentBounds;
    private ContentParser renderContext;
    /**
     * Extra spacing stored per appended line under its zero-based source index
     * (sourceFragments.size() - 1 at append time); read back by lineSpacingAt.
     */
    private HashDictionary<Integer, Float> lineSpacings;
    
    

    HashDictionary<Integer, Float> getLineSpacings()
    {
        return lineSpacings;
    }

    
    private void setLineSpacings(HashDictionary<Integer, Float> value)
    {
        lineSpacings = value;
    }
    
    

    String getContentTag()
    {
        return contentTag;
    }

    
    private void setContentTag(String value)
    {
        contentTag = value;
    }
    
    

    int getContentId()
    {
        return contentId;
    }

    
    private void setContentId(int value)
    {
        contentId = value;
    }
    
    /**
     * Lock taken only around the writes into lineSpacings during appends; no other state in this
     * class is guarded by it.
     */
    private final java.lang.Object syncRoot = new java.lang.Object();
    private MarginInfo margin;
    /**
     * Bottom is the default, so without changes the text block sits at the bottom of the content
     * area.
     */
    private VerticalAlignment verticalAlignment = VerticalAlignment.Bottom;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.Left;
    private Color backgroundColor = Color.Empty;
    private double rotation;
    /**
     * Set only by attachRenderContext and never reset here; every use of renderContext is behind
     * this flag.
     */
    private boolean hasRenderContext;
    private int pendingCount;
    private String hyphenSymbol = "-";
    private boolean clipOverflow = false;
    /**
     * While true, unforced layouts are only counted in pendingUpdates; getFragments and the other
     * flushPendingLayout callers force one if any are pending.
     */
    private boolean inEdit = false;
    private int pendingUpdates = 0;
    int layoutCounter = 0;
    /**
     * A value within 0.001 of zero counts as unset: layout replaces it with the formatting
     * options' indent, so an explicit zero cannot override those options.
     */
    private float subsequentIndent = 0;
    private float firstIndent = 0;
    /**
     * When set, layoutAligned keeps lines at the y of their source segments and justified layout
     * of the next line is measured first.
     */
    private boolean anchorBottom = false;
    private static final float defaultIndent = 0;
    /**
     * When true, layouts add paddingStep to x positions and after each line, and the background is
     * captured before horizontal narrowing.
     */
    private boolean oldCodeCompatibilityMode = false;
    /**
     * Holds one of the TextBackgroundMode constants; it picks whether updateBorders and
     * updateBackground draw one shape for the paragraph or one per laid-out fragment.
     */
    private int backgroundMode = TextBackgroundMode.WholeParagraph;
    /**
     * One label per line keyed from 1; appends add end-of-line labels, and markLineOverflow
     * inserts right-margin labels and shifts later ones up by one key.
     */
    private HashDictionary<Integer, String> lineMarkers = new HashDictionary<Integer, String>();
    private static final int defaultFontSize = 13;

    
    
    /**
     * Points added to x positions and after each line in old compatibility mode; layout subtracts
     * one step from the final height to drop the step added after the last line.
     */
    private static final int paddingStep = 2;

    

    private static final int boundsGapA = 2;

    

    private static final int boundsGapB = 1;

    
    private static final int boundsGapC = 2;

    

    private static final int boundsGapD = 2;

    

    private static final int boundsGapE = 2;

    

    private static final int boundsGapF = 2;

    /**
     * Shared with the segment factories: createSegment, createSegmentWithOptions,
     * insertSegmentFirst and appendSegment copy this tag and contentId into each new segment.
     */
    private String contentTag;
    private int contentId;
    /**
     * Content state for the single whole-paragraph background and border.
     */
    private ContentState renderObject = new ContentState();
    /**
     * One content state per laid-out fragment in LogicalLine mode, grown on demand and matched to
     * fragments by their position in iteration order.
     */
    private GenericList<ContentState> renderObjects = new GenericList<ContentState>();

    /**
     * Computes textRectangle from the content rectangle and the block size, and returns through
     * deltaY the vertical shift for every segment; deltaX stays 0. The line builders place the
     * block's top at the content top, so Top needs no shift: with content height 100 and text
     * height 30, Bottom gives deltaY -70 and Center gives 35 - 70 = -35.
     */
    private void alignTextRectangle(double totalHeight, double totalWidth, double[] deltaX, double[] deltaY)
    {
        deltaX[0] = 0;
        deltaY[0] = 0;
        textRectangle = new Rectangle(getContentRectangle().getLLX(), getContentRectangle().getLLY(), getContentRectangle().getURX(), getContentRectangle().getURY());
        switch (verticalAlignment)
        {
            case Top:
                // Top: the lower edge rises by the unused height while the upper edge stays at the
                // content top.
                textRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY() + (textRectangle.getHeight() - totalHeight), textRectangle.getURX(), textRectangle.getURY());
                break;
            case Center:
            {
                double centerOffset = (textRectangle.getURY() - textRectangle.getLLY() - totalHeight) / 2;
                deltaY[0] = centerOffset - (textRectangle.getHeight() - totalHeight);
                // The centred text rectangle spans exactly totalHeight, starting centerOffset
                // above the content bottom.
                textRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY() + centerOffset, textRectangle.getURX(), textRectangle.getLLY() + centerOffset + totalHeight);
                break;
            }
            case None:
            case Bottom:
                // Bottom and None share this case: segments drop by the unused height and the
                // rectangle ends totalHeight above the content bottom.
                deltaY[0] = -(textRectangle.getURY() - textRectangle.getLLY() - totalHeight);
                textRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY(), textRectangle.getURX(), textRectangle.getLLY() + totalHeight);
                break;
        }

        // In old compatibility mode the background keeps the full content width, because it is
        // captured before the horizontal cases narrow the rectangle.
        if (oldCodeCompatibilityMode)
        {
            backgroundRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY(), textRectangle.getURX(), textRectangle.getURY());
        }

        switch (horizontalAlignment)
        {
            case Right:
                // Right keeps the right edge: with width 200 and totalWidth 120 the left edge
                // moves 80 points to the right.
                double rightOffset = textRectangle.getURX() - textRectangle.getLLX() - totalWidth;
                textRectangle = new Rectangle(textRectangle.getLLX() + rightOffset, textRectangle.getLLY(), textRectangle.getURX(), textRectangle.getURY());
                break;
            case Center:
                // Center splits the unused width equally, e.g. (200 - 120) / 2 = 40 on each side.
                double centerOffset = (textRectangle.getURX() - textRectangle.getLLX() - totalWidth) / 2;
                textRectangle = new Rectangle(textRectangle.getLLX() + centerOffset, textRectangle.getLLY(), textRectangle.getLLX() + centerOffset + totalWidth, textRectangle.getURY());
                break;
            case None:
            case Left:
                // Left and None keep the left edge and end the rectangle totalWidth later.
                textRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY(), textRectangle.getLLX() + totalWidth, textRectangle.getURY());
                break;
        }

        // Clamps to the content rectangle, so text taller or wider than the area never yields a
        // larger text rectangle; e.g. a 130-high block in a 100-high area stops at the content
        // top.
        textRectangle = new Rectangle(Math.max(textRectangle.getLLX(), getContentRectangle().getLLX()),
                Math.max(textRectangle.getLLY(), getContentRectangle().getLLY()),
                Math.min(textRectangle.getURX(), getContentRectangle().getURX()),
                Math.min(textRectangle.getURY(), getContentRectangle().getURY()));


        if (!oldCodeCompatibilityMode)
        {
            // In the default mode the background matches the clamped, horizontally aligned text
            // rectangle.
            backgroundRectangle = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY(), textRectangle.getURX(), textRectangle.getURY());
        }
    }

    /**
     * Empty hook, called at the end of layout and by setMatrix.
     */
    private void notifyMatrixChanged()
    {
    }

    /**
     * Forces a layout only inside an edit block; layout(true) returns early when nothing is
     * pending, so reading fragments mid-edit is cheap when no change happened.
     */
    private void flushPendingLayout()
    {
        if (inEdit)
        {
            layout(true);
        }
    }

    /**
     * Unforced layout: deferred and counted while editing, run at once otherwise.
     */
    private void relayout()
    {
        layout(false);
    }

    /**
     * Rebuilds laidOutFragments from sourceFragments: clears old output, resolves indents, builds
     * lines, finds the widest line and the final block height, aligns the block, shifts segments
     * and redraws render objects. Render updates are suppressed for the whole run and resumed in
     * finally, so an exception still resumes them.
     */
    private void layout(boolean force)
    {
        // reset modified flag since we are deeply in the layout function now
        if (formattingOptions != null)
        {
            formattingOptions.setModified(false);
        }

        // Cached rectangles are dropped even when the layout is then deferred, because a setter
        // may just have changed the rectangle, position or margin.
        clearCachedRectangles();

        // A forced call with no pending updates has nothing new to lay out.
        if (inEdit && force && pendingUpdates == 0)
            return;

        if (inEdit && !force)
        {
            // Counts the skipped layout so endEdit and flushPendingLayout know one is owed.
            pendingUpdates++;
            return;
        }

        // The layout now running satisfies every deferred request.
        pendingUpdates = 0;

        if (hasRenderContext)
        {
            renderContext.getOperators().suppressUpdate();
        }
        try
        {


            // Previous output is removed first, so segments are never appended to stale fragments.
            clearFragments();
            if (getFormattingOptions() != null)
            {
                // Indents still near zero fall back to the formatting options; see the field
                // comments.
                if (FontNameChecker.approxEquals(subsequentIndent, 0, 0.001))
                {
                    subsequentIndent = getFormattingOptions().getSubsequentLinesIndent();
                }

                if (FontNameChecker.approxEquals(firstIndent, 0, 0.001))
                {
                    firstIndent = getFormattingOptions().getFirstLineIndent();
                }
            }

            double totalHeight = 0;

            // Wrap mode 0 selects layoutAligned and any other value selects wrapFragments; both
            // return the height of the laid-out block.
            if (getFormattingOptions().getWrapMode() == 0)
            {
                totalHeight = layoutAligned();
            }
            else
            {
                totalHeight = wrapFragments();
            }

            // modifies coordinates of the fragments to correctly align them inside parent rectangle

            double totalWidth = 0;
            double lastLineBottom = 0;

            if (laidOutFragments.size() > 0)
            {
                if (oldCodeCompatibilityMode)
                {
                    // Removes the paddingStep that both line builders add after the final line in
                    // old compatibility mode.
                    lastLineBottom = totalHeight - paddingStep;
                }
                else
                {
                    lastLineBottom = totalHeight;
                }


                // Collections are 1-based, so the widest-line search starts from the first
                // laid-out fragment's width.
                int num = 1;

                totalWidth = laidOutFragments.get_Item(num).getRectangle().getWidth();

                for (TextFragment fragment : laidOutFragments.getItems())
                {
                    double lineWidth = fragment.getRectangle().getWidth();

                    // Only the last laid-out fragment can add bottom space: each of its segments
                    // whose state asks for it adds a quarter of its text height, e.g. two such
                    // segments of height 12 add 6.
                    if (num == laidOutFragments.size())
                    {
                        for (TextSegment segment : fragment.getSegments())
                        {
                            if (segment.getTextState().needsBottomSpace())
                            {
                                lastLineBottom += segment.getTextState().getTextHeight() * 0.25;
                            }
                        }
                    }

                    // totalWidth ends as the widest fragment rectangle, which alignTextRectangle
                    // uses for horizontal alignment.
                    if (lineWidth > totalWidth)
                    {
                        totalWidth = lineWidth;
                    }

                    num++;
                }
            }


            double[] deltaX = new double[]{0};
            double[] deltaY = new double[]{0};
            alignTextRectangle(lastLineBottom, totalWidth, deltaX, deltaY);
            double offsetX = deltaX[0];
            double offsetY = deltaY[0];

            // Spans from the text rectangle's lower-left to the paragraph rectangle's right edge,
            // and above the text top by 0.16 of lastLineBottom, e.g. 8 points for a 50-point
            // block.
            fragmentBounds = new Rectangle(textRectangle.getLLX(), textRectangle.getLLY(),
                    getRectangle().getURX(),
                    textRectangle.getURY() + .16 * lastLineBottom);

            // Shifts below a millionth are skipped, so Top alignment leaves segment positions
            // untouched.
            if (MathHelper.abs(offsetX) > 0.000001 || MathHelper.abs(offsetY) > 0.000001)
            {
                offsetSegments(offsetX, offsetY);
            }

            if (hasRenderContext)
            {
                // Borders and backgrounds are only redrawn when a render context exists to draw
                // into.
                updateRenderObjects();
            }

            notifyMatrixChanged();
        }
        finally
        {
            if (hasRenderContext)
            {
                // Paired with suppressUpdate above; runs on both normal and exceptional exit.
                renderContext.getOperators().resumeUpdate();
            }
        }
    }

    /**
     * Moves every laid-out segment by the same offset; widths and text are untouched.
     */
    private void offsetSegments(double deltaX, double deltaY)
    {
        for (TextFragment fragment : laidOutFragments.getItems())
        {
            for (TextSegment segment : fragment.getSegments().asList())
            {
                segment.setPosition(new Position(segment.getPosition().getXIndent() + deltaX, segment.getPosition().getYIndent() + deltaY));
            }
        }
    }

    /**
     * Breaks each source fragment into lines no wider than the content width, or height for some
     * rotations, adding each finished line's height to offsetY and positioning it through
     * alignLine. Characters are buffered and measured one by one; on reaching the limit the buffer
     * is cut at its last whitespace (wrap mode 2) or shortened with a hyphen, and charIndex is
     * moved back so the cut-off characters start the next line. The return value leaves out the
     * final line's height when that line overflowed under clipping.
     */
    private double wrapFragments()
    {
        // Running distance from the content top to the bottom of the latest line; alignLine takes
        // it as that line's vertical offset.
        double offsetY = 0;
        double bottomLineAdjustment = 0;
        // Once set, the rest of the current segment and all later source fragments go to
        // overflowFragments instead of being positioned.
        boolean removeAllFragmentsAfterOverflow = false;
        // True until the paragraph's first line is aligned; selects firstIndent over
        // subsequentIndent.
        boolean isFirstLine = true;

        for (int fragmentIndex = 1; fragmentIndex <= sourceFragments.size(); fragmentIndex++)
        {
            TextFragment srcFragment = sourceFragments.get_Item(fragmentIndex);
            if (removeAllFragmentsAfterOverflow)
            {
                // Copy srcFragment to OverflowFragments and skip processing
                copyFragmentToOverflow(srcFragment);
                // An earlier overflow sends whole fragments straight to overflowFragments.
                continue;
            }

            TextFragment destFragment = TypeHelper.asType(srcFragment.deepClone(), TextFragment.class);
            // remove initial empty text segment added to newly created TextFragment
            if (destFragment.getSegments().size() > 0)
            {
                // The clone starts with no segments so that alignLine adds only the wrapped
                // pieces.
                destFragment.getSegments().delete(1);
            }

            if (hasRenderContext)
            {
                // Attach shared segmenter to cloned copy
                if (hasRenderContext)
                {
                    // New pieces of this clone must reach the same render context as the rest of
                    // the paragraph.
                    destFragment.attachSegmenter(renderContext);
                }
            }

            // Added before its lines are built; removed again below if none of them could be
            // aligned.
            laidOutFragments.add(destFragment);
            // alignment flag that is set true if any text line can be rendered
            // (even after clipping)
            boolean anyLineAligned = false;

            // stores text segments that fit given alignment width
            TextSegmentCollection cutFragment = new TextSegmentCollection();
            if (cutFragment.size() > 0)
            {
                cutFragment.delete(1);
            }

            // Will contain current segment column width
            double currentColumnWidth = indentFor(isFirstLine);

            // rendering line
            double lineHeight = 0;

            // Collects the text state across this fragment's segments; measureText may also switch
            // its font to one found for the text, and later characters are measured with that
            // font.
            TextState previousSegState = new TextState();

            // Receives segments detached by alignLine after overflow; they become one overflow
            // fragment at the end.
            TextSegmentCollection lineSegments = new TextSegmentCollection();

            for (int segIndex = 1; segIndex <= srcFragment.getSegments().size(); segIndex++)
            {

                // Loop through segments
                TextBuilder2 appendText = new TextBuilder2();
                // Width of the buffered text, reset whenever the buffer is empty at a new line.
                double measuredStringSize = 0;
                TextSegment srcSegment = srcFragment.getSegments().get_Item(segIndex);
                TextState srcSegmentTextState = srcSegment.getTextState();
                previousSegState.applyChangesFrom(srcSegmentTextState);

                String segText = srcSegment.getText();
                int segLength = segText.length();

                // Normally the content width limits a line.
                double maxWidth = getContentRectangle().getWidth();
                //Check for a rotation matrix to determine what size use in the mix

                if (MathHelper.abs(srcFragment.getTextState().getRotation()) > 0.001)
                {
                    // For rotations beyond 0.001, the height limits the line when the cosine of
                    // twice the angle outweighs its sine: rotation 90 compares |cos 180°| = 1 with
                    // |sin 180°| = 0, so height is used.
                    if (MathHelper.abs(MathHelper.cos(srcFragment.getTextState().getRotation() * 2 * Math.PI / 180)) > MathHelper.abs(MathHelper.sin(srcFragment.getTextState().getRotation() * 2 * Math.PI / 180)))
                    {
                        maxWidth = getContentRectangle().getHeight();
                    }
                }

                // Once overflow has started in this fragment, later segments are kept whole
                // without measuring or positioning.
                if (removeAllFragmentsAfterOverflow)
                {
                    setContentTag(srcSegment.getPartId());
                    setContentId(srcSegment.getLayoutIndex());
                    TextSegment newSegment = createSegmentWithOptions(segText, srcSegmentTextState, !removeAllFragmentsAfterOverflow, srcSegment.getTextEditOptions());
                    newSegment.setHyperlink(srcSegment.getHyperlink());
                    cutFragment.add(newSegment);
                }
                else
                {
                    // Loop through characters to check if an offset needs to occur
                    for (int charIndex = 0; charIndex < segLength; charIndex++)
                    {
                        // Reset our current width before we do the measurement mix
                        if (appendText.getLength() == 0)
                        {
                            // A fresh buffer means a fresh line, so the measured width restarts
                            // from zero.
                            measuredStringSize = 0;
                        }

                        // A surrogate pair is measured as one character and charIndex skips its
                        // second half.
                        boolean isSurrogatePair = CharHelper.isSurrogatePair(segText, charIndex);
                        if (isSurrogatePair)
                        {
                            //Need to add pair
                            String surogat = StringHelper.fromChars(new char[]{segText.charAt(charIndex), segText.charAt(charIndex + 1)});
                            //Apply the substring and add next character
                            appendText.append(surogat);
                            //Measure the width of text fragment - surrogate unsupported in built-In
                            // measureString
                            measuredStringSize += measureText(surogat, previousSegState, charIndex);
                            // Skips the low surrogate already appended with the pair.
                            charIndex++;
                        }
                        else
                        {
                            //Apply the substring and add next character
                            appendText.appendChar(segText.charAt(charIndex));
                            //Measure the width of text fragment -surrogate unsupported in built-In measureString
                            measuredStringSize += measureText(StringHelper.repeat(segText.charAt(charIndex), 1), previousSegState, charIndex);
                        }

                        //Measure if the current size of the mixed segments and the new width is longer than
                        // the textfragment width total
                        if ((currentColumnWidth + measuredStringSize >= maxWidth) && (appendText.getLength() > 1))
                        {

                            // do not create a new line if we are in a middle of a hypenated word
                            if (!((appendText.charAt(appendText.getLength() - 1) == '-') && (!((appendText.getLength() >= 2) && (appendText.charAt(appendText.getLength() - 2) == '-')))))
                            {
                                //Stop. No more mixing required. Put the text together and write it.
                                String preFillLine = appendText.toString();
                                // Reached only when the column width plus the buffer meets or
                                // passes maxWidth with at least two characters buffered, and the
                                // buffer does not end in a single '-' (a doubled '--' may break).
                                // A lone character wider than the line is therefore still placed.
                                // With indent 0 and maxWidth 100, buffered widths summing to 102
                                // trigger the break.
                                boolean completeWord = true;
                                // Wrap words
                                if (getFormattingOptions().getWrapMode() == 2)
                                {
                                    //Scan our statement to find the last space
                                    int lastSpaceIndex;
                                    //Whether or not we stop, we need to track the point where we end at.
                                    for (lastSpaceIndex = preFillLine.length() - 1; lastSpaceIndex >= 0; lastSpaceIndex--)
                                    {
                                        //If we reach the end of the line without a space, just bail-out
                                        if (CharHelper.isWhiteSpace(preFillLine.charAt(lastSpaceIndex)))
                                        {
                                            // Stops at the last whitespace; if none exists
                                            // lastSpaceIndex ends at -1.
                                            break;
                                        }
                                    }

                                    //If we actually found a space within our text...
                                    if ((lastSpaceIndex >= 0) && (lastSpaceIndex < preFillLine.length() - 1))
                                    {
                                        //...pull out all the characters that are before the last found space
                                        if (lastSpaceIndex < preFillLine.length() - 1)
                                        {
                                            //decrement charIndex by the number of whitespaces (1 atm, but could be more)
                                            charIndex -= preFillLine.length() - lastSpaceIndex - 1;
                                            // Keeps text through the space and rewinds charIndex
                                            // over the characters after it. With segment "ab cd"
                                            // and charIndex 4 on 'd', lastSpaceIndex is 2,
                                            // charIndex drops to 2, the line is "ab " and the loop
                                            // resumes at 'c'.
                                            preFillLine = StringHelper.substring(preFillLine, 0, lastSpaceIndex + 1);
                                        }
                                        else
                                        {
                                            preFillLine = StringHelper.substring(preFillLine, 0, lastSpaceIndex);
                                        }

                                        // skip remaining spaces
                                        int[] charIndexRef = new int[]{charIndex};
                                        // Skips further spaces so the next line does not start
                                        // with them.
                                        skipSpaces(charIndexRef, segLength, segText);
                                        charIndex = charIndexRef[0];
                                        // A clean break at a space needs no hyphenation.
                                        completeWord = false;
                                    }

                                    // if no whitespace found - check handle previous whitespaces case
                                    if ((lastSpaceIndex < 0) && (endsWithSpace(cutFragment)))
                                    {
                                        // No space in the buffer, but the line's previous segment
                                        // ends in whitespace: the whole buffer moves to the next
                                        // line, e.g. "abc" with charIndex 2 rewinds to -1 and the
                                        // loop restarts at 0, leaving an empty piece here.
                                        charIndex -= preFillLine.length();
                                        preFillLine = StringHelper.Empty;
                                        completeWord = false;
                                    }
                                }

                                // Saved so that, if this line turns out to overflow under
                                // clipping, the unshortened text and index can be restored.
                                String curLeftover = preFillLine;
                                int originalCharIndex = charIndex;

                                // If the word could not be broken at a space, shorten it character by character
                                if (completeWord)
                                {
                                    boolean calculateWidth = true;
                                    // Removes one trailing character per pass, dropping any hyphen
                                    // added by the previous pass first, until the text fits after
                                    // the current column width or only one character is left; the
                                    // length bound ends the loop.
                                    do
                                    {
                                        //and renew our calculated width to match the new reduced segment
                                        if (!calculateWidth)
                                        {
                                            // check if we have not removed previously added hyphen symbol
                                            if (StringHelper.indexOfFrom(preFillLine, getHyphenSymbol(), preFillLine.length() - getHyphenSymbol().length()) > 0)
                                            {
                                                //remove it
                                                preFillLine = StringHelper.remove(preFillLine, preFillLine.length() - getHyphenSymbol().length(), getHyphenSymbol().length());
                                            }
                                        }

                                        //Add hyphens to broken words; but never end with a hyphen
                                        if (getHyphenSymbol().length() > 0 && preFillLine.length() > 2 && CharHelper.isLetter(preFillLine.charAt(preFillLine.length() - 2)) && CharHelper.isLetter(preFillLine.charAt(preFillLine.length() - 1)))
                                        {
                                            // When the last two characters are letters and the
                                            // text is longer than two, the last letter becomes the
                                            // hyphen symbol and is reread on the next line: "word"
                                            // becomes "wor-" and 'd' starts the next line.
                                            String lastChar = StringHelper.remove(preFillLine, preFillLine.length() - 1, 1);
                                            preFillLine = StringHelper.insert(lastChar, lastChar.length(), getHyphenSymbol());
                                            charIndex--;
                                        }
                                        else if (isSurrogatePair)
                                        {
                                            // subtract length - two chars in case of surrogate pair
                                            preFillLine = StringHelper.remove(preFillLine, preFillLine.length() - 2, 2);
                                            // A trailing surrogate pair is dropped whole so the
                                            // line never splits it.
                                            charIndex -= 2;
                                        }
                                        else
                                        {
                                            // Any other trailing character is dropped and will be
                                            // reread on the next line.
                                            preFillLine = StringHelper.remove(preFillLine, preFillLine.length() - 1, 1);
                                            // just one to decrement
                                            charIndex--;
                                        }

                                        //Note that we would alter charIndex per-character in order to be careful
                                        // of any pre-existing forward-spaces
                                        //Note that we have to dodge an infinite loop if we can't dodge
                                        // this segment's width constraints
                                        calculateWidth = false;
                                    }
                                    // Push the segment until this line reduction no longer exceeds the maxWidth
                                    while ((currentColumnWidth + previousSegState.measureString(preFillLine) >= maxWidth) && (preFillLine.length() > 1));

                                    // skip pending whitespaces
                                    int[] charIndexRef = new int[]{charIndex};
                                    // Moves past spaces at the break so they do not begin the next
                                    // line.
                                    skipSpaces(charIndexRef, segLength, segText);
                                    charIndex = charIndexRef[0];

                                }

                                // Tag and id must be set right before the factory call, which
                                // copies them into the new segment.
                                setContentTag(srcSegment.getPartId());
                                setContentId(srcSegment.getLayoutIndex());
                                TextSegment newSegment = createSegmentWithOptions(preFillLine, srcSegmentTextState, !removeAllFragmentsAfterOverflow, srcSegment.getTextEditOptions());
                                newSegment.setHyperlink(srcSegment.getHyperlink());
                                cutFragment.add(newSegment);
                                // Adds this line's height plus its spacing, so offsetY now reaches
                                // this line's bottom.
                                offsetY += measureLineHeight(fragmentIndex, cutFragment);

                                // if option Clip is set and current Y offset is higher than required height stop
                                removeAllFragmentsAfterOverflow = isClipOverflow() && offsetY > getContentRectangle().getHeight();
                                // return original text
                                if (removeAllFragmentsAfterOverflow)
                                {
                                    // On overflow the piece regains its unshortened text, and
                                    // charIndex resumes after the index saved before shortening.
                                    newSegment.setText(curLeftover);
                                    // return original char index
                                    charIndex = originalCharIndex + 1;
                                }
                                // With overflow set, alignLine detaches the pieces into
                                // lineSegments instead of positioning them.
                                boolean result = alignLine(destFragment, removeAllFragmentsAfterOverflow, lineSegments, cutFragment, offsetY, indentFor(isFirstLine), false);
                                // store column aligned success sign
                                anyLineAligned = anyLineAligned || result;
                                isFirstLine = false;
                                if (oldCodeCompatibilityMode)
                                {
                                    // Old compatibility mode adds fixed padding after every line.
                                    offsetY += paddingStep;
                                }
                                // Reset our cutFragment since we just processed it
                                cutFragment = new TextSegmentCollection();
                                // reset current column width
                                currentColumnWidth = indentFor(isFirstLine);
                                // The buffer restarts empty for the next line.
                                appendText = new TextBuilder2();
                                // Records that this line ended at the right margin.
                                markLineOverflow(fragmentIndex);

                                if (removeAllFragmentsAfterOverflow)
                                {
                                    // After overflow the rest of the segment is buffered whole and
                                    // the character loop ends; the code below turns it into one
                                    // piece.
                                    appendText = new TextBuilder2(StringHelper.substring(segText, charIndex, segLength - charIndex));
                                    // reset char index
                                    charIndex = segLength - 1;
                                }
                            }
                        }
                    }

                    //Reverse-check: if we have reached the max width AND we have no space, that word could not be fit.
                    //If that occurs, we need to continue mixing and putting our stream together AFTER rendering
                    // hopefully, the stream will fit properly after
                    String preFillLine = appendText.toString();
                    // Whatever the character loop left in the buffer becomes a piece of the
                    // current, unfinished line.
                    setContentTag(srcSegment.getPartId());
                    setContentId(srcSegment.getLayoutIndex());
                    boolean calcWidth = !removeAllFragmentsAfterOverflow;
                    TextSegment newSegment = createSegmentWithOptions(preFillLine, srcSegmentTextState, calcWidth, srcSegment.getTextEditOptions());
                    newSegment.setHyperlink(srcSegment.getHyperlink());
                    // Only the very first line keeps the segment's own x and y offsets; pieces on
                    // later lines drop them.
                    if (!isFirstLine)
                    {
                        // reset positioning offset for new segment in same line
                        newSegment.getTextState().setXOffset(0);
                        newSegment.getTextState().setYOffset(0);
                    }

                    if (!removeAllFragmentsAfterOverflow)
                    {
                        // The column width grows by this piece so the next segment's break test
                        // starts from it.
                        currentColumnWidth += newSegment.getTextState().measureString(preFillLine);
                    }

                    cutFragment.add(newSegment);
                    //Add the current column and end for what we could mix together, rendered 1 segment only
                    // because we did not hit our word limit
                }
            }
            //Add our finishing line... either to a new instance or to the pucrrent one if it starts from a
            // new line.
            lineHeight = measureLineHeight(fragmentIndex, cutFragment);
            // The fragment's last line is closed even if it never reached the margin.
            offsetY += lineHeight;

            // if option Clip is set and current Y offset is higher than required height stop
            removeAllFragmentsAfterOverflow = isClipOverflow() && offsetY > getContentRectangle().getHeight();
            // When this final line overflowed, its height is taken back out of the returned
            // height.
            if (removeAllFragmentsAfterOverflow)
            {
                bottomLineAdjustment += lineHeight;
            }
            // isLastLine is true here, so plain Justify leaves this line unjustified.
            boolean result2 = alignLine(destFragment, removeAllFragmentsAfterOverflow, lineSegments, cutFragment, offsetY, indentFor(isFirstLine), true);
            anyLineAligned = anyLineAligned || result2;
            isFirstLine = false;
            if (oldCodeCompatibilityMode)
            {
                offsetY += paddingStep;
            }
            // Fragment-level state is copied onto the clone only after its segments exist.
            destFragment.getTextState().applyChangesFrom(srcFragment.getTextState(), true);
            // do not add the fragment to collection if it cannot be reflowed at all
            if (!anyLineAligned)
            {
                // A fragment with no placed line leaves no empty clone behind.
                laidOutFragments.removeAt(fragmentIndex);
            }
            TextSegmentCollection newCollection = new TextSegmentCollection();
            if (lineSegments.size() > 0)
            {
                // Overflowed pieces are wrapped in a clone of the source fragment, which keeps its
                // fragment-level state.
                TextFragment overflowFragment = TypeHelper.asType(srcFragment.deepClone(), TextFragment.class);
                //remove the empty segment
                if (overflowFragment.getSegments().size() > 0)
                {
                    overflowFragment.getSegments().delete(1);
                }

                for (TextSegment segment : lineSegments.asList())
                {
                    overflowFragment.getSegments().add(segment);
                }

                overflowFragments.add(overflowFragment);
            }
        }

        // E.g. lines of 14, 14 and 16 with the 16 one overflowing return 28.
        return offsetY - bottomLineAdjustment;
    }

    /**
     * Measures one character or surrogate pair with the given state after trying to switch that
     * state's font to one FontResolver finds for the text; the two caught exceptions leave the
     * font as it was. A per-character offset stored for charIndex is added, e.g. width 6 plus
     * offset 1.5 gives 7.5.
     */
    private double measureText(String text, TextState srcSegmentTextState, int charIndex)
    {
        double result = 0;
        try
        {
            Font[] destFont = new Font[1];
            FontResolver.tryFindFont(text, srcSegmentTextState.getFont(), destFont);
            srcSegmentTextState.setFont(destFont[0]);
        }
        catch (ArgumentOutOfRangeException3 e)
        {
            // keep the current font
        }
        catch (StringIndexOutOfBoundsException ignored)
        {
            // keep the current font
        }
        finally
        {
            // Measured in finally, so the width is computed even when the font lookup threw.
            result = srcSegmentTextState.measureString(text);
            if (srcSegmentTextState.getCharOffsets() != null && srcSegmentTextState.getCharOffsets().containsKey(charIndex))
            {
                result += srcSegmentTextState.getCharOffsets().get_Item(charIndex);
            }
        }
        return result;
    }

    private float indentFor(boolean isFirstLine)
    {
        return isFirstLine ? firstIndent : subsequentIndent;
    }

    /**
     * Appends an entry at key size+1, then copies each entry from the key below it, maxLineShift +
     * 1 times while walking down, and writes the margin label at the key reached. With 3 markers,
     * 3 source fragments and segmentNo 2, keys 4 and 3 take the values of 3 and 2, and key 2 gets
     * the label.
     */
    private void markLineOverflow(int segmentNo)
    {
        int maxLineShift = 1;
        int lineMarker = getLineMarkers().size() + 1;
        maxLineShift = sourceFragments.size() - segmentNo;
        getLineMarkers().addItem(lineMarker, StringHelper.Empty);
        for (int i = 0; i < maxLineShift + 1; i++)
        {
            getLineMarkers().set_Item(lineMarker, getLineMarkers().get_Item(lineMarker - 1));
            lineMarker--;
        }
        getLineMarkers().set_Item(lineMarker, "line reached right margin");
    }

    /**
     * Lays each source fragment out as exactly one unbroken line: copies its segments into a
     * clone, adds the line's height and spacing to totalHeight, and places segments left to right
     * at that offset from the content top. Clipping and horizontal alignment follow, and the
     * accumulated height is returned.
     */
    private double layoutAligned()
    {
        double totalHeight = 0;
        boolean removeAllFragmentsAfterOverflow = false;
        boolean isFirstLine = true;

        for (int fragmentIndex = 1; fragmentIndex <= sourceFragments.size(); fragmentIndex++)
        {

            TextFragment fragment = sourceFragments.get_Item(fragmentIndex);
            if (removeAllFragmentsAfterOverflow)
            {
                // Copy srcFragment to OverflowFragments and skip processing
                copyFragmentToOverflow(fragment);
                // After the first clipped line every later fragment is copied whole to overflow.
                continue;
            }

            TextFragment destFragment = TypeHelper.asType(fragment.deepClone(), TextFragment.class);

            // remove initial empty text segment added to newly created TextFragment
            if (destFragment.getSegments().size() > 0)
            {
                // The clone starts without segments, so only the rebuilt segments below end up in
                // it.
                destFragment.getSegments().delete(1);
            }

            if (hasRenderContext)
            {
                // Attach shared segmenter to cloned copy
                destFragment.attachSegmenter(renderContext);
            }

            // Added before its segments are built; removed again below if clipping moves the line
            // to overflow.
            laidOutFragments.add(destFragment);
            double lineHeight = 0;
            double lineWidth = 0;

            for (int segIndex = 1; segIndex <= fragment.getSegments().size(); segIndex++)
            {

                TextSegment sourceSegment = fragment.getSegments().get_Item(segIndex);

                setContentTag(sourceSegment.getPartId());
                setContentId(sourceSegment.getLayoutIndex());
                // Width adjustment is requested only while not overflowing, and the flag is still
                // false on this path.
                TextSegment newSegment = createSegmentWithOptions(sourceSegment.getText(), sourceSegment.getTextState(),
                        !removeAllFragmentsAfterOverflow, sourceSegment.getTextEditOptions());
                newSegment.setHyperlink(sourceSegment.getHyperlink());
                destFragment.getSegments().add(newSegment);

                // compute line height as maximum of segment width
                if (!StringHelper.isNullOrEmpty(newSegment.getText()) || fragment.getSegments().size() <= 1)
                {
                    // in the case of specific line spacing we need to compute maximum text height and font
                    // size individually since one can be not equals to another

                    if (formattingOptions.getLineSpacing() == 0)
                    {

                        // Line height is the largest font size when the line spacing option is 0,
                        // otherwise the largest text height; empty segments count only when the
                        // fragment has at most one segment, so a blank line still takes up height.
                        if (lineHeight < newSegment.getTextState().getFontSize())
                        {
                            lineHeight = newSegment.getTextState().getFontSize();
                        }
                        // rendering default case line spacing mode
                    }
                    else
                    {
                        if (lineHeight < newSegment.getTextState().getTextHeight())
                        {
                            lineHeight = newSegment.getTextState().getTextHeight();
                        }
                    }
                }

            }

            // Fragment-level state is copied after the segments; the next statement adds this
            // line's height and spacing, e.g. 12 + 2 = 14.
            destFragment.getTextState().applyChangesFrom(fragment.getTextState(), true);
            // add this line height and space between lines to total height
            totalHeight += lineHeight + lineSpacingAt(destFragment.getSegments(), fragmentIndex - 1);

            // With anchorBottom, totalHeight is replaced by the distance from the rectangle top to
            // the first source segment's y, so with zero margins the line returns to that
            // segment's y.
            if (anchorBottom && fragment.getSegments().size() > 0)
            {
                // adjust totalheight so that the last bottom of paragraph is at the Right point
                totalHeight = getRectangle().getURY() - fragment.getSegments().get_Item(1).getPosition().getYIndent();
            }


            // First line uses firstIndent, later lines subsequentIndent.
            float indent = indentFor(isFirstLine);
            // after line is fixed re-calculate x, y positions of each text segment

            for (int i = 1; i <= destFragment.getSegments().size(); i++)
            {

                // Each segment starts where the previous one's measured width ended.
                TextSegment segment = destFragment.getSegments().get_Item(i);

                // set segment position according to total offset values
                if (oldCodeCompatibilityMode)
                {
                    // Old compatibility mode shifts every segment right by paddingStep.
                    segment.setPosition(new Position(indent + getContentPosition().getXIndent() + lineWidth + paddingStep,
                            getContentPosition().getYIndent() + getContentRectangle().getHeight() - totalHeight));
                }
                else
                {
                    segment.setPosition(new Position(indent + getContentPosition().getXIndent() + lineWidth, getContentPosition().getYIndent() + getContentRectangle().getHeight() - totalHeight));
                }

                // compute new lineWidth
                lineWidth += segment.measureWidth();

            }

            // Old compatibility mode pads after every line; layout subtracts the last pad.
            if (oldCodeCompatibilityMode)
            {
                //extra line height
                totalHeight += paddingStep;
            }
            // move the line to the overflow fragments if it does not fit the clipped height
            if (isClipOverflow() && totalHeight > getContentRectangle().getHeight())
            {
                // The line is past the content height under clipping: its segments move from last
                // to first into an overflow clone, and the laid-out clone is removed.
                TextFragment clippedFragment = TypeHelper.asType(fragment.deepClone(), TextFragment.class);

                if (clippedFragment.getSegments().size() > 0)
                {
                    clippedFragment.getSegments().delete(1);
                }

                for (int i = destFragment.getSegments().size(); i >= 1; i--)
                {
                    // Each segment is added to the overflow clone and then deleted from the
                    // laid-out clone, walking from the end.
                    clippedFragment.getSegments().add(destFragment.getSegments().get_Item(i));
                    // each time remove last segment from the laid out fragment
                    destFragment.getSegments().delete(i);
                }

                laidOutFragments.removeAt(fragmentIndex);

                if (clippedFragment.getSegments().size() > 0)
                {
                    overflowFragments.add(clippedFragment);
                }
                // Everything after this line goes to overflow.
                removeAllFragmentsAfterOverflow = true;
            }

            // Justified and aligned placement runs only outside old compatibility mode, which
            // keeps the left-to-right placement above.
            if (!oldCodeCompatibilityMode)
            {
                // check if fragment is not last and check if paragraph alignment is set to justify
                if (fragmentIndex < sourceFragments.size() && horizontalAlignment == HorizontalAlignment.Justify
                        || horizontalAlignment == HorizontalAlignment.FullJustify)
                {
                    // && binds tighter than ||, so Justify applies to all lines but the last,
                    // while FullJustify applies to every line.
                    setContentTag(fragment.getMarkedContentName());
                    setContentId(fragment.getMarkedContentId());

                    // Align paragraph with some hacks
                    if (isAnchorBottom() && fragmentIndex < sourceFragments.size())
                    {
                        // With anchorBottom, the next line's first word plus two spaces is
                        // measured against the width left on this line: if it would not fit, this
                        // line is justified, otherwise it is placed left.
                        TextFragment nextFragment = sourceFragments.get_Item(fragmentIndex + 1);

                        int spaceIndex = StringHelper.indexOf(nextFragment.getText(), " ");
                        double spaceWidth_ = nextFragment.getTextState().measureString(StringHelper.substring(nextFragment.getText(), 0, spaceIndex + 1))
                                + nextFragment.getTextState().measureString("  ");

                        if ((spaceWidth_ > getContentRectangle().getWidth() - fragment.getRectangle().getWidth()))
                        {
                            placeJustified(destFragment.getSegments(), totalHeight, 0);
                        }
                        else
                        {
                            // Align last line left
                            placeLeft(destFragment.getSegments(), totalHeight, indent);
                        }
                    }
                    else
                    {
                        // Without anchorBottom, every qualifying line is justified.
                        placeJustified(destFragment.getSegments(), totalHeight, 0);
                    }
                }
                else
                {
                    // Horizontal alignment restarts each line at the content left and ignores the
                    // x positions computed above.
                    switch (getHorizontalAlignment())
                    {
                        case Right:
                            placeRight(destFragment.getSegments(), totalHeight, 0);
                            break;
                        case Center:
                            placeCenter(destFragment.getSegments(), totalHeight, 0);
                            break;
                        default:
                            placeLeft(destFragment.getSegments(), totalHeight, indent);
                            break;
                    }
                }
            }

            // Only the first source fragment counts as the first line.
            isFirstLine = false;

        } // next fragment

        return totalHeight;
    }

    /**
     * Clones the fragment, drops the clone's initial segment, adds the source's segments from last
     * to first and files the clone in overflow only if it holds any.
     */
    private void copyFragmentToOverflow(TextFragment srcFragment)
    {
        TextFragment destFragment = TypeHelper.asType(srcFragment.deepClone(), TextFragment.class);
        // remove initial empty text segment added to newly created TextFragment
        if (destFragment.getSegments().size() > 0)
        {
            destFragment.getSegments().delete(1);
        }

        for (int i = srcFragment.getSegments().size(); i >= 1; i--)
        {
            destFragment.getSegments().add(srcFragment.getSegments().get_Item(i));
        }
        if (destFragment.getSegments().size() > 0)
        {
            overflowFragments.add(destFragment);
        }
    }

    /**
     * Moves charIndex forward while the next character is a plain space (other whitespace stops
     * it), never past the last index; it stays on the last space so the caller's increment lands
     * on the next non-space.
     */
    private static void skipSpaces(int[] charIndex, int segLength, String segText)
    {
        while ((charIndex[0] + 1 < segLength) && (segText.toCharArray()[charIndex[0] + 1] == ' '))
        {
            charIndex[0]++;
        }
    }

    /**
     * Places one finished line at vertical offset lineHeight, the distance from the content top,
     * and appends its segments to destFragment, returning true. After overflow it instead detaches
     * each segment's physical operator, moves the segment to lineSegments and returns false.
     */
    private boolean alignLine(TextFragment destFragment, boolean removeAllFragmentsAfterOverflow,
                              TextSegmentCollection lineSegments, TextSegmentCollection cutFragment,
                              double lineHeight, float firstLineIndent, boolean isLastLine)
    {
        setContentTag(destFragment.getMarkedContentName());
        setContentId(destFragment.getMarkedContentId());

        if (removeAllFragmentsAfterOverflow)
        {
            for (TextSegment segment : cutFragment)
            {
                segment.detachPhysical();
                lineSegments.add(segment);
            }
            return false;
        }

        switch (getHorizontalAlignment())
        {
            case Right:
                placeRight(cutFragment, lineHeight, firstLineIndent);
                break;
            case Center:
                placeCenter(cutFragment, lineHeight, firstLineIndent);
                break;
            case FullJustify:
                // Headings are never fully justified; they are placed left.
                if (TypeHelper.isType(destFragment, Heading.class))
                {
                    placeLeft(cutFragment, lineHeight, firstLineIndent);
                    break;
                }
                placeJustified(cutFragment, lineHeight, firstLineIndent);
                break;
            default:
                // do not justify last line in paragraph
                if (isJustify() && !isLastLine)
                {
                    // Plain Justify skips the last line of each fragment.
                    placeJustified(cutFragment, lineHeight, firstLineIndent);
                }
                else
                {
                    placeLeft(cutFragment, lineHeight, firstLineIndent);
                }
                break;
        }

        // Segments are added only after placement, and placeJustified may have replaced them by
        // then.
        for (TextSegment segment : cutFragment.asList())
        {
            destFragment.getSegments().add(segment);
        }
        return true;
    }

    /**
     * x starts at the content left plus the indent (plus paddingStep in old mode) and advances by
     * each segment's measured width; y is the content top minus lineHeight. Content x 10, indent 5
     * and widths 20 and 30 give x 15 and 35.
     */
    private void placeLeft(TextSegmentCollection cutFragment, double lineHeight, float firstLineIndent)
    {
        double lineOffset = 0;

        for (int i = 1; i <= cutFragment.size(); i++)
        {
            TextSegment segment = cutFragment.get_Item(i);
            // set segment coordinates
            if (oldCodeCompatibilityMode)
            {
                segment.setPosition(new Position(firstLineIndent + getContentPosition().getXIndent() + lineOffset + paddingStep,
                        getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));
            }
            else
            {
                segment.setPosition(new Position(firstLineIndent + getContentPosition().getXIndent() + lineOffset, getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));
            }

            lineOffset += segment.measureWidth();
        }
    }

    /**
     * Centres the summed segment widths in the content rectangle and then shifts by the indent:
     * content x 0, width 200 and text width 80 start at 60.
     */
    private void placeCenter(TextSegmentCollection cutFragment, double lineHeight, float firstLineIndent)
    {
        double totalWidth = 0;
        for (int i = 1; i <= cutFragment.size(); i++)
        {
            totalWidth += cutFragment.get_Item(i).measureWidth();
        }

        double startOffset = getContentRectangle().getLLX() + (getContentRectangle().getWidth() / 2 - totalWidth / 2);

        double lineOffset = 0;

        for (int i = 1; i <= cutFragment.size(); i++)
        {
            TextSegment segment = cutFragment.get_Item(i);
            double segmentWidth = segment.measureWidth();

            segment.setPosition(new Position(firstLineIndent + startOffset + lineOffset,
                    getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));

            lineOffset += segmentWidth;

        }
    }

    /**
     * Places segments from last to first against the content's right edge. A trailing space on the
     * last segment, for any font name but the one checked, is left to overhang: right edge 300,
     * width 50 with a 5-wide space gives x 255 and lineOffset 45.
     */
    private void placeRight(TextSegmentCollection cutFragment, double lineHeight, float firstLineIndent)
    {
        double lineOffset = 0;
        for (int i = cutFragment.size(); i >= 1; i--)
        {
            TextSegment segment = cutFragment.get_Item(i);
            double space = 0;
            double segWidth = segment.measureWidth();
            if (StringHelper.endsWith(segment.getText(), " "))
            {
                if ((i == cutFragment.size()) && !"Helvetica".equals((segment.getTextState().getFont().getFontName())))
                {
                    space = segment.getTextState().measureString(" ");
                }
            }

            double newSegmentWidth = segWidth - space;

            // x uses the segment rectangle width, while lineOffset grows by the measured width
            // minus any excluded space.
            segment.setPosition(new Position(getContentRectangle().getURX() - lineOffset - segment.getRectangle().getWidth() + space, getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));

            lineOffset += newSegmentWidth;

        }
    }

    /**
     * Splits the line into word items (runs of non-whitespace, measured character by character)
     * and space items, drops trailing spaces and spreads the leftover width equally over the
     * remaining spaces. The old segments are detached and replaced by one new segment per word and
     * per space. Content width 300, indent 0, items summing to 240 and 4 spaces give each space 15
     * extra.
     */
    private void placeJustified(TextSegmentCollection cutFragment, double lineHeight, float firstLineIndent)
    {
        // support for text justification
        List<LineItem> items = new ArrayList<LineItem>();
        // Not reset between segments, so a word running across a segment boundary stays one item
        // with the first segment's state and tags.
        WordItem curWord = null;
        int spaceCount = 0;
        double sumWidth = 0;
        for (int j = 1; j <= cutFragment.size(); j++)
        {
            TextSegment curSegment1 = cutFragment.get_Item(j);

            for (int cc = 0; cc < curSegment1.getText().length(); cc++)
            {
                if (!CharHelper.isWhiteSpace(curSegment1.getText().charAt(cc)))
                {
                    if (curWord == null)
                    {
                        // A word begins at the first non-whitespace after whitespace or at the
                        // start of the line.
                        curWord = new WordItem();
                        curWord.setSegment(curSegment1);
                        curWord.setIndex(cc);
                        curWord.setLength(cc);
                        // determine space size for current font
                        curWord.setSpacing(curSegment1.getTextState().measureString(" "));
                        items.add(curWord);
                    }
                    double charLen = curSegment1.getTextState().measureString(StringHelper.repeat(curSegment1.getText().charAt(cc), 1));
                    curWord.setWidth(curWord.getWidth() + charLen);
                    sumWidth += charLen;
                    curWord.setText(curWord.getText() + CharHelper.toStr(curSegment1.getText().charAt(cc)));
                }
                else
                {
                    // Any whitespace character ends the current word and becomes one space item
                    // measured as a plain space.
                    curWord = null;
                    SpaceItem space = new SpaceItem();
                    space.setSegment(curSegment1);
                    double spaceWidth = curSegment1.getTextState().measureString(" ");
                    space.setWidth(spaceWidth);
                    sumWidth += spaceWidth;
                    spaceCount++;
                    items.add(space);
                }
            }
        }

        // remove trailing spaces
        while (items.size() > 1 && items.get(items.size() - 1) instanceof SpaceItem)
        {
            // Trailing space items are removed, but at least one item is always kept.
            sumWidth -= TypeHelper.asType(items.get(items.size() - 1), SpaceItem.class).getWidth();
            items.remove(items.size() - 1);
            spaceCount--;
        }

        // Spare width after the indent and all items, shared among the remaining spaces.
        double spaceBonus = (getContentRectangle().getWidth() - firstLineIndent - sumWidth) / spaceCount;

        // delete all fragments from collection
        for (int index = cutFragment.size(); index >= 1; index--)
        {
            // Old segments lose their physical operator before being removed, walking from the
            // end.
            cutFragment.get_Item(index).detachPhysical();
            cutFragment.delete(index);
        }

        double lineOffset = 0;
        for (Object item : items)
        {

            WordItem wordItem = TypeHelper.asType(item, WordItem.class);
            TextSegment segment;
            double itemWidth;
            if (wordItem != null)
            {
                setContentTag(wordItem.getSegment().getPartId());
                setContentId(wordItem.getSegment().getLayoutIndex());
                // Each word becomes a new segment with its source segment's state and tags.
                segment = createSegment(wordItem.getText(), wordItem.getSegment().getTextState(), true);
                itemWidth = wordItem.getWidth();
            }
            else
            {
                SpaceItem space = TypeHelper.asType(item, SpaceItem.class);

                setContentTag(space.getSegment().getPartId());
                setContentId(space.getSegment().getLayoutIndex());
                segment = createSegment(" ", space.getSegment().getTextState(), true);
                // Space items advance the line by their own width plus the shared bonus.
                itemWidth = space.getWidth() + spaceBonus;
            }
            // compose new line from Words and spaces: move words as text segments and spaces as
            // calculated offsets
            if (oldCodeCompatibilityMode)
            {
                segment.setPosition(new Position(firstLineIndent + getContentPosition().getXIndent() + lineOffset + paddingStep,
                        getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));
            }
            else
            {
                segment.setPosition(new Position(firstLineIndent + getContentPosition().getXIndent() + lineOffset, getContentPosition().getYIndent() + getContentRectangle().getHeight() - lineHeight));
            }

            cutFragment.add(segment);

            // Words advance by their measured width; the bonus goes only into the gaps.
            lineOffset += itemWidth;
        }
    }

    /**
     * Returns the line height of cutFragment: the largest font size (line spacing option 0) or
     * text height (otherwise) among its segments, skipping empty ones when there are several, plus
     * lineSpacingAt for the source fragment. Font sizes 10 and 14 with no spacing give 14.
     */
    private double measureLineHeight(int segmentNum, TextSegmentCollection cutFragment)
    {
        double lineHeight = 0;
        for (TextSegment segment2 : cutFragment.asList())
        {
            if ((StringHelper.isNullOrEmpty(segment2.getText())) && (cutFragment.size() > 1))
            {
                continue;
            }

            if (formattingOptions.getLineSpacing() == 0)
            {
                //  in the case of specific line spacing we need to compute maximum text height and font
                //  size individually since one can be not equals to another.
                if (lineHeight < segment2.getTextState().getFontSize())
                {
                    lineHeight = segment2.getTextState().getFontSize();
                }
                // rendering default case line spacing mode
            }
            else
            {
                if (lineHeight < segment2.getTextState().getTextHeight())
                {
                    lineHeight = segment2.getTextState().getTextHeight();
                }
            }
        }

        // add space between this and previous line
        lineHeight += lineSpacingAt(cutFragment, segmentNum - 1);
        return lineHeight;
    }

    /**
     * Appends an empty line collection and advances the counter held in the one-element array.
     */
    private static void startNewLine(int[] segmentNum, ArrayList<TextSegmentCollection> lines)
    {
        lines.add(new TextSegmentCollection());
        // after new line is started - don't forget to increase counter
        segmentNum[0]++;
    }

    /**
     * Returns the largest per-segment line spacing, plus the stored per-line spacing when 0 < i <=
     * count: the second source fragment passes i 1 and adds the value stored under key 0, so with
     * segment spacing 2 and stored 4 the result is 6; i 0 adds none.
     */
    private float lineSpacingAt(TextSegmentCollection newCollectionList, int i)
    {
        float max = 0;
        // when new line was processed check whether correct line spacing was set for each segment
        for (int n = 1; n <= newCollectionList.size(); n++)
        {
            TextSegment segment2 = newCollectionList.get_Item(n);
            // check if line spacing is larger just update this value
            if (segment2.getTextState().getLineSpacing() > max)
            {
                max = segment2.getTextState().getLineSpacing();
            }
        }

        // if text paragraph has custom line spacing section we need to use it
        if (i > 0 && i <= getLineSpacings().size())
        {
            // sum global line spacing and local specified line spacing
            return getLineSpacings().get_Item(i - 1) + max;
        }
        // otherwise use only local line spacing
        return max;
    }

    /**
     * Builds a segment from the current contentTag and contentId and the given state; with a
     * render context and adjustWidth set it is refreshed from a new text operator for its font.
     */
    private TextSegment createSegment(String segText, TextState textState, boolean adjustWidth)
    {
        TextSegment segment = new TextSegment();
        // assign tag for this segment
        segment.setPartId(getContentTag());
        segment.setLayoutIndex(getContentId());
        segment.getTextState().applyChangesFrom(textState);
        segment.setText(segText);

        if (hasRenderContext && adjustWidth)
        {
            segment.refreshFromPhysical(renderContext.getTextProcessor().appendTextOperator(segment.getTextState().getFont(),
                    renderContext.getTextProcessor().isLightweight()));
        }
        return segment;
    }

    /**
     * Same as createSegment, but the edit options are set before anything else.
     */
    private TextSegment createSegmentWithOptions(String segText, TextState textState, boolean adjustWidth, TextEditOptions editOptions)
    {
        TextSegment segment = new TextSegment();
        segment.setTextEditOptions(editOptions);
        // assign tag for this segment
        segment.setPartId(getContentTag());
        segment.setLayoutIndex(getContentId());
        segment.getTextState().applyChangesFrom(textState);
        segment.setText(segText);

        if (hasRenderContext && adjustWidth)
        {
            segment.refreshFromPhysical(renderContext.getTextProcessor().appendTextOperator(segment.getTextState().getFont(),
                    renderContext.getTextProcessor().isLightweight()));
        }
        return segment;
    }

    /**
     * Walks every collection from the end so 1-based indices stay valid while items are deleted;
     * segments are deleted before their fragment is removed.
     */
    private void clearFragments()
    {
        // loop through all fragment collections
        for (int i = laidOutFragments.size(); i >= 1; i--)
        {

            // loop through all segments inside fragment collection
            for (int j = laidOutFragments.get_Item(i).getSegments().size(); j >= 1; j--)
            {
                laidOutFragments.get_Item(i).getSegments().delete(j);
            }
            laidOutFragments.removeAt(i);
        }

        // loop through all overflow fragments collections segments
        for (int i = overflowFragments.size(); i >= 1; i--)
        {
            for (int j = overflowFragments.get_Item(i).getSegments().size(); j >= 1; j--)
            {
                overflowFragments.get_Item(i).getSegments().delete(j);
            }
            overflowFragments.removeAt(i);
        }
    }

    /**
     * Borders are drawn before backgrounds.
     */
    private void updateRenderObjects()
    {
        updateBorders();

        updateBackground();
    }

    /**
     * Fills the background for the current layout in the chosen mode; nothing is drawn before the
     * first layout, or when the colour is empty or transparent.
     */
    private void updateBackground()
    {
        if (backgroundRectangle == null)
            return;

        int increaseWidth = 0;

        // Adds one point of width when the background ends left of the paragraph's right edge.
        if (backgroundRectangle.getURX() < rectangle.getURX())
        {
            increaseWidth = 1;
        }

        if (Color.op_Equality(getBackgroundColor(), Color.Empty) || getBackgroundColor().isTransparent())
        {
            return;
        }

        double bgLeft, bgBottom;

        switch (backgroundMode)
        {
            case TextBackgroundMode.WholeParagraph:
            {
                ContentOperator[] operators = toRenderArray();
                if (oldCodeCompatibilityMode)
                {
                    // Old compatibility mode pads the text rectangle by 2 points below and above,
                    // then grows it to cover rotated fragments.
                    Rectangle bgBound = new Rectangle(
                            textRectangle.getLLX(),
                            textRectangle.getLLY() - 2.0,
                            textRectangle.getLLX() + textRectangle.getWidth() + increaseWidth,
                            textRectangle.getLLY() + MathHelper.abs(textRectangle.getHeight()) + 2.0);
                    Rectangle[] bounds = new Rectangle[]{bgBound};
                    joinMatrixBounds(laidOutFragments, bounds);
                    bgBound = bounds[0];
                    ContentOperator.drawBackground(renderObject, TextState.toColorValue(getBackgroundColor()), renderContext.getOperators(), operators, bgBound.getLLX(), bgBound.getLLY(), bgBound.getWidth(), bgBound.getHeight());
                }
                else
                {
                    // Otherwise the background rectangle from the last layout is used directly.
                    ContentOperator.drawBackground(renderObject, TextState.toColorValue(getBackgroundColor()), renderContext.getOperators(), operators, backgroundRectangle.getLLX(), backgroundRectangle.getLLY(), backgroundRectangle.getWidth() + increaseWidth, MathHelper.abs(backgroundRectangle.getHeight()));
                }
                break;
            }
            case TextBackgroundMode.LogicalLine:
            {
                if (renderObjects.size() > 0)
                {
                    // Earlier per-line backgrounds are removed before new ones are drawn.
                    for (int i = renderObjects.size() - 1; i >= 0; i--)
                    {
                        ContentOperator.removeBackground(renderObjects.get_Item(i), renderContext.getOperators());
                    }
                }

                int colorofframe = 0;
                for (TextFragment fragment : getFragments())
                {

                    // Adds a content state when there are more fragments than stored states.
                    if (renderObjects.size() < (colorofframe + 1))
                    {
                        renderObjects.addItem(new ContentState());
                    }

                    ContentOperator[] operators = new ContentOperator[fragment.getSegments().size()];
                    for (int i = 0; i < fragment.getSegments().size(); i++)
                    {
                        // Operators are taken in segment order; segment indices are 1-based, array
                        // indices 0-based.
                        operators[i] = fragment.getSegments().get_Item(i + 1).getPhysicalSegment();
                    }

                    // bgLeft ends as the largest segment y and bgBottom as the smallest.
                    bgLeft = Integer.MIN_VALUE;
                    bgBottom = Integer.MAX_VALUE;
                    for (TextSegment segment : fragment.getSegments())
                    {
                        if (bgLeft < segment.getPosition().getYIndent())
                        {
                            bgLeft = segment.getPosition().getYIndent();
                        }

                        if (bgBottom > segment.getPosition().getYIndent())
                        {
                            bgBottom = segment.getPosition().getYIndent();
                        }
                    }

                    // The band's top is the highest y plus the tallest text height: y 100 and 114
                    // with height 12 give a band from 100 to 126.
                    bgLeft = bgLeft + maxSegmentHeight(fragment.getSegments());

                    if (oldCodeCompatibilityMode)
                    {
                        Rectangle bgBound = new Rectangle(
                                backgroundRectangle.getLLX(),
                                bgBottom - 2.0,
                                backgroundRectangle.getLLX() + backgroundRectangle.getWidth() + increaseWidth,
                                bgLeft + 2.0);
                        // Under a quarter-turn paragraph matrix the band's bottom is moved by the
                        // font descent.
                        adjustForMatrix(fragment, bgBound);
                        ContentOperator.drawBackground(renderObjects.get_Item(colorofframe), TextState.toColorValue(getBackgroundColor()), renderContext.getOperators(), operators, bgBound.getLLX(), bgBound.getLLY(), bgBound.getWidth(), bgBound.getHeight());
                    }
                    else
                    {
                        // Default mode: each band spans the text rectangle's width.
                        ContentOperator.drawBackground(renderObjects.get_Item(colorofframe), TextState.toColorValue(getBackgroundColor()), renderContext.getOperators(), operators, textRectangle.getLLX(), bgBottom, textRectangle.getWidth() + increaseWidth, MathHelper.abs(bgLeft - bgBottom));
                    }

                    colorofframe++;
                }
                break;
            }
        }
    }

    private void updateBorders()
    {
        if (fragmentBounds == null)
            return;

        // In old compatibility mode the border loses one point of width when fragmentBounds ends
        // exactly at the content right edge.
        int widthReduction = Double.compare(fragmentBounds.getURX(), getContentRectangle().getURX()) == 0 && oldCodeCompatibilityMode ? 1 : 0;

        switch (backgroundMode)
        {
            case TextBackgroundMode.WholeParagraph:

                if (getFragments().size() > 0)
                {
                    ContentOperator[] operators = toRenderArray();

                    int special = 0;
                    if (operators.length > 0)
                    {
                        // A last operator with trailing spacing widens the border by 2 points.
                        if (operators[operators.length - 1].getTrailingSpacing() > 0)
                        {
                            special = 2;
                        }
                    }
                    else
                    {
                        // No operators means nothing to frame, so no border is drawn.
                        break;
                    }

                    Rectangle bounds = new Rectangle(
                            fragmentBounds.getLLX(),
                            fragmentBounds.getLLY(),
                            fragmentBounds.getURX() - widthReduction + special,
                            fragmentBounds.getURY());

                    // With line spacing option 1 the border height is capped at the sum of each
                    // fragment's text height per distinct row.
                    if (formattingOptions.getLineSpacing() == 1)
                    {
                        double boundsHeight = bounds.getURY() - bounds.getLLY();

                        double frameVHeightV2 = 0;
                        for (TextFragment fragment : laidOutFragments)
                        {
                            double lastHeight = -Double.MAX_VALUE;
                            for (TextSegment segment : fragment.getSegments())
                            {
                                // Segments within half a point of the previous y share a row: a
                                // fragment of text height 12 whose segments fall on two rows adds
                                // 24.
                                if (!FontNameChecker.approxEquals(segment.getPosition().getYIndent(), lastHeight, 0.5))
                                {
                                    frameVHeightV2 += fragment.getTextState().getTextHeight();
                                }
                                lastHeight = segment.getPosition().getYIndent();
                            }
                        }

                        bounds.setURY(bounds.getLLY() + MathHelper.min(frameVHeightV2, boundsHeight));
                    }

                    Rectangle[] boundsArr = new Rectangle[]{bounds};
                    // The border grows to cover fragments drawn with a rotation or scale matrix.
                    joinMatrixBounds(laidOutFragments, boundsArr);
                    bounds = boundsArr[0];

                    ContentOperator.drawBorder(renderObject, renderContext.getOperators(), operators, bounds.getLLX(), bounds.getLLY(), bounds.getWidth(), bounds.getHeight());
                }
                break;
            case TextBackgroundMode.LogicalLine:
                if (renderObjects.size() > 0)
                {
                    for (int i = renderObjects.size() - 1; i >= 0; i--)
                    {
                        // Earlier per-line borders are removed before new ones are drawn.
                        ContentOperator.removeBorder(renderObjects.get_Item(i), renderContext.getOperators());
                    }
                }

                int colorofframe = 0;

                for (TextFragment fragment : laidOutFragments)
                {
                    if (fragment.getSegments().size() > 0)
                    {
                        if (renderObjects.size() < (colorofframe + 1))
                        {
                            renderObjects.addItem(new ContentState());
                        }

                        ContentOperator[] operators = new ContentOperator[fragment.getSegments().size()];
                        for (int i = 0; i < fragment.getSegments().size(); i++)
                        {
                            operators[i] = fragment.getSegments().get_Item(i + 1).getPhysicalSegment();
                        }

                        // maxWidth ends as the largest segment y and minWidth as the smallest.
                        double maxWidth = Integer.MIN_VALUE;
                        double minWidth = Integer.MAX_VALUE;
                        for (TextSegment segment : fragment.getSegments())
                        {
                            double y = segment.getPosition().getYIndent();

                            if (maxWidth < y)
                            {
                                maxWidth = y;
                            }

                            if (minWidth > y)
                            {
                                minWidth = y;
                            }
                        }

                        maxWidth = maxWidth + maxSegmentHeight(fragment.getSegments());

                        Rectangle bounds = new Rectangle(
                                fragmentBounds.getLLX(),
                                minWidth,
                                fragmentBounds.getURX() - widthReduction,
                                maxWidth);

                        adjustForMatrix(fragment, bounds);
                        ContentOperator.drawBorder(renderObjects.get_Item(colorofframe), renderContext.getOperators(), operators, bounds.getLLX(), bounds.getLLY(), bounds.getWidth(), bounds.getHeight());

                    }
                    // The counter advances even for empty fragments, keeping content states
                    // aligned with fragment order.
                    colorofframe++;
                }
                break;
        }
    }

    /**
     * Tallest text height among the segments; 0 for an empty collection.
     */
    private double maxSegmentHeight(TextSegmentCollection segments)
    {
        double max = 0;

        for (TextSegment segment : segments)
        {
            if (segment.getTextState().getTextHeight() > max)
            {
                max = segment.getTextState().getTextHeight();
            }
        }

        return max;
    }

    /**
     * Acts only when the paragraph matrix is exactly (0, 1, -1, 0), a quarter-turn rotation; needs
     * at least one segment in the fragment.
     */
    private void adjustForMatrix(TextFragment fragment, Rectangle bounds)
    {
        if (matrix == null)
            return;

        if ((Double.compare(matrix.getA(), 0) == 0) && (Double.compare(matrix.getB(), 1) == 0) && (Double.compare(matrix.getC(), -1) == 0) && (Double.compare(matrix.getD(), 0) == 0))
        {
            ContentOperator cont = fragment.getSegments().get_Item(1).getPhysicalSegment();

            // Descent at font size times |text matrix element 3|, or element 2 when element 3 is
            // positive zero.
            double vshift = cont.getGraphicsState().getFont().getDescent(cont.getGraphicsState().getFontSize()
                    * MathHelper.abs(Double.doubleToRawLongBits(cont.getGraphicsState().getTextMatrix().getElements()[3]) != 0L
                    ? cont.getGraphicsState().getTextMatrix().getElements()[3]
                    : cont.getGraphicsState().getTextMatrix().getElements()[2]));
            bounds.setLLY(bounds.getLLY() + vshift);
        }
    }

    /**
     * Grows bgBound[0] by the box of each fragment whose matrix is set and not the identity. Each
     * box is measured text width by 1.1 times the font size, transformed by the matrix without
     * translation and moved to the fragment's lower-left. A null input starts from a zero
     * rectangle at the origin.
     */
    private void joinMatrixBounds(TextFragmentCollection fragments, Rectangle[] bgBound)
    {
        if (bgBound[0] == null)
        {
            bgBound[0] = new Rectangle(0, 0, 0, 0);
        }

        Matrix defaultMatrix = new Matrix();

        for (TextFragment fragment : fragments)
        {
            Matrix matrix = fragment.getTextState().getMatrix();

            if ((matrix == null) || (defaultMatrix.equals(matrix)))
            {
                continue;
            }

            Matrix m = new Matrix(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), 0, 0);
            Rectangle rec = m.transform(new Rectangle(0, 0,
                    fragment.getTextState().measureString(fragment.getText()),
                    fragment.getTextState().getFontSize() * 1.1));

            rec = new Rectangle(rec.getLLX() + fragment.getRectangle().getLLX(),
                    rec.getLLY() + fragment.getRectangle().getLLY(),
                    rec.getURX() + fragment.getRectangle().getLLX(),
                    rec.getURY() + fragment.getRectangle().getLLY());

            bgBound[0] = bgBound[0].join(rec);
        }
    }

    /**
     * Attaches the parser to fragments already laid out and draws render objects at once; segments
     * created by later layouts get physical operators too.
     */
    void attachRenderContext(ContentParser contentParser)
    {
        renderContext = contentParser;
        hasRenderContext = true;
        for (TextFragment fragment : laidOutFragments.getItems())
        {
            fragment.attachSegmenter(contentParser);
        }
        updateRenderObjects();
    }

    /**
     * Physical operators of every laid-out segment, in layout order.
     */
    private ContentOperator[] toRenderArray()
    {
        GenericList result = new GenericList<ContentOperator>();
        for (TextFragment fragment : laidOutFragments.getItems())
        {
            for (TextSegment segment : fragment.getSegments().asList())
            {
                result.addItem(segment.getPhysicalSegment());
            }
        }
        return (ContentOperator[]) result.toArray(new ContentOperator[0]);
    }

    Color getBackgroundColor()
    {
        return backgroundColor;
    }

    
    /**
     * Only the background is redrawn; no relayout happens.
     */
    public void setBackgroundColor(Color value)
    {
        backgroundColor = value;
        if (hasRenderContext)
        {
            updateBackground();
        }
    }

    
    public VerticalAlignment getVerticalAlignment()
    {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment value)
    {
        verticalAlignment = value;
        // Changing the vertical alignment reruns the whole layout.
        relayout();
    }

    
    public float getSubsequentLinesIndent()
    {
        return subsequentIndent;
    }

    public void setSubsequentLinesIndent(float value)
    {
        // Relayouts only for changes of more than 0.01.
        boolean differsFromPrev = !(FontNameChecker.approxEquals(subsequentIndent, value, 0.01));
        subsequentIndent = value;
        if (differsFromPrev)
        {
            relayout();
        }
    }

    
    
    public final float getFirstLineIndent()
    {
        return firstIndent;
    }

    
    public final void setFirstLineIndent(float value)
    {
        boolean differsFromPrev = !(FontNameChecker.approxEquals(firstIndent, value, 0.01));
        firstIndent = value;
        if (differsFromPrev)
        {
            relayout();
        }
    }

    public boolean isJustify()
    {
        return horizontalAlignment == HorizontalAlignment.Justify;
    }

    
    /**
     * Turning justification off sets Left even if Center or Right was set before; no relayout
     * happens.
     */
    public void setJustify(boolean value)
    {
        horizontalAlignment = value ? HorizontalAlignment.Justify : HorizontalAlignment.Left;
    }

    
    
    public HorizontalAlignment getHorizontalAlignment()
    {
        return horizontalAlignment;
    }

    
    public void setHorizontalAlignment(HorizontalAlignment value)
    {
        horizontalAlignment = value;
        relayout();
    }

    boolean isClipOverflow()
    {
        return clipOverflow;
    }

    
    void setClipOverflow(boolean value)
    {
        // Takes effect at the next layout; no relayout happens here.
        clipOverflow = value;
    }

    boolean isAnchorBottom()
    {
        return anchorBottom;
    }

    void setAnchorBottom(boolean value)
    {
        anchorBottom = value;
    }

    
    
    
    public String getHyphenSymbol()
    {
        return hyphenSymbol;
    }

    
    public void setHyphenSymbol(String value)
    {
        hyphenSymbol = value;
    }

    TextFragmentCollection getFragments()
    {
        // A layout deferred during editing runs before the fragments are returned.
        flushPendingLayout();
        return laidOutFragments;
    }

    

    TextFragmentCollection getOverflowFragments()
    {
        flushPendingLayout();
        return overflowFragments;
    }

    
    
    public TextFormattingOptions getFormattingOptions()
    {
        return formattingOptions;
    }

    
    public void setFormattingOptions(TextFormattingOptions value)
    {
        formattingOptions = value;
        relayout();
    }

    
    
    public Position getPosition()
    {
        return position;
    }

    
    public void setPosition(Position value)
    {
        position = value;

        // Rebuild rectangle using the new position and old width/height
        double width = rectangle.getWidth();
        // The rectangle keeps its size and moves to the new position: 500 by 800 at (50, 20)
        // becomes (50, 20, 550, 820).
        double height = rectangle.getHeight();
        rectangle = new Rectangle(position.getXIndent(), position.getYIndent(), position.getXIndent() + width, position.getYIndent() + height);

        relayout();
    }

    /**
     * Code based text rectangle used to render the text content.
     */
    
    public Rectangle getTextRectangle()
    {
        // A deferred layout runs first; null until a layout has run.
        flushPendingLayout();
        return textRectangle;
    }

    /**
     * Paragraph rectangle including margin.
     */
    Rectangle getPaddedRectangle()
    {
        // Text rectangle grown by the margin, cached until the next layout.
        if (paddedRectangle == null)
        {
            paddedRectangle = new Rectangle(getTextRectangle().getLLX() - getMargin().getLeft(),
                    getTextRectangle().getLLY() - getMargin().getBottom(),
                    getTextRectangle().getURX() + getMargin().getRight(),
                    getTextRectangle().getURY() + getMargin().getTop());
        }
        return paddedRectangle;
    }

    
    
    public Rectangle getRectangle()
    {
        return rectangle;
    }

    /**
     * Specifies rectangle inside pdf page to place paragraph inside.
     *
     * @param value
     */
    public void setRectangle(Rectangle value)
    {
        rectangle = value;
        // The position follows the rectangle's lower-left corner.
        position = new Position(rectangle.getLLX(), rectangle.getLLY());
        relayout();
    }

    
    
    public MarginInfo getMargin()
    {
        return margin;
    }

    
    public void setMargin(MarginInfo value)
    {
        margin = value;
        relayout();
    }

    public double getRotation()
    {
        return rotation;
    }

    public void setRotation(double value)
    {
        rotation = value;
        // Normalises into [0, 360): -90 becomes 270 and 450 becomes 90; no relayout happens.
        rotation = ((rotation % 360) + 360) % 360;
    }

    private void clearCachedRectangles()
    {
        paddedRectangle = null;
        contentRectangle = null;
        contentPosition = null;
    }

    private Rectangle getContentRectangle()
    {
        if (contentRectangle == null)
        {
            // Insets the rectangle by the margins: (0, 0, 500, 800) with margins of 10 gives (10,
            // 10, 490, 790).
            contentRectangle = new Rectangle(getRectangle().getLLX() + getMargin().getLeft(),
                    getRectangle().getLLY() + getMargin().getBottom(),
                    getRectangle().getURX() - getMargin().getRight(),
                    getRectangle().getURY() - getMargin().getTop());
        }
        return contentRectangle;
    }

    private Position getContentPosition()
    {
        if (contentPosition == null)
        {
            // Position moved by the left and bottom margins.
            contentPosition = new Position(getPosition().getXIndent() + getMargin().getLeft(),
                    getPosition().getYIndent() + getMargin().getBottom());
        }
        return contentPosition;
    }

    final TextSegment getLastSegment()
    {
        // Needs at least one laid-out fragment with a segment; a deferred layout runs first.
        TextSegmentCollection segments = getFragments().get_Item(getFragments().size()).getSegments();
        return segments.get_Item(segments.size());
    }

    double getLastLineHeight()
    {
        double result = 0;
        TextFragment fragment = getFragments().get_Item(getFragments().size());
        for (int i = 1; i <= fragment.getSegments().size(); i++)
        {
            // Each segment's rectangle height plus its own line spacing; the largest wins.
            double lineHeight = fragment.getSegments().get_Item(i).getRectangle().getHeight()
                    + fragment.getSegments().get_Item(i).getTextState().getLineSpacing();
            if (lineHeight > result)
            {
                result = lineHeight;
            }
        }
        return result;
    }

    /**
     * Starts with a 500 by 800 rectangle at the origin, an empty margin and formatting options
     * built from 0; no layout runs until the first change.
     */
    public TextParagraph()
    {
        hasRenderContext = false;
        laidOutFragments = new TextFragmentCollection();
        overflowFragments = new TextFragmentCollection();
        sourceFragments = new TextFragmentCollection();
        setLineSpacings(new HashDictionary<Integer, Float>());

        formattingOptions = new TextFormattingOptions(0);
        position = new Position(0, 0);
        rectangle = new Rectangle(0, 0, 500, 800);

        margin = new MarginInfo();
    }

    public void beginEdit()
    {
        // Until endEdit, unforced layouts are only counted.
        inEdit = true;
    }

    public void endEdit()
    {
        if (!inEdit)
            return;

        inEdit = false;
        // One relayout covers all the changes made while editing.
        if (pendingUpdates > 0)
        {
            relayout();
        }
    }

    
    public void appendLine(String text)
    {
        appendLine(text, 0);
    }

    
    public void appendLine(String text, float spacingBefore)
    {
        TextState textState = new TextState();
        // Uses the default font and size of TextStamp.
        textState.setFont(TextStamp.getDefaultFont());
        textState.setFontSize(TextStamp.getDefaultFontSize());
        appendLine(text, textState, spacingBefore);
    }

    
    public void appendLine(String text, TextState textState)
    {
        appendLine(text, textState, 0);
    }

    
    public void appendLine(String text, TextState textState, float spacingBefore)
    {
        // Only "\r\n" sends text to appendLines here; lone "\r" or "\n" stay inside one line.
        if (StringHelper.contains(text, "\r\n"))
        {
            appendLines(text, textState, spacingBefore);
        }
        // if default font or custom font supports text rendering proceed as usual
        else if (FontResolver.canRenderText(textState.getFont().getIFont(), text) ||
                TextClassifier.isExemptFromFallback(text))
        {
            // Reached when the font can render the text or the text is exempt from fallback.
            TextFragment fragment = new TextFragment(text);
            TextFragmentState fragmentState = TypeHelper.asType(textState, TextFragmentState.class);
            if (fragmentState != null && fragmentState.getTabStops() != null)
            {
                // A TextFragmentState with tab stops produces a tab-aware fragment instead.
                fragment = new TextFragment(fragmentState.getTabStops());
                fragment.setText(text);
            }
            fragment.getTextState().applyChangesFrom(textState);
            sourceFragments.add(fragment);
            // Each appended line adds an end-of-line label.
            getLineMarkers().addItem(getLineMarkers().size() + 1, "end of the line");
            synchronized (syncRoot)
            {
                // Spacing is stored under the new fragment's zero-based index.
                getLineSpacings().set_Item(sourceFragments.size() - 1, spacingBefore);
            }
            relayout();
        }
        else
        {
            // Otherwise the text is split into runs of fonts that can render it.
            appendFontFallback(text, textState);
        }
    }

    
    public void appendLine(TextFragment fragment)
    {
        appendLine(fragment, fragment.getTextState(), 0);
    }

    
    public void appendLine(TextFragment fragment, TextState textState)
    {
        appendLine(fragment, textState, 0);
    }

    
    public void appendLine(TextFragment fragment, TextState textState, float spacingBefore)
    {
        if ((StringHelper.contains(fragment.getText(), "\r\n") || StringHelper.contains(fragment.getText(), "\r") || StringHelper.contains(fragment.getText(), "\n")))
        {
            // Any line break sends the fragment to appendFragmentLines.
            appendFragmentLines(fragment, textState, spacingBefore);
        }
        else
        {
            appendFragment(fragment, textState, spacingBefore);
        }
    }

    
    private void appendFragment(TextFragment fragment, TextState textState, float spacingBefore)
    {
        TextFragment fragmentToAppend = fragment;

        // If another text state is given - copy its properties.
        if (fragmentToAppend.getTextState() != textState)
        {
            // Copies the given state onto the caller's own fragment state when they are different
            // objects.
            fragmentToAppend.getTextState().applyChangesFrom(textState);
        }

        TextFragmentState fragmentState = TypeHelper.asType(textState, TextFragmentState.class);
        if (fragmentState != null && fragmentState.getTabStops() != null)
        {
            // Tab stops need a new tab-aware fragment, which receives the text and state.
            fragmentToAppend = new TextFragment(fragmentState.getTabStops());
            fragmentToAppend.setText(fragment.getText());
            fragmentToAppend.getTextState().applyChangesFrom(textState);
        }
        // Store to the original source list for later usage
        sourceFragments.add(fragmentToAppend);

        getLineMarkers().addItem(getLineMarkers().size() + 1, "end of the line");
        synchronized (syncRoot)
        {
            getLineSpacings().set_Item(sourceFragments.size() - 1, spacingBefore);
        }
        relayout();
    }

    /**
     * Add text with new line modifiers, generates new lines as necessary
     *
     * @param text
     * @param textState
     * @param spacingBefore
     */
    private void appendLines(String text, TextState textState, float spacingBefore)
    {
        // Each piece becomes its own line through appendLine, then its label is set: "a\r\nb" with
        // no markers yet gets a new-line label at key 1 and an end-of-line label at key 2.
        String[] lines = StringHelper.split(text, new String[]{"\r\n", "\r", "\n"}, 0);
        int offset = getLineMarkers().size(); // added lines count
        for (int i = 0; i < lines.length; i++)
        {
            String l = lines[i];
            appendLine(l, textState, spacingBefore);
            int lineMarker = offset + i + 1;
            String message =
                    i == lines.length - 1 ? "end of the line" : "new line marker detected";
            if (!getLineMarkers().containsKey(lineMarker))
            {
                getLineMarkers().addItem(lineMarker, message);
            }
            else
            {
                getLineMarkers().set_Item(lineMarker, message);
            }
        }
    }

    /**
     * Use when text fragment has new line modifiers, generates new text fragments as necessary
     *
     * @param fragment
     * @param textState
     * @param spacingBefore
     */
    private void appendFragmentLines(TextFragment fragment, TextState textState, float spacingBefore)
    {
        // Rebuilds the fragment line by line: segments without breaks join the current line, and
        // each break inside a segment closes the current line and opens a new one with the source
        // fragment's state and marked-content properties.
        int lineMarker = getLineMarkers().size() + 1;
        TextFragment newFragment = new TextFragment();
        newFragment.getTextState().applyChangesFrom(fragment.getTextState());
        newFragment.setMarkedContentProperties(fragment.getMarkedContentName(), fragment.getMarkedContentId());
        for (TextSegment seg : fragment.getSegments())
        {
            String[] lines = StringHelper.split(seg.getText(), new String[]{"\r\n", "\r", "\n"}, 0);
            if (lines.length < 2)
            {
                // Segments without a line break are carried over as they are.
                newFragment.getSegments().add(seg);
                continue;
            }

            for (int j = 0; j < lines.length; j++)
            {
                String l = lines[j];
                TextState lineState = new TextState();
                lineState.applyChangesFrom(seg.getTextState());
                TextSegment newSeg = new TextSegment(l);
                newSeg.getTextState().applyChangesFrom(lineState);
                // Each line keeps the segment's marked content (its tag and id), as the segment had it.
                newSeg.setPartId(seg.getPartId());
                newSeg.setLayoutIndex(seg.getLayoutIndex());
                newFragment.getSegments().add(newSeg);

                // no line break at this point
                if (j == lines.length - 1)
                {
                    continue;
                }

                // Every piece but the last closes the current line.
                appendFragmentChecked(newFragment, textState, spacingBefore);
                newFragment = new TextFragment();
                newFragment.getTextState().applyChangesFrom(fragment.getTextState());
                newFragment.setMarkedContentProperties(fragment.getMarkedContentName(), fragment.getMarkedContentId());
                String message =
                        "new line marker detected";
                if (!getLineMarkers().containsKey(lineMarker))
                {
                    getLineMarkers().addItem(lineMarker, message);
                }
                else
                {
                    getLineMarkers().set_Item(lineMarker, message);
                }
                lineMarker++;
            }
        }
        // The final line, possibly empty, is appended last.
        appendFragmentChecked(newFragment, textState, spacingBefore);
        String message =
                "end of the line";
        if (!getLineMarkers().containsKey(lineMarker))
        {
            getLineMarkers().addItem(lineMarker, message);
        }
        else
        {
            getLineMarkers().set_Item(lineMarker, message);
        }
    }

    /**
     * Empty text appends an empty line through the default-font appendLine. Otherwise, if a
     * non-empty segment's font cannot render it and the fragment's text is not exempt, the whole
     * text goes through appendFontFallback with a default-font state instead.
     */
    private void appendFragmentChecked(TextFragment fragment, TextState textState, float spacingBefore)
    {
        if (StringHelper.isNullOrEmpty(fragment.getText()))
        {
            appendLine(StringHelper.Empty);
        }
        else
        {
            boolean fallbackFound = false;
            for (TextSegment s : fragment.getSegments())
            {
                if (StringHelper.isNullOrEmpty(s.getText()) ||
                        FontResolver.canRenderText(s.getTextState().getFont().getIFont(), s.getText()) ||
                        TextClassifier.isExemptFromFallback(fragment.getText()))
                {
                    continue;
                }

                fallbackFound = true;
                TextState fallbackState = new TextState();
                fallbackState.setFont(TextStamp.getDefaultFont());
                fallbackState.setFontSize(TextStamp.getDefaultFontSize());
                appendFontFallback(fragment.getText(), fallbackState);
                break;
            }

            if (!fallbackFound)
            {
                appendFragment(fragment, textState, spacingBefore);
            }
        }
    }

    /**
     * Calculates set of font runs and their styles for given text to render.
     *
     * @param text
     * @param textState
     */
    private void appendFontFallback(String text, TextState textState)
    {
        // Splits the text into runs, each a segment with a copy of the state using the run's font;
        // start and end indices are inclusive, so start 3 and end 5 take 3 characters. The result
        // is appended with no extra spacing.
        List<FontResolver.FontRun> runs = FontResolver.splitIntoRuns(textState.getFont().getIFont(), text);

        TextFragment resultFragment = new TextFragment();
        for (FontResolver.FontRun run : runs)
        {
            TextState ts = new TextState();
            ts.applyChangesFrom(textState);
            ts.setFont(new Font(run.getFont())); // set fallback font

            TextSegment seg = new TextSegment();
            seg.setText(StringHelper.substring(run.getText(), run.getStartIndex(),
                    run.getEndIndex() - run.getStartIndex() + 1));
            seg.setTextState(ts);
            resultFragment.getSegments().add(seg);
        }
        appendFragment(resultFragment, resultFragment.getTextState(), 0);
    }

    void removeFragment(int index)
    {
        // Indices are 1-based: valid from 1 to the fragment count.
        if (index <= 0 || index > sourceFragments.size())
            throw new ArgumentOutOfRangeException3("Invalid index: index should be in the range [1..n] where n equals to the text fragments count.");
        sourceFragments.removeAt(index);
        relayout();
    }

    
    
    Matrix getMatrix()
    {
        return matrix;
    }

    
    public void setMatrix(Matrix value)
    {
        matrix = value;
        // No relayout happens; the new matrix is read when backgrounds and borders are next drawn.
        notifyMatrixChanged();
    }

    boolean isOldCodeCompatibilityMode()
    {
        return oldCodeCompatibilityMode;
    }

    
    public void setOldCodeCompatibilityMode(boolean value)
    {
        // Takes effect at the next layout.
        oldCodeCompatibilityMode = value;
    }

    int getBackgroundMode()
    {
        return backgroundMode;
    }

    
    public void setBackgroundMode(int value)
    {
        // Takes effect when render objects are next redrawn.
        backgroundMode = value;
    }

    ContentState getRenderObject()
    {
        return renderObject;
    }

    
    void setRenderObject(ContentState value)
    {
        renderObject = value;
    }

    GenericList<ContentState> getRenderObjects()
    {
        return renderObjects;
    }

    
    void setRenderObjects(GenericList<ContentState> value)
    {
        renderObjects = value;
    }

    
    HashDictionary<Integer, String> getLineMarkers()
    {
        return lineMarkers;
    }

    private boolean endsWithSpace(TextSegmentCollection cutFragment)
    {
        // False for an empty collection or an empty last segment; otherwise true when the last
        // character is whitespace.
        if (cutFragment.size() == 0)
        {
            return false;
        }

        TextSegment segment = cutFragment.get_Item(cutFragment.size());
        if (StringHelper.isNullOrEmpty(segment.getText()))
        {
            return false;
        }

        return CharHelper.isWhiteSpace(segment.getText().charAt(segment.getText().length() - 1));
    }

    private static String emptyText(TextFragment fragment)
    {
        return new TextBuilder2().toString();
    }

    /**
     * Needs at least one segment in the fragment. Existing segments move right by the new
     * segment's width and it takes the old first position: width 20 and first x 100 put the new
     * one at 100 and the old one at 120.
     */
    final void insertSegmentFirst(TextFragment fragment, TextSegment segment)
    {
        segment.setPartId(getContentTag());
        segment.setLayoutIndex(getContentId());
        if (hasRenderContext)
        {
            segment.refreshFromPhysical(renderContext.getTextProcessor().appendTextOperator(segment.getTextState().getFont(),
                    renderContext.getTextProcessor().isLightweight()));
        }

        double width = segment.getRectangle().getWidth();
        Position oldPosition = fragment.getSegments().get_Item(1).getPosition();
        for (TextSegment curSegment : fragment.getSegments().asList())
        {
            curSegment.setPosition(new Position(curSegment.getPosition().getXIndent() + width,
                    curSegment.getPosition().getYIndent()));
        }

        // adjust segments position
        segment.setPosition(oldPosition);
        fragment.getSegments().insert(1, segment);
    }

    /**
     * Places the new segment at the last segment's right edge on the same y; needs at least one
     * existing segment.
     */
    final void appendSegment(TextFragment fragment, TextSegment segment)
    {
        segment.setPartId(getContentTag());
        segment.setLayoutIndex(getContentId());
        if (hasRenderContext)
        {
            segment.refreshFromPhysical(renderContext.getTextProcessor().appendTextOperator(segment.getTextState().getFont(),
                    renderContext.getTextProcessor().isLightweight()));
        }
        TextSegment oldSegment = fragment.getSegments().get_Item(fragment.getSegments().size());
        segment.setPosition(new Position(oldSegment.getRectangle().getURX(), oldSegment.getPosition().getYIndent()));
        fragment.getSegments().add(segment);
    }

    /**
     * One word of a justified line: its text, its summed character widths and the segment whose
     * state and tags the rebuilt word segment takes.
     */
    private class WordItem implements LineItem
    {

        private String text;
        private int index;
        private int length;
        
        
        private TextSegment segment;

        public TextSegment getSegment()
        {
            return segment;
        }

        public void setSegment(TextSegment value)
        {
            segment = value;
        }

        
        private double width;

        public double getWidth()
        {
            return width;
        }

        public void setWidth(double value)
        {
            width = value;
        }

        
        private double spacing;

        public double getSpacing()
        {
            return spacing;
        }

        public void setSpacing(double value)
        {
            spacing = value;
        }

        public WordItem()
        {
            setText(StringHelper.Empty);
            setWidth(0);
        }

        
        public String getText()
        {
            return text;
        }

        public void setText(String value)
        {
            text = value;
        }

        
        public int getIndex()
        {
            return index;
        }

        public void setIndex(int value)
        {
            index = value;
        }

        
        public int getLength()
        {
            return length;
        }

        public void setLength(int value)
        {
            length = value;
        }
    }

    /**
     * One whitespace character of a justified line, with the width of a plain space in its
     * segment's state.
     */
    private static class SpaceItem implements LineItem
    {

        
        
        private TextSegment segment;

        public TextSegment getSegment()
        {
            return segment;
        }

        public void setSegment(TextSegment value)
        {
            segment = value;
        }

        private double width;

        
        public double getWidth()
        {
            return width;
        }

        public void setWidth(double value)
        {
            width = value;
        }
    }

    /**
     * Marker type that lets words and spaces share one ordered list in placeJustified.
     */
    private interface LineItem
    {
    }

    /**
     * Integer constants for backgroundMode, registered with names: WholeParagraph draws one border
     * and background, LogicalLine one per laid-out fragment.
     */
    public static final class TextBackgroundMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
    {
        static
        {
            com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(TextBackgroundMode.class, Integer.class) {
                {
                    addValue("WholeParagraph", 0L);
                    addValue("LogicalLine", 1L);
                }
            });
        }
        
        
        
        public static final int WholeParagraph = 0;
        
        
        public static final int LogicalLine = 1;

        private TextBackgroundMode()
        {
        }
    }
}
