/*
 * Builds one layout element for the current token of a LayoutContext and wraps it in a short item
 * sequence for line layout. initLayout creates the measuring font and must run before a token of
 * type 35 is built, because that branch measures a glyph with it. layoutLine calls buildElement,
 * fixes the bounds from the context's region range, lays the element out and emits a start marker,
 * a styled item, a space marker, a visitor and a closing styled item. layoutRemaining emits the
 * same sequence from the style and bounds that layoutLine saved. For token type 158 a nested
 * LineBreaker lays the inner content into a group, and layoutInto later replays the lines it
 * stored.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.boxes.Element;
import com.aspose.python.pdf.internal.boxes.GlyphRun;
import com.aspose.python.pdf.internal.boxes.Group;
import com.aspose.python.pdf.internal.boxes.Spacer;
import com.aspose.python.pdf.internal.boxes.TextElement;
import com.aspose.python.pdf.internal.boxmodel.Box;
import com.aspose.python.pdf.internal.boxmodel.Operator2;
import com.aspose.python.pdf.internal.fonts.FontFactory;
import com.aspose.python.pdf.internal.fonts.FontHandle;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.formatting.LayoutContext;
import com.aspose.python.pdf.internal.formatting.StyledNode;
import com.aspose.python.pdf.internal.geometry.ScaleInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.items.LayoutItem;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.ItemList;
import com.aspose.python.pdf.internal.layout6.ItemSequence;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.RegionProcessor;
import com.aspose.python.pdf.internal.layout6.Size2;
import com.aspose.python.pdf.internal.layout6.SpaceMarker;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.nodes.NodeInfo;
import com.aspose.python.pdf.internal.borders.Border2;

public class ContentLayoutBuilder extends LayoutBuilderBase {
    /**
     * Supplies the token, measures, font state and region ranges that every build and bounds step
     * reads.
     */
    private LayoutContext layoutContext;

    /**
     * Created in initLayout and null until then; the token-35 branch measures and styles its glyph
     * with it.
     */
    private FontInfo textMeasure = null;

    /**
     * Set only by the token-158 branch of buildTextElement; layoutInto replays this whole list, so
     * it needs that branch to have run first.
     */
    private GenericList<LayoutItem> pendingLines = null;

    /**
     * Created and attached in the token-158 branch; layoutInto reuses this same breaker to lay out
     * the stored lines.
     */
    private LineBreaker lineBreaker = null;

    /**
     * Written by computeBounds as the line start minus the current spacing, and returned by
     * getOffset.
     */
    private int currentOffset = 0;

    private static final int INITIAL_LENGTH = 116250;

    @Override
    protected ScaleInfo getBounds(int lineStartOffset) {
        return this.computeBounds(lineStartOffset);
    }

    /**
     * Resolves the min, optimum and max of the region range against this builder, each reduced by
     * the spacing from spacingCalc (0 when there is none), and returns them in that order.
     * Example: line start 100, spacing 10, range 50/80/120 gives offset 90 and bounds 40/70/110.
     * The offset is stored before the range values are resolved.
     */
    private ScaleInfo computeBounds(int lineStartOffset) {
        int spacingValue = 0;
        if (this.spacingCalc != null) {
            spacingValue = this.spacingCalc.computeSpacing(false, this);
        }
        setOffset(lineStartOffset - spacingValue);
        int textLeft = this.layoutContext.getRegion().getOptimum(this).getValue().resolve(this) -
                spacingValue;
        return ScaleInfo.of(this.layoutContext.getRegion().getMin(this).getValue().resolve(this) -
                spacingValue, textLeft, this.layoutContext.getRegion().getMax(this).getValue().resolve(this) -
                spacingValue);
    }

    @Override
    public int getOffset() {
        return currentOffset;
    }

    private void setOffset(int offset) {
        currentOffset = offset;
    }

    public ContentLayoutBuilder(LayoutContext context) {
        super(context);
        this.layoutContext = context;
    }

    @Override
    public void initLayout() {
        // Only the first resolved font handle is used, sized by the font state's metrics resolved
        // against this builder.
        FontFactory factory = this.layoutContext.getFontSettings().getFontFactory();
        FontHandle[] fonts = this.layoutContext.getFontState().resolveFonts(factory);
        this.textMeasure = factory.createFont(fonts[0],
                this.layoutContext.getFontState().metrics.resolve(this), fonts[0].getName());
        initFrame(this.layoutContext.getFrame());
    }

    @Override
    public Element buildElement(LayoutState state) {
        return buildTextElement(state);
    }

    /**
     * Chooses the element by token type; any other type leaves the outcome null, which still
     * reaches applyProperties and makes layoutLine finish without items.
     */
    private Element buildTextElement(LayoutState state) {
        Element outcome = null;
        // A negative index means no position, so each branch sets a position only when the hint is
        // zero or more.
        int positionHint = layoutContext.getIndex();

        // Token 123 gives a text element carrying the token value as its code, or a spacer when
        // the value is 95; both take the measure as size and the context name as a property.
        if (layoutContext.getTokenType() == 123) {
            if (layoutContext.getTokenValue() != 95) {
                TextElement textElement = new TextElement();
                textElement.setCode(layoutContext.getTokenValue());
                textElement.setLength(layoutContext.getMeasure().resolve(this));
                outcome = textElement;
            } else {
                outcome = new Spacer();
                if (positionHint >= 0) {
                    outcome.setPosition(positionHint);
                }
            }
            outcome.setSize(layoutContext.getMeasure().resolve(this));
            outcome.setProperty(Operator2.PROPERTY_NAME,
                    TypeHelper.wrap(layoutContext.getName()));
            if (positionHint >= 0) {
                outcome.setPosition(positionHint);
            }
        } else if (layoutContext.getTokenType() == 134) {
            // Token 134 gives only a spacer of the measured size.
            outcome = new Spacer();
            outcome.setSize(layoutContext.getMeasure().resolve(this));
            if (positionHint >= 0) {
                outcome.setPosition(positionHint);
            }
        } else if (layoutContext.getTokenType() == 35) {
            // a single '.' glyph, padded by a spacer up to the required height
            GlyphRun textMark = new GlyphRun();
            int dotCode = 0x2E;
            // The glyph's advance width is also used as its height and depth, so the mark is a
            // square of that size.
            int markWidth = textMeasure.measure((char) dotCode);
            int[] offsetArray = positionHint < 0 ? null : new int[] { positionHint };
            textMark.setGlyphs(
                    StringHelper.concat(new Object[] { StringHelper.EMPTY,
                            TypeHelper.wrap(Character.valueOf((char) dotCode)) }), markWidth, null,
                    offsetArray, (int[][])null,
                    0);
            textMark.setWidthMetric(markWidth);
            textMark.setHeightMetric(markWidth);
            textMark.setDepthMetric(markWidth);
            ContentWriter.applyFont(textMark, textMeasure);
            textMark.setProperty(Operator2.PROPERTY_NAME,
                    TypeHelper.wrap(layoutContext.getName()));
            // When the height measure exceeds the glyph width, a spacer fills the difference and
            // the group length grows to the height. Example: glyph 500, height 800 gives a 300
            // spacer and length 800; height 400 adds no spacer and keeps 500.
            Spacer markSpacer = null;
            int markerHeight = layoutContext.getHeightMeasure().resolve(this);
            if (markerHeight > markWidth) {
                markSpacer = new Spacer();
                markSpacer.setExtent(markerHeight - markWidth);
                if (positionHint >= 0) {
                    markSpacer.setPosition(positionHint);
                }
                markWidth = markerHeight;
            }
            Group markerGroup = new Group();
            markerGroup.setLength(markWidth);
            markerGroup.addChild((Box) textMark);
            if (markSpacer != null) {
                markerGroup.addChild((Box) markSpacer);
            }
            // The group's size is the glyph's end x, not the padded length set above.
            markerGroup.setSize(textMark.getEndX());
            outcome = markerGroup;
        } else if (layoutContext.getTokenType() == 158) {
            // Without a pending value an event is reported and null is returned, so layoutLine
            // marks the builder finished and yields no items.
            if (layoutContext.getPendingValue() == null) {
                EventReporter.getInstance(getInfo().getPage().getDocument())
                        .report(this, getInfo().getContext());
                return null;
            }

            currentLine = null;

            // the content is laid out by a nested line breaker into this group
            Group textGroup = new Group();
            lineBreaker = new LineBreaker(textGroup, this);
            attach(lineBreaker);
            Spacing spacing = new Spacing(layoutContext);
            lineBreaker.setSpacing(spacing);
            spacing.initialize();
            // The nested layout starts from a new state at index 0 built on the caller's state,
            // with the caller's flags copied over.
            LayoutState currentState = new LayoutState(0, state);
            currentState.setFlags(state.getFlags());
            pendingLines = lineBreaker.breakLines(currentState,
                    0);
            // A nonzero remaining offset yields the group padded to at least the height measure;
            // zero falls back to a measured spacer placed at the context's offset state. Example:
            // offset 600 and height 900 append a 300 spacer and set length 900.
            int baseline = lineBreaker.getRemainingOffset();

            if (baseline != 0) {
                Spacer baselineSpacer = null;
                if (layoutContext.getHeightMeasure().resolve(this) > baseline) {
                    baselineSpacer = new Spacer();
                    baselineSpacer.setExtent(layoutContext.getHeightMeasure().resolve(this) - baseline);
                    if (positionHint >= 0) {
                        baselineSpacer.setPosition(positionHint);
                    }
                    baseline = layoutContext.getHeightMeasure().resolve(this);
                }

                textGroup.setLength(baseline);
                if (baselineSpacer != null) {
                    textGroup.addChild((Box) baselineSpacer);
                }
                outcome = textGroup;
            } else {
                outcome = new Spacer();
                outcome.setSize(layoutContext.getMeasure().resolve(this));
                outcome.setPosition(layoutContext.getOffsetState());
            }
        }
        ContentWriter.applyProperties(outcome, layoutContext.getLayoutProperties());
        return outcome;
    }

    @Override
    public <T> void layoutInto(ElementEnumerator<T> enumerator, LayoutState state) {
        if (layoutContext.getTokenType() != 158) {
            super.layoutInto(enumerator, state);
        } else {
            beginLayout();
            layoutElement(currentElement, state);

            if (spacingCalc != null) {
                ContentWriter.writeTextMetrics(currentElement, spacingCalc, false, false, this);
                ContentWriter.writeTextObjectOffsets(currentElement, spacingCalc, this);
            }

            RegionProcessor<LayoutItem> region = new RegionProcessor<LayoutItem>(pendingLines, 0,
                    pendingLines.size());
            lineBreaker.layoutRegion(region, state);
            writer.emit(currentElement);

            while (enumerator.hasNext()) {
                enumerator.next();
            }
        }
    }

    @Override
    public GenericList<LayoutItem> layoutLine(LayoutState state, int currentItem) {
        currentElement = buildElement(state);
        ItemSequence items = new ItemList();

        if (currentElement == null) {

            setFinished(true);
            return null;
        }

        style = new TextStyle(currentElement.getFont(), layoutContext.getFontSize(),
                layoutContext.getCharSpacing(), layoutContext.getWordSpacing(),
                layoutContext.getHorizontalScale(), state.getFlags());

        // For a token-158 group, its flags replace the optimum when they lie above the min and at
        // most the max. Example: bounds 0/100/200 with flags 150 become 0/150/200; flags 250 leave
        // them unchanged.
        ScaleInfo rectBounds = this.getBounds(state.getIndex());
        if ((layoutContext.getTokenType() == 158) &&
                (currentElement instanceof Group)) {
            int elementFlags = ((Group)currentElement).getFlags();
            if ((rectBounds.getMin() < elementFlags) && (elementFlags <= rectBounds.getMax())) {
                rectBounds = ScaleInfo.of(rectBounds.getLeft(),
                        elementFlags, rectBounds.getMax());
            }
        }

        context = new Context(TypeHelper.toInt(0, 9),
                rectBounds, false, state.getFlags());

        // The element is laid out at the bounds' origin and size before any item refers to it.
        currentElement.layout(rectBounds.getOrigin(), rectBounds.getSize(), 0);

        appendStart(items);

        // Item 70 or 0 uses the full context bounds with min 0. Other items use INITIAL_LENGTH
        // with min 0 only for a styled node whose font kind is 207, whose region optimum is a
        // Border2 and whose state index is 0; otherwise the identity bounds and the context min
        // are kept.
        ScaleInfo bounds = ScaleInfo.IDENTITY;
        int min = context.bounds.getMin();

        NodeInfo nodeInfo = this.getNode().getInfo();
        if ((currentItem != 70) && (currentItem != 0)) {
            if (nodeInfo instanceof StyledNode &&
                    (TypeHelper.<StyledNode>cast(nodeInfo, StyledNode.class)).
                            getFont().getKind() == 207
                    && TypeHelper.isInstance(layoutContext.getRegion().getOptimum(this), Border2.class)
                    && (state.getIndex() == 0)) {

                min = 0;
                bounds = ScaleInfo.of(INITIAL_LENGTH);
            }
        } else {
            min = 0;
            bounds = context.bounds;
        }

        items.addItem(new StyledItem(min, style, new Size2(this, -1), true));
        items.addItem(
                new SpaceMarker(0, EdgeMarker.DEFAULT, false, new Size2(this, -1), true));

        // Items 70 and 0 hand the visitor the whole bounds; any other item passes only their min
        // with zero extents.
        if ((currentItem == 70) || (currentItem == 0)) {
            items.addItem(new LayoutVisitor(bounds, new Size2(this, 0), false));
        } else {
            items.addItem(new LayoutVisitor(bounds.getMin(), 0, 0, new Size2(this, 0), false));
        }

        items.addItem(new StyledItem(0, style, new Size2(this, -1), true));

        // The builder is marked finished after commit; finishLine clears the flag again.
        commit(items);
        setFinished(true);

        GenericList<LayoutItem> outcome = new GenericList<LayoutItem>();
        outcome.addItem(items);
        return outcome;
    }

    @Override
    public void layoutChild(BoxItem child, LayoutFrame frame) {
        super.layoutChild(child, frame);
    }

    @Override
    public boolean finishLine(GenericList<LayoutItem> pending) {
        setFinished(false);
        return false;
    }

    @Override
    public GenericList<LayoutItem> layoutRemaining(GenericList<LayoutItem> remaining,
                                                                   int currentItem) {
        if (isDone()) {
            return null;
        }

        GenericList<LayoutItem> outcome = new GenericList<LayoutItem>();

        appendStart(outcome);
        outcome.addItem(new StyledItem(0, context.style, new Size2(this, -1), true));

        outcome.addItem(new SpaceMarker(0, EdgeMarker.DEFAULT, false, new Size2(this, -1), true));

        if ((currentItem == 70) || (currentItem == 0)) {
            outcome.addItem(new LayoutVisitor(context.bounds, new Size2(this, 0), false));
        } else {
            outcome.addItem(new LayoutVisitor(context.bounds.getMin(), 0, 0,
                    new Size2(this, 0), false));
        }

        outcome.addItem(new StyledItem(0, context.style, new Size2(this, -1), true));

        commit(outcome);

        setFinished(true);

        return outcome;
    }

    @Override
    public int mapIndex(int idx, NodeInfo element) {
        return getNode().mapIndex(idx, getNode().getInfo());
    }

    @Override
    public void reset() {
        // The local buffer is cleared before the base reset runs.
        buffer.clear();
        super.reset();
    }
}
