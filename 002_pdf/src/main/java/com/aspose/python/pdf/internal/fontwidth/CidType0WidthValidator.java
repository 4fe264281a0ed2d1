/*
 * Checks the widths that a CID-keyed font declares against a Type1 font program and, with auto-fix
 * on, queues corrections. validate gets the font, its CID info and its definition from the
 * context's font context. It builds a CID-to-entry map from the width array and walks every glyph
 * the font context lists. Mismatches are logged and sorted into three groups: entries edited in
 * place, WidthEntryRef corrections grouped by glyph id, and CIDs missing from the map. The
 * inherited applyWidthUpdates writes these groups back unless stop-on-error is set.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.Type1Font;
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

class CidType0WidthValidator extends CidWidthValidatorBase {
    public CidType0WidthValidator(PdfaContext context, String fontName) {
        super(context, fontName);
    }

    @Override
    public void validate() {
        CffFont font = TypeHelper.cast(context.getFontContext().getFont(), CffFont.class);
        CidSystemInfo cidFont = font.getCidFont();
        FontDefinition2 fontDefinition = context.getFontContext().getFontDefinition();
        // Only a Type1Font definition can supply the reference widths here; any other definition,
        // or none, ends validation with nothing logged.
        if (fontDefinition == null || !TypeHelper.isInstance(fontDefinition, Type1Font.class)) return;
        ContentArray widthArray = font.getCidFont().getFontFileStream();
        // A missing width array is reported once for the whole font. With auto-fix on, the
        // fallback replaces the widths and the per-glyph checks are skipped.
        if (widthArray == null) {
            context.getErrorReporter().log("Error", fontName, font.getObjectNumber(), context.getSourceName(), StringHelper.format("Width information for glyphs is absent in embedded font '{0}'", new Object[] { font.getCidFont().getBaseFontName() }), true);

            if (context.getOptions().isAutoFix()) WidthFixer.applyFallback(context, font, fontDefinition, fontName);
            return;
        }
        // The map is keyed by CID as a Long, so the lookups below use the glyph entry's CID
        // directly.
        HashDictionary<Long, WidthEntry> cidWidths = buildWidthMap(widthArray);
        HashDictionary<Long, GenericList<WidthEntry>> missedGlyphs = new HashDictionary<Long, GenericList<WidthEntry>>();
        GenericList<WidthEntry> entriesToUpdate = new GenericList<WidthEntry>();
        HashDictionary<Long, GenericList<WidthEntryRef>> needConverterMissedGlyphs = new HashDictionary<Long, GenericList<WidthEntryRef>>();
        for (GlyphEntry cid : context.getFontContext().getGlyphs()) {
            if (cidWidths.containsKey(cid.getCid())) {
                double glyphWidth = WidthUtils.getType1Width(TypeHelper.cast(fontDefinition, Type1Font.class), cid.getCid());
                // A reference width near -1 (within 0.1, so anything from -1.1 to -0.9) means the
                // program has no width for this CID, and the glyph is accepted; matching widths
                // are accepted too.
                if (AnnotationValueHelper.approxEquals(glyphWidth, -1.0, 0.1) || WidthUtils.widthsMatch(cidWidths.get_Item(cid.getCid()).getWidth(), glyphWidth))
                    continue;
                // One error is logged for each mismatching glyph, so a single font can produce
                // several identical messages.
                context.getErrorReporter().log("Error", fontName, font.getObjectNumber(), context.getSourceName(), StringHelper.format("Width information for glyphs is inconsistent in embedded font '{0}'", new Object[] { cidFont.getBaseFontName() }), true);
                if (!context.getOptions().isAutoFix()) continue;
                // A status 0 entry is overwritten in place and queued. For any other status the
                // stored entry is left unchanged and must be a WidthEntryRef; a new WidthEntryRef
                // built on its entry carries this CID and the new width.
                if (cidWidths.get_Item(cid.getCid()).getStatus() == 0) {
                    cidWidths.get_Item(cid.getCid()).setWidth(glyphWidth);
                    cidWidths.get_Item(cid.getCid()).setGlyphId(cid.getCid());
                    entriesToUpdate.addItem(cidWidths.get_Item(cid.getCid()));
                } else {
                    WidthEntryRef conflictedWidth = new WidthEntryRef(
                            TypeHelper.cast(cidWidths.get_Item(cid.getCid()), WidthEntryRef.class).entry);
                    conflictedWidth.setGlyphId(cid.getCid());
                    conflictedWidth.setWidth(glyphWidth);
                    // Corrections are grouped under the wrapped entry's glyphId, so several CIDs
                    // tied to one entry end up in one list.
                    if (!needConverterMissedGlyphs.containsKey(conflictedWidth.entry.glyphId)) {
                        needConverterMissedGlyphs.addItem(conflictedWidth.entry.glyphId, new GenericList<WidthEntryRef>());
                    }
                    needConverterMissedGlyphs.get_Item(conflictedWidth.entry.glyphId).addItem(conflictedWidth);
                }
            } else {
                // A CID with no width entry is passed to collectMissingGlyph, which adds it to
                // missedGlyphs.
                collectMissingGlyph(cid.getCid(), missedGlyphs, cidFont, fontDefinition, font);
            }
        }
        // With stop-on-error, the errors logged above remain but no correction is written.
        if (context.getOptions().isStopOnError())
            return;
        // applyWidthUpdates runs only when at least one of the three groups is non-empty.
        if (!(entriesToUpdate.size() == 0 && needConverterMissedGlyphs.size() == 0 && missedGlyphs.size() == 0))
            applyWidthUpdates(entriesToUpdate, needConverterMissedGlyphs, missedGlyphs, widthArray, TypeHelper.cast(cidFont, CidFont.class));
    }
}
