/*
 * Wraps one text segment so it can be written into another page's content as a separate text
 * object. Its bounds start at the segment's baseline point and take the width and height of the
 * segment's rectangle. drawAt reuses or copies a matching font in the target's resources. It then
 * writes the segment's spacing, colour and scaling, a text matrix placed at the new height, and
 * the font selection. Last come the source page's content operator for the segment and the end of
 * the text object.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextSegment;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class TextElement extends PageBlock {

    private Rectangle bounds;

    /**
     * Holds the text state and the offset of the segment's operator in the source page contents,
     * both read by drawAt.
     */
    TextSegment segment;

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    TextElement(PageElementCollector context, TextSegment seg) {

        super(context);

        segment = seg;
        // Example: a baseline at (72, 700) and a 100 by 12 rectangle give bounds from (72, 700) to
        // (172, 712).
        bounds = new Rectangle(segment.getBaselinePosition().getXIndent(), segment.getBaselinePosition().getYIndent(), segment.getBaselinePosition().getXIndent() + segment.getRectangle().getWidth(), segment.getBaselinePosition().getYIndent() + segment.getRectangle().getHeight());
    }

    /**
     * Reuses the first Font key in the target whose font name matches; otherwise it stores a
     * duplicate of the font under the first free Font<n> name. The Font dictionary is created
     * behind a new reference when missing.
     */
    private String registerFont(Page target, Font fontn) {

        PdfDictionary fontdict;
        if (!InternalHelper.getResourcesDictionary(target.getResources()).hasKey("Font")) {

            fontdict = new PdfDictionary(TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class));

            InternalHelper.getResourcesDictionary(target.getResources()).set("Font", new PdfReference(TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class), TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class).getRegistrar().nextObjectNumber(), 0, fontdict));
        } else {
            fontdict = InternalHelper.getResourcesDictionary(target.getResources()).get("Font").toDictionary();
        }

        String basename = "Font";
        int idx = 1;
        // Reuse a page font with the same name if there is one
        for(String index : fontdict.getKeys()) {

            // Each key is looked up through the page's font collection, so the match is by font
            // name rather than by object.
            String test = target.getResources().getFonts().get_Item(index).getFontName();
            if(StringHelper.equals(test,fontn.getFontName())){
                return index;
            }
        }
        // Example: with Font1 and Font2 taken, the new name is Font3.
        for (idx = 1; fontdict.hasKey(StringHelper.concat(basename, Int32.toString(idx))); idx++) ;
        fontdict.set(StringHelper.concat(basename, Int32.toString(idx)), target.getDocument().getDefaultCopier().duplicate((ContentItem) fontn.getIPdfFont()));

        return StringHelper.concat(basename, Int32.toString(idx));


    }

    @Override
    protected void drawAt(Page target, double y) {

        Font fnt = segment.getTextState().getFont();
        String fontname = registerFont(target, segment.getTextState().getFont());

        // Each segment gets its own BT and ET pair, so its text matrix starts fresh and is set
        // only by the Tm below.
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.BT());
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.SetCharacterSpacing(segment.getTextState().getCharacterSpacing()));
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.SetRGBColor(segment.getTextState().getForegroundColor().toRgb()));

        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.SetHorizontalTextScaling(segment.getTextState().getHorizontalScaling()));

        // Text state matrix combined with the font matrix, moved to the new position
        Matrix mnx = InternalHelper.getTextMatrix(segment.getTextState());
        // Folding the font matrix into the text matrix keeps the original glyph scaling and skew.
        // Only the translation is replaced, by the segment's x and the new y.
        // The font matrix is taken relative to the 1/1000 glyph space that Tf assumes: a Type 3
        // font's FontMatrix times 1000, the identity for the other fonts.
        ContentItem fontMatrix = ((ContentItem) fnt.getIPdfFont()).toDictionary().find("FontMatrix");
        ContentArray ml = fontMatrix == null ? null : fontMatrix.toArray();
        Matrix mfontpart = ml == null || ml.size() != 6 ? new Matrix() : new Matrix(
                1000 * ml.get(0).toNumber().toDouble(), 1000 * ml.get(1).toNumber().toDouble(),
                1000 * ml.get(2).toNumber().toDouble(), 1000 * ml.get(3).toNumber().toDouble(),
                1000 * ml.get(4).toNumber().toDouble(), 1000 * ml.get(5).toNumber().toDouble());

        Matrix mcc = mnx.multiply(mfontpart);

        // Example: with mcc [10 0 0 10 5 5], x 72 and y 300, the matrix becomes [10 0 0 10 72
        // 300]; the old e and f are dropped.
        Matrix mc = new Matrix(
                mcc.getA(),mcc.getB(),mcc.getC(),mcc.getD(),
                segment.getPosition().getXIndent(),
                y
        );

        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.SetTextMatrix(mc));

        // Selects the name registered in the target, which may differ from the name the source
        // page used.
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.SelectFont(fontname, segment.getTextState().getFontSize()));

        // The segment's operator is taken from the source page by its recorded offset and appended
        // unchanged, so whatever it writes is drawn with the state set above.
        target.getContentsAppender().appendToEnd(
                this.getContext().getPage().getContents().get_Item((int) InternalHelper.getEngineSegment(segment).getOffset()));

        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.ET());

    }
}
