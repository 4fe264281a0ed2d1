package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.annotations.AnnotationRenderer;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.content2.ContentParser;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.TextRenderState;
import com.aspose.python.pdf.internal.textstate.CharWidthBoundingBoxCommand;

/**
 * A Type3 font, whose glyphs are content streams: its Widths are in glyph space, which FontMatrix
 * maps to text space (commonly [0.001 0 0 0.001 0 0], the 1/1000 em of the other simple fonts).
 */
public class Type3Font extends Type1Font {
    /** The page context the text being shown is drawn in (show); null outside it. */
    private PageContext pageContext;

    public Type3Font(PdfObjectRef fontRef) {
        super(fontRef);
    }

    /** A Type 3 font's glyphs are content streams of its own: it has no font program to embed or leave out. */
    @Override
    public void setLoaded(boolean value) {
    }

    /** The glyph-space width scaled by FontMatrix's horizontal factor, in 1/1000 em. */
    @Override
    protected double getCodeWidth(int code) {
        return super.getCodeWidth(code) * getHorizontalScale() * 1000.0;
    }

    /**
     * Runs the command (a text-showing one) with its glyphs drawn in the page context: a glyph's
     * procedure is a content stream, whose commands run as the page's do (AnnotationRenderer.execute).
     */
    public void show(Command command, PageContext context) {
        PageContext outer = pageContext;
        pageContext = context;
        try {
            command.execute(context.getGraphics());
        } finally {
            pageContext = outer;
        }
    }

    /**
     * Draws the string's glyphs at the text matrix: each code's procedure (the CharProcs entry of
     * the glyph name the encoding gives it) runs with FontMatrix, scaled by the font size (and the
     * horizontal scaling), on top of the text matrix moved on by the glyphs before it, in a graphics
     * state of its own, on the font's Resources (else those in force). A procedure that begins with d1
     * is a shape only: it strokes and fills in the text's fill colour, its colour operators ignored.
     * Nothing is drawn outside show, nor in the render modes that paint no glyph (3, 7).
     */
    public void drawText(PdfString text) {
        ContentItem procs = getFontDictionary().find("CharProcs");
        PageContext context = pageContext;
        TextRenderState state = context == null ? null : context.getGraphics().getState();
        if (state == null || procs == null || procs.toDictionary() == null || getEncoding() == null
                || state.getRenderingMode() == 3 || state.getRenderingMode() == 7) {
            return;
        }
        double[] matrix = {0.001, 0, 0, 0.001, 0, 0};
        ContentItem given = getFontDictionary().find("FontMatrix");
        for (int i = 0; given != null && given.toArray() != null && i < 6 && i < given.toArray().size(); i++) {
            matrix[i] = given.toArray().get(i).isNumber() ? given.toArray().get(i).toNumber().toDouble() : matrix[i];
        }
        ContentItem resources = getFontDictionary().find("Resources");
        PdfDictionary resourceDictionary = resources == null ? null : resources.toDictionary();
        GraphicsDevice device = context.getGraphics();
        double scale = state.getHorizontalScaling() / 100.0;
        double x = 0;
        for (byte b : text.getBytes()) {
            GlyphCode glyph = getEncoding().getGlyphCode(b & 0xFF);
            ContentItem proc = glyph instanceof GlyphName ? procs.toDictionary().find(((GlyphName) glyph).getName()) : null;
            if (proc != null && proc.toStream() != null) {
                TransformMatrix at = state.getTextMatrix();
                float size = (float) state.getFontSize();
                device.saveState();
                context.pushResources(resourceDictionary == null ? context.getResources()
                        : PdfObjectFactory.createFontResource(resourceDictionary));
                try {
                    device.concatMatrix(at.getA(), at.getB(), at.getC(), at.getD(), at.getE(), at.getF());
                    device.concatMatrix((float) scale * size, 0, 0, size, (float) x, 0);
                    device.concatMatrix((float) matrix[0], (float) matrix[1], (float) matrix[2], (float) matrix[3],
                            (float) matrix[4], (float) matrix[5]);
                    GenericList<Command> commands = new ContentParser().parse(proc.toStream(), context.getResources().getDictionary());
                    boolean shape = commands.size() > 0 && commands.get(0) instanceof CharWidthBoundingBoxCommand;
                    if (shape) {
                        device.getGraphicsState().setStrokeColor(device.getGraphicsState().getFillColor());
                    }
                    for (Command command : commands) {
                        if (!shape || !(command instanceof ColorCommand || command instanceof ColorSpaceCommand)) {
                            AnnotationRenderer.execute(command, context);
                        }
                    }
                } finally {
                    context.popResources();
                    device.restoreState();
                }
            }
            double advance = getTextWidth(new PdfString(null, new byte[] {b}, false), state.getFontSize()) + state.getCharSpacing();
            x += ((b & 0xFF) == 32 ? advance + state.getWordSpacing() : advance) * scale;
        }
    }

    /** The FontBBox's top through FontMatrix, at the font size: a Type 3 font has no other ascent. */
    @Override
    public double getAscent(double fontSize) {
        return Math.max(getBoxHeight(1), getBoxHeight(3)) * fontSize;
    }

    /** The FontBBox's bottom through FontMatrix (0 at most), at the font size. */
    @Override
    public double getDescent(double fontSize) {
        return Math.min(Math.min(getBoxHeight(1), getBoxHeight(3)), 0) * fontSize;
    }

    /** The FontBBox entry at index (1 its bottom, 3 its top) times FontMatrix's vertical factor; 0 without a box. */
    private double getBoxHeight(int index) {
        ContentItem box = getFontDictionary().find("FontBBox");
        ContentArray values = box == null ? null : box.toArray();
        ContentItem matrix = getFontDictionary().find("FontMatrix");
        ContentArray factors = matrix == null ? null : matrix.toArray();
        double scale = factors != null && factors.size() > 3 && factors.get(3).isNumber() ? factors.get(3).toNumber().toDouble() : 0.001;
        return values != null && values.size() > 3 && values.get(index).isNumber() ? values.get(index).toNumber().toDouble() * scale : 0;
    }

    private double getHorizontalScale() {
        ContentItem matrix = getFontDictionary().find("FontMatrix");
        ContentArray values = matrix == null ? null : matrix.toArray();
        if (values != null && values.size() > 0 && values.get(0).isNumber()) {
            return values.get(0).toNumber().toDouble();
        }
        return 0.001;
    }
}
