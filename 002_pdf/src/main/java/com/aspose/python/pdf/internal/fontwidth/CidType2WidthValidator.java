/*
 * Checks the widths that a CID-keyed font declares against a TrueType program, consulting a width
 * policy before comparing. validate handles each glyph the font context lists that has a CID width
 * entry. It resolves a glyph index, then lets the policy settle the glyph or request a fix of the
 * whole array. Otherwise it compares the declared width with the program's normalized width.
 * Mismatches are logged and, with auto-fix on, sorted into in-place edits, WidthEntryRef
 * corrections and missing CIDs. After the loop, fixCidWidths and then applyWidthUpdates write the
 * changes unless stop-on-error is set.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.pdfa.GlyphEntry;
import com.aspose.python.pdf.internal.pdfa.PdfaContext;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CidSystemInfo;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.contentfilter.WidthFixer;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

class CidType2WidthValidator extends CidWidthValidatorBase {
    public CidType2WidthValidator(PdfaContext context, String fontName) {
        super(context, fontName);
    }

    @Override
    public void validate() {
        CffFont font = TypeHelper.cast(context.getFontContext().getFont(), CffFont.class);
        CidSystemInfo cidFont = font.getCidFont();
        FontDefinition2 fontDefinition = context.getFontContext().getFontDefinition();
        // Only a TrueTypeFont definition is checked; any other definition returns without logging.
        if (fontDefinition == null || !TypeHelper.isInstance(fontDefinition, TrueTypeFont.class)) return;
        ContentArray widthArray = cidFont.getFontFileStream();
        // A missing width array is reported once. With auto-fix on, the fallback is applied
        // instead of the per-glyph checks.
        if (widthArray == null) {
            context.getErrorReporter().log("Error", fontName, font.getObjectNumber(), context.getSourceName(), StringHelper.format("Width information for glyphs is absent in embedded font '{0}'", new Object[] { cidFont.getBaseFontName() }), true);

            if (context.getOptions().isAutoFix()) WidthFixer.applyFallback(context, font, fontDefinition, fontName);
            return;
        }
        byte result;
        // Set when the policy answers 1 for any glyph; after the loop it triggers a single
        // fixCidWidths call for the whole font.
        boolean needFixWidthArray = false;
        // When this is false the policy is never consulted, and every glyph goes straight to the
        // width comparison.
        boolean shouldApplyPolicy = WidthUtils.shouldApplyPolicy(fontDefinition);
        GlyphWidthPolicy widthpolicy = WidthCheckerFactory.createWidthPolicy(fontDefinition, context, fontName);

        HashDictionary<Long, WidthEntry> cidWidths = buildWidthMap(widthArray);
        HashDictionary<Long, GenericList<WidthEntry>> missedGlyphs = new HashDictionary<Long, GenericList<WidthEntry>>();
        GenericList<WidthEntry> entriesToUpdate = new GenericList<WidthEntry>();
        HashDictionary<Long, GenericList<WidthEntryRef>> needConverterMissedGlyphs = new HashDictionary<Long, GenericList<WidthEntryRef>>();

        for (GlyphEntry cid : context.getFontContext().getGlyphs()) {
            if (cidWidths.containsKey(cid.getCid())) {
                GlyphIndex glyphIndex = TypeHelper.cast(cid.getGlyph(), GlyphIndex.class);
                int index = 0;
                // With no usable glyph in the entry, the index comes from the CID. It goes through
                // the font's CID mapping when one is loaded and is not identity; otherwise the CID
                // itself is used, so CID 42 gives index 42.
                if (WidthFixer.isNullGlyph(glyphIndex)) {
                    index = cidFont.ensureFontLoaded() != null && !cidFont.ensureFontLoaded().isIdentity() ? cidFont.ensureFontLoaded().mapCid((int) cid.getCid()) : (int) cid.getCid();
                    // the glyph index is kept as an unsigned value
                    glyphIndex = new GlyphIndex(index & 0xffffffffL);
                } else {
                    // A glyph index already stored on the entry is narrowed to an int for the
                    // width lookup below.
                    index = (int) glyphIndex.getValue();
                }
                // A glyph that resolves to the empty index has nothing to compare and is skipped.
                if (GlyphIndex.isSame(glyphIndex, GlyphIndex.empty())) continue;
                double width = 0;
                if (shouldApplyPolicy) {
                    result = widthpolicy.resolveWidth(glyphIndex, cidWidths.get_Item(cid.getCid()).getWidth());
                    // results 0 and 1 settle the glyph without comparing widths here
                    switch (result) {
                        case 0:
                            continue;
                        case 1:
                            needFixWidthArray = true;
                            continue;
                        // 2 means the policy made no change. Under stop-on-error the glyph is then
                        // skipped; otherwise it falls through, like any unknown code, to the
                        // direct comparison.
                        case 2:
                            if (context.getOptions().isStopOnError()) continue;
                            break;
                        default:
                            break;
                    }
                }

                // The program's width is looked up by glyph index, not by CID; a result of -1
                // means no width is available.
                width = WidthUtils.getGlyphWidth(TypeHelper.cast(fontDefinition, TrueTypeFont.class), index);

                // Only real widths are normalized, so the -1 marker stays intact for the test
                // below.
                if (!AnnotationValueHelper.approxEquals(width, -1.0, 0.1))
                    width = WidthUtils.normalizeWidth(width, fontDefinition);

                // With a tolerance of 0.1 around -1, any value from -1.1 to -0.9 counts as
                // unavailable and the glyph is accepted.
                if (AnnotationValueHelper.approxEquals(width, -1.0, 0.1)
                        || WidthUtils.widthsMatch(cidWidths.get_Item(cid.getCid()).getWidth(), width)) {
                    continue;
                }

                context.getErrorReporter().log("Error", fontName, font.getObjectNumber(), context.getSourceName(),
                        StringHelper.format("Width information for glyphs is inconsistent in embedded font '{0}'",
                                new Object[]{cidFont.getBaseFontName()}), true);

                // Without auto-fix the mismatch is only logged and the entry keeps its width.
                if (!context.getOptions().isAutoFix()) continue;


                // A status 0 entry is overwritten in place and queued. For any other status the
                // stored entry must be a WidthEntryRef; its entry is wrapped in a new
                // WidthEntryRef that carries this CID and width.
                if (cidWidths.get_Item(cid.getCid()).getStatus() == 0) {
                    cidWidths.get_Item(cid.getCid()).setWidth(width);
                    cidWidths.get_Item(cid.getCid()).setGlyphId(cid.getCid());
                    entriesToUpdate.addItem(cidWidths.get_Item(cid.getCid()));
                } else {
                    WidthEntryRef conflictedWidth = new WidthEntryRef(
                            TypeHelper.cast(cidWidths.get_Item(cid.getCid()), WidthEntryRef.class).entry);

                    conflictedWidth.setGlyphId(cid.getCid());
                    conflictedWidth.setWidth(width);
                    // Corrections are grouped by the wrapped entry's glyphId, so CIDs sharing one
                    // entry land in one list.
                    if (!needConverterMissedGlyphs.containsKey(conflictedWidth.entry.glyphId)) {
                        needConverterMissedGlyphs.addItem(conflictedWidth.entry.glyphId,
                                new GenericList<WidthEntryRef>());
                    }
                    needConverterMissedGlyphs.get_Item(conflictedWidth.entry.glyphId).addItem(conflictedWidth);
                }
            } else {
                // A CID with no width entry goes into missedGlyphs through the base class.
                collectMissingGlyph(cid.getCid(), missedGlyphs, cidFont, fontDefinition, font);
            }
        }

        // Stop-on-error skips both the array fix and the queued updates, leaving only the logged
        // errors.
        if (context.getOptions().isStopOnError()) return;

        // The whole-array fix runs before the per-entry updates are applied.
        if (needFixWidthArray) {
            WidthFixer.fixCidWidths(TypeHelper.cast(cidFont, CidFont.class), fontDefinition, context);
        }

        if (!(entriesToUpdate.size() == 0 && needConverterMissedGlyphs.size() == 0 && missedGlyphs.size() == 0)) {
            applyWidthUpdates(entriesToUpdate, needConverterMissedGlyphs, missedGlyphs, widthArray, TypeHelper.cast(cidFont, CidFont.class));
        }
    }
}
