/*
 * Checks the width list of a simple substituted font against a Type1 font program. For each glyph
 * the font context lists, validate finds the glyph through the font's encoding when needed. It
 * maps the character code to a slot in the width list and compares that slot with the program's
 * width. A mismatch is logged, and with auto-fix on the slot is overwritten.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.font.CharCode;
import com.aspose.python.pdf.internal.font.Type1Font;
import com.aspose.python.pdf.internal.font.Type1Glyphs;
import com.aspose.python.pdf.internal.pdfa.GlyphEntry;
import com.aspose.python.pdf.internal.pdfa.PdfaContext;
import com.aspose.python.pdf.internal.cidfont.SubstitutedFont;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.MarkedContentRef;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.contentfilter.WidthFixer;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class SimpleFontWidthValidator extends AbstractWidthValidator {
    public SimpleFontWidthValidator(PdfaContext context, String fontName) {
        super(context, fontName);
    }

    @Override
    public void validate() {
        SubstitutedFont subst = TypeHelper.cast(context.getFontContext().getFont(), SubstitutedFont.class);
        Type1Font type1 = TypeHelper.cast(context.getFontContext().getFontDefinition(), Type1Font.class);

        // Both a substituted font and a Type1 definition are required; otherwise nothing is
        // checked or logged.
        if (subst == null || type1 == null) return;
            for (GlyphEntry entry : context.getFontContext().getGlyphs()) {
                int code = (int) entry.getCode();
                if (entry.getGlyph() == null) {
                    // A glyph missing from the entry is filled from the encoding and stored back
                    // on the entry for later readers.
                    entry.setGlyph(subst.getEncoding().getGlyphByCode(code));
                }
                CharCode charCode = TypeHelper.cast(entry.getGlyph(), CharCode.class);
                // Codes that still have no glyph are skipped.
                if (WidthFixer.isNullGlyph(charCode)) continue;
                // The width list starts at the first character code, so with a first char of 32,
                // code 65 reads slot 33. Codes below the first char or past the list's end are
                // skipped.
                int index = code - subst.getFirstChar();
                if (index >= 0 && index < subst.getWidthEntries().size()) {
                    MarkedContentRef widthEntryRef = ((ContentItem) subst.getWidthEntries().get_Item(index)).asTrailerObject();
                    double pdfWidth = widthEntryRef.getWidth();
                    int glyphId = Type1Glyphs.getGlyphIndex(type1, charCode.getValue());
                    // Glyph ids of 0 or below are not checked.
                    if (glyphId > 0) {
                        double glyphWidth = WidthUtils.getType1Width(type1, glyphId);
                        // A program width near -1 means no width is available, and it is not
                        // treated as a mismatch.
                        if (!AnnotationValueHelper.approxEquals(glyphWidth, -1.0, 0.1) && !WidthUtils.widthsMatch(pdfWidth, glyphWidth)) {
                            context.getErrorReporter().log("Error", fontName, subst.getObjectNumber(), context.getSourceName(), StringHelper.format("Width information for glyphs is inconsistent in embedded font '{0}'", new Object[]{subst.getBaseFont()}), true);
                            // Auto-fix writes the program's width straight into the PDF width
                            // slot; stop-on-error is not consulted in this validator.
                            if (context.getOptions().isAutoFix()) widthEntryRef.setWidth(glyphWidth);
                        }
                    }
                }
            }
    }
}
