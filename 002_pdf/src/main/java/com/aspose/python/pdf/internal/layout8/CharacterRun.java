/*
 * Lays out a single character from a text source as one glyph run. init resolves the font, scale
 * settings, font index and borders and builds the glyph run. buildEntries reads those fields and
 * produces one node sequence, whose shape depends on whether scaling is disabled. visit,
 * consumeOutput and trimEntries share placement.forceBreak and pendingBreak: a visit made while
 * the pass state is already 1 marks a forced break, consumeOutput clears the finished flag and
 * reports that break, and trimEntries rebuilds the node list, adding a divider marker when the
 * break was forced.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.ProgressListener.GlyphRun;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.chars.CharMapper;
import com.aspose.python.pdf.internal.collections.ListEntry;
import com.aspose.python.pdf.internal.fonts.FontCatalog;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.layout6.BasicNodeSequence;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.NodeSequence;
import com.aspose.python.pdf.internal.layout6.SegmentRef;
import com.aspose.python.pdf.internal.layout6.SpaceMarker;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.operators.Operator2;
import com.aspose.python.pdf.internal.scaling.ScaleFactory;
import com.aspose.python.pdf.internal.scaling.ScaleInfo;
import com.aspose.python.pdf.internal.sources.TextSource;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CharacterRun extends RunBase {

    /**
     * Looked up by the source's scale key in init; isDisabled decides which node layout
     * buildEntries and trimEntries produce.
     */
    private ScaleInfo scale;
    /**
     * Position of the resolved font within the source's text state; passed to the divider marker
     * that trimEntries adds on a forced break.
     */
    private int fontIndex;
    private FontInfo fontInfo;
    private CommonBordersAndPadding borders = null;

    public CharacterRun(TextSource layoutSource) {
        super(layoutSource);
    }

    @Override
    public void init() {
        // The constructor takes a TextSource and passes it to the base class, so this cast matches
        // what was passed in.
        var source = (TextSource) layoutSource;

        // The font must be resolved first, because the font index lookup, createGlyphRun and the
        // ascender set below all read fontInfo.
        fontInfo = FontCatalog.resolve(source, this);
        scale = ScaleFactory.of(source.getScaleKey()).getInfo();
        fontIndex = source.getTextState().indexOf(fontInfo);
        borders = source.getBorders();
        applyBorders(borders);

        var glyphRun = createGlyphRun(source);

        glyphRun.setAscender(fontInfo.getAscender());
        this.setGlyphRun(glyphRun);
    }

    /**
     * A mapped character goes through CharMapper unless it is marked skipped, in which case no
     * glyph is set at all. The font name, family, render mode and color are still written. An
     * unmapped character is set as a one-character string.
     */
    private GlyphRun createGlyphRun(TextSource source) {
        var glyphRun = new GlyphRun();
        var charCode = source.getCharacter();
        var glyphIndex = fontInfo.glyphIndexOf(charCode);
        int mapIdx = 0;
        int num = source.getGlyphOffset();

        if (CharMapper.isMapped(charCode)) {
            if (!CharMapper.isSkipped(charCode)) {
                glyphRun.setGlyph(charCode, glyphIndex, CharMapper.getIndex(charCode), mapIdx, num);
            }
        } else {
            // The glyph offset is passed only when it is zero or more: an offset of 3 gives {3},
            // and -1 gives null.
            var mapped = num >= 0 ? new int[] { num } : null;

            glyphRun.setGlyph(CharHelper.toString(charCode), glyphIndex, null, mapped, (int[][]) null, mapIdx);
        }

        ContentWriter.writeName(glyphRun, source.getFontName());
        ContentWriter.writeNonBlankString(glyphRun, source.getFontFamily());
        ContentWriter.writeMarker(glyphRun, source.getRenderMode());
        ContentWriter.writeColor(glyphRun, source.getColor());

        return glyphRun;
    }

    /**
     * Returns null when buildElement yields no glyph run. Otherwise it returns a list with one
     * node sequence. Both paths mark the run finished, so a build loop calls this once per run.
     */
    @Override
    public GenericList<ListEntry> buildEntries(LayoutState state, int width) {
        glyphRun = buildElement(state);

        NodeSequence nodes = new BasicNodeSequence();

        if (glyphRun == null) {
            this.setFinished(true);
            return null;
        }

        var source = (TextSource) this.layoutSource;
        ScaleInfo key = ScaleInfo.of(glyphRun.getFontKey());

        // The height is the full font extent: an ascender of 800 and a descender of -200 give
        // 1000.
        glyphRun.setHeight(fontInfo.getAscender() - fontInfo.getDescender());

        ContentWriter.writeFontSetting(glyphRun, fontInfo);

        glyphRun.setOperand(Operator2.MODE, TypeHelper.toObject(source.getMode()));

        // Captures the font, size, leading, word and character spacing, rise and current position;
        // the Placement below receives it.
        fragment = new LayoutFragment(fontInfo, fontInfo.getSize(), source.getTextLeading(),
                source.getWordSpacing(), source.getCharSpacing(), source.getRise(), state.getPosition());

        appendHeader(nodes);

        placement = new Placement(TypeHelper.box(Integer.valueOf(0), 9), key, false, fragment);

        // Both branches start with the same element node at the placement's advance. When scaling
        // is enabled, a space marker, a visitor and a zero-width element, all on segment -1,
        // follow it.
        if (scale.isDisabled()) {
            nodes.addItem(new ElementNode(
                    placement.metrics.getAdvance(), placement.style, createRef(new SegmentRef(this, 0)), false));
        } else {
            nodes.addItem(new ElementNode(
                    placement.metrics.getAdvance(), placement.style, createRef(new SegmentRef(this, 0)), false));
            nodes.addItem(new SpaceMarker(0, EdgeMarker.DEFAULT, false, new SegmentRef(this, -1), true));
            nodes.addItem(new LayoutVisitor(0, 0, 0, new SegmentRef(this, -1), true));
            nodes.addItem(new ElementNode(0, null, createRef(new SegmentRef(this, -1)), true));
        }

        this.linkNodes(nodes);

        var result = new GenericList<ListEntry>();

        result.addItem(nodes);

        this.setFinished(true);

        return result;
    }

    @Override
    public String getLabel(BoxItem hint) {
        return ((GlyphRun) glyphRun).getText();
    }

    /**
     * The first visit only sets the pass to 1. A later visit that finds pass 1 forces a break,
     * which trimEntries turns into a divider marker.
     */
    @Override
    public void visit(BoxItem node, PassState state) {
        if (state.getPass() == 1) {
            placement.forceBreak = true;
            pendingBreak = true;
        }

        state.setPass(1);
    }

    /**
     * Clearing the finished flag is what lets trimEntries rebuild the nodes instead of returning
     * null.
     */
    @Override
    public boolean consumeOutput(GenericList<ListEntry> slice) {
        this.setFinished(false);

        return pendingBreak;
    }

    @Override
    public GenericList<ListEntry> trimEntries(GenericList<ListEntry> entries, int taken) {
        // Already finished: buildEntries and an earlier trimEntries both set the flag, and only
        // consumeOutput clears it.
        if (this.isFinished()) {
            return null;
        }

        var result = new GenericList<ListEntry>();

        appendHeader(result);

        // With scaling on and a nonzero character count, the first element loses the per-character
        // spacing for each character. For example, an advance of 500, 4 characters and spacing 10
        // give 460, and the visitor receives the scale's offset for 4 characters.
        if (!scale.isDisabled() && placement.charCount != 0) {
            result.addItem(new ElementNode(
                    placement.metrics.getAdvance() - placement.charCount * scale.getCharSpacing(), placement.style,
                    createRef(new SegmentRef(this, 0)), false));

            result.addItem(new SpaceMarker(0, EdgeMarker.DEFAULT, false, new SegmentRef(this, -1), true));
            result.addItem(new LayoutVisitor(scale.getOffsetFor(placement.charCount),
                    new SegmentRef(this, -1), true));
            result.addItem(new ElementNode(0, null, createRef(new SegmentRef(this, -1)), true));

            if (placement.forceBreak) {
                result.addItem(new SpaceMarker(fontIndex, SpaceMarker.DIVIDER, true, new SegmentRef(this, -1),
                        false));
            }
        } else {
            // With scaling disabled or no characters counted, the element keeps the full advance
            // and no spacing nodes are added.
            result.addItem(new ElementNode(placement.metrics.getAdvance(), placement.style,
                    createRef(new SegmentRef(this, 0)), false));

            if (placement.forceBreak) {
                result.addItem(new SpaceMarker(fontIndex, SpaceMarker.DIVIDER, true, new SegmentRef(this, -1),
                        false));
            }
        }

        this.linkNodes(result);
        this.setFinished(true);

        return result;
    }
}
