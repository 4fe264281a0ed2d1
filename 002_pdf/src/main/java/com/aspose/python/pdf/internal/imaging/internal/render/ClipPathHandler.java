package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.shading.SoftMaskUtils;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.elements.ColorElement;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * For GlyphInfo elements: pushes a node, merges the glyph transform and sets shape, brush and
 * flags for descendants. exit undoes all of these.
 */
public class ClipPathHandler extends ContentVisitor {
    private Matrix2 savedClip;

    @Override
    public void enter(CdrImageLoader cdrImageLoader, Element2 element) {
        GlyphInfo t = TypeChecks.asType(element, GlyphInfo.class);
        if (t == null) {
            return;
        }
        cdrImageLoader.getState().pushNode((Matrix2) null);
        Matrix2 m = TextLayoutUtils.collectShapesDirect(t);
        if (cdrImageLoader.getState().getTransform() != null) {
            // combine changes the transform in place, so a copy is kept for exit. Without a
            // transform, null is saved and exit clears it again.
            savedClip = cdrImageLoader.getState().getTransform().copy();
            cdrImageLoader.getState().getTransform().combine(m, 1);
        } else {
            savedClip = null;
            cdrImageLoader.getState().setTransform(m);
        }
        applyClipPath(t, cdrImageLoader);
    }


    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {
        CdrRenderState state = cdrImageLoader.getState();
        state.restoreNode();
        cdrImageLoader.setShape((ShapeRecord) null);
        state.setPen((Pen) null);
        cdrImageLoader.getState().setTransform(savedClip);
    }

    private static void applyClipPath(GlyphInfo t, CdrImageLoader cdrImageLoader) {
        if (t == null) {
            return;
        }
        CdrPageData cdrPageData = cdrImageLoader.getSource();
        DictionaryObject shapes = cdrImageLoader.getSource().getShapes();
        // The fill (the object's fill id, 'loda' argument 0x14) must have a positive id and be
        // present. A transparency fill (the id the lens argument carries), if present, is
        // combined with it. The shape stays active until exit, and traverse builds each
        // descendant's brush from it.
        if (t.getYCellNum() > 0 && shapes.containsKey(t.getYCellNum())) {
            ShapeRecord clipStart = (ShapeRecord) shapes.get(t.getYCellNum());
            ShapeRecord clipShape;
            if (t.getRotValue() > 0 && shapes.containsKey(t.getRotValue())) {
                ShapeRecord clipEnd = (ShapeRecord) shapes.get(t.getRotValue());
                clipShape = SoftMaskUtils.combineAlphaFunctions(clipStart, clipEnd);
            } else {
                clipShape = clipStart;
            }
            cdrImageLoader.setShape(clipShape);
        }

        CdrRenderState state = cdrImageLoader.getState();
        // The outline: the object's outline id ('loda' argument 0x0a) in the outline table.
        if (t.getXCellNum() > 0) {
            DictionaryObject outlines = cdrPageData.getOutlines();
            if (outlines.containsKey(t.getXCellNum())) {
                ColorElement stroke = (ColorElement) outlines.get(t.getXCellNum());
                // Converted with the transform already combined in enter. The first value of the
                // outline record is its line type.
                Pen shading = PdfPaintConverter.convertStroke(stroke, state.getTransform());
                state.setGrouped(stroke.getVersion() == 50);
                state.setPen(shading);
            }
        }
        // Before file version 400 a solid black pen replaces any outline set above.
        if (cdrPageData.getVersion() < 400) {
            state.setPen(new Pen(Color2.BLACK, 1f));
        }
        // The lens transparency (the value the reader keeps as the object's scale, per mille / 1000):
        // 0.2 gives 20.0 before the byte conversion. ImageDrawer reads that as opacity
        // (255 - 20) / 255, about 0.92.
        cdrImageLoader.setFlags(TypeChecks.toByte(t.getScale() * 100.0));
    }
}
