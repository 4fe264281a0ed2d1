/*
 * Lays out a single character of a text line element as a TextSegment and supplies line items for
 * it. initialize resolves the font, line metrics, glyph index and borders and builds the segment.
 * layoutLines makes the first item list, processNode marks the state broken on a node's repeat
 * visit, and continueLayout makes the items for later passes, adding a line-break entry once
 * broken. Each producer sets the finished flag, and isDone reads and then clears it.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.FontNames.TextLineElement;
import com.aspose.python.pdf.TextSegment;
import com.aspose.python.pdf.internal.boxmodel.PropertyKey;
import com.aspose.python.pdf.internal.edges.BorderWidths;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.fonts.FontInfoFactory;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.EmptyPlaceholder;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.SimpleEdge;
import com.aspose.python.pdf.internal.linemetrics.LineMetrics;
import com.aspose.python.pdf.internal.linemetrics.LineMetricsFactory;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.text.SpaceChars;

/// Оформление отдельной строки текста
public class TextLineLayout extends ElementLayout
{
    private FontInfo fontInfo;
    private BorderWidths borderInfo = null;

    public TextLineLayout(TextLineElement element)
    {
        super(element);
    }

    @Override
    public void initialize()
    {
        TextLineElement el = (TextLineElement)element;
        // fontInfo, lineStyle and glyphIndex set here are required by layoutLines and
        // continueLayout, so initialize must run first.
        fontInfo = FontInfoFactory.create(el, this);
        lineStyle = LineMetricsFactory.forStyle(el.getLineStyle()).getMetrics();
        glyphIndex = el.getGlyphResolver().resolve(fontInfo);
        borderInfo = el.getBorders();
        applyBorders(borderInfo);

        TextSegment result = createSegment(el);
        // Offsetting by the ascent puts the glyph's baseline below the segment top.
        result.setBaselineOffset(fontInfo.getAscent());
        setContent(result);

    }

    private TextSegment createSegment(TextLineElement el)
    {
        TextSegment segment = new TextSegment();
        char ch = el.getCharacter();
        int glyph = fontInfo.getGlyphIndex(ch);
        int code = el.getCharCode();
        //If this is a x-space character (but is not bidilevel control char) then render space with stretching
        if (SpaceChars.isSpace(ch))
        {
            // Control space characters yield an empty segment; other spaces are added as
            // stretchable space with their own width.
            if (!SpaceChars.isControl(ch))
                //this is space-filler
                segment.addSpace(ch, glyph, SpaceChars.getSpaceWidth(ch), 0, code);
        }
        else
            segment.addText(CharHelper.charToString(ch), glyph, null, code >= 0 ? new int[]{code} : null, (int[][]) null, 0);
        //copy some desired properties
        BorderRenderer.copyProperty(segment, el.getColor());
        BorderRenderer.copyProperty(segment, el.getOpacity());
        BorderRenderer.copyFlags(segment, el.getVisibility());
        BorderRenderer.copyProperty(segment, el.getFontStyle());
        BorderRenderer.copyProperty(segment, el.getFontWeight());
        return segment;
    }

    private LineMetrics lineStyle;
    private int glyphIndex;

    @Override
    public GenericList<LayoutNode> layoutLines(BoxContext context, int width)
    {
        result = createResult(context);
        Edge items = new SimpleEdge();
        // With no result, the layout is marked finished and null tells the caller there are no
        // lines.
        if (result == null)
        {
            setFinished(true);
            return null;
        }
        TextLineElement element = (TextLineElement)this.element;
        LineMetrics strutMetrics = LineMetrics.fromFont(result.getFont());
        // Height is ascent minus descent.
        result.setHeight(fontInfo.getAscent() - fontInfo.getDescent());
        BorderRenderer.copyProperty(result, fontInfo);
        result.setProperty(PropertyKey.DIRECTION, element.getDirection().getValue());
        lineContext = new LineContext(fontInfo, fontInfo.getStyle(), element.getLineHeight(), element.getLineCap(), element.getWordSpacing(), element.getTextIndent(), context.isFirstLine());
        addLeadingSpacing(items);
        state = new LayoutState((short)0, strutMetrics, false, lineContext);
        // A simple line style needs one line item. Otherwise a filler entry, a float entry and a
        // zero-height line item flagged true follow the first item.
        if (lineStyle.isSimple())
        {
            items.addItem(new LineItem(state.metrics.getHeight(), state.context, wrap(new EmptyPlaceholder(this, 0)), false));
        }
        else
        {
            items.addItem(new LineItem(state.metrics.getHeight(), state.context, wrap(new EmptyPlaceholder(this, 0)), false));
            items.addItem(new ArrayEntry(0, FillerItem.NONE, false, new EmptyPlaceholder(this, -1), true));
            items.addItem(new FloatEntry(0, 0, 0, new EmptyPlaceholder(this, -1), true));
            items.addItem(new LineItem(0, null, wrap(new EmptyPlaceholder(this, -1)), true));
        }
        addTrailingSpacing(items);
        GenericList result = new GenericList<>();
        result.addItem(items);
        setFinished(true);
        return result;
    }

    @Override
    public String getText(Element2 element)
    {
        return ((TextSegment)result).getText();
    }

    @Override
    public void processNode(Element2 element, NodeState nodeState)
    {
        // A node already at stage 1 is being visited again, so the state is marked broken and the
        // layout finished.
        if (nodeState.getStage() == 1)
        {
            state.broken = true;
            finished = true;
        }
        nodeState.setStage(1);
    }

    @Override
    public boolean isDone(GenericList<LayoutNode> result)
    {
        // Reading clears the flag, so a second call returns false unless a producer sets it again.
        boolean done = finished;
        setFinished(false);
        return done;
    }

    @Override
    public GenericList<LayoutNode> continueLayout(GenericList<LayoutNode> result, int width)
    {
        // Content of its own means nothing further is produced.
        if (hasOwnContent())
            return null;
        GenericList resultItems = new GenericList<>();
        addLeadingSpacing(resultItems);
        // A line count of zero is handled like a simple style.
        if (lineStyle.isSimple() || state.lineCount == 0)
        {
            resultItems.addItem(new LineItem(state.metrics.getHeight(), state.context, wrap(new EmptyPlaceholder(this, 0)), false));
            if (state.broken)
                resultItems.addItem(new ArrayEntry(glyphIndex, ArrayEntry.LINE_BREAK, true, new EmptyPlaceholder(this, -1), false));
        }
        else {
            // Height shrinks by one line-style height per counted line, e.g. metrics height 20,
            // two lines and style height 3 give 14.
            resultItems.addItem(new LineItem(state.metrics.getHeight() - (state.lineCount) * lineStyle.getHeight(), state.context, wrap(new EmptyPlaceholder(this, 0)), false));
            resultItems.addItem(new ArrayEntry(0, FillerItem.NONE, false, new EmptyPlaceholder(this, -1), true));
            resultItems.addItem(new FloatEntry(lineStyle.getSpacing(state.lineCount), new EmptyPlaceholder(this, -1), true));
            resultItems.addItem(new LineItem(0, null, wrap(new EmptyPlaceholder(this, -1)), true));
            if (state.broken)
                resultItems.addItem(new ArrayEntry(glyphIndex, ArrayEntry.LINE_BREAK, true, new EmptyPlaceholder(this, -1), false));
        }
        addTrailingSpacing(resultItems);
        setFinished(true);
        return resultItems;
    }
}
