package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.BlendMode;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.colorcommands.SetColorCommand;
import com.aspose.python.pdf.internal.content2.FormXObjectRenderer;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.l12h.RasterPageRenderer;
import com.aspose.python.pdf.internal.l3f.KnockoutOverprint;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.layers.TransparencyLayer;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderer.RenderState;
import com.aspose.python.pdf.internal.xobjects.FormXObject;

/** Sets parameters from an ExtGState resource (gs). */
public class GSCommand extends Command {
    public GSCommand() {
        super("gs");
    }

    public GSCommand(String name) {
        super("gs", new PdfName2(name));
    }

    public PdfName getNameObject() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    /**
     * The entries of the ExtGState resource of the name (in the resources in force) set the graphics
     * state: line width (LW), cap (LC), join (LJ), miter limit (ML), dash (D), stroke and fill alpha
     * (CA, ca), blend mode (BM, the first known one of an array) and soft mask (SMask).
     */
    public void apply(PageContext context) {
        PdfDictionary states = context.getResources().getResources().getExtGStates();
        ContentItem found = states == null || getNameObject() == null ? null : states.find(getNameObject().getName());
        PdfDictionary entries = found == null ? null : found.toDictionary();
        if (entries == null) {
            return;
        }
        RenderState state = context.getGraphics().getGraphicsState();
        if (number(entries, "LW") != null) {
            state.setLineWidth(number(entries, "LW").floatValue());
        }
        if (number(entries, "LC") != null) {
            state.setLineCap(number(entries, "LC").intValue());
        }
        if (number(entries, "LJ") != null) {
            state.setLineJoin(number(entries, "LJ").intValue());
        }
        if (number(entries, "ML") != null) {
            state.setMiterLimit(number(entries, "ML").floatValue());
        }
        if (number(entries, "CA") != null) {
            state.setStrokeAlpha(number(entries, "CA").floatValue());
        }
        if (number(entries, "ca") != null) {
            state.setFillAlpha(number(entries, "ca").floatValue());
        }
        ContentArray dash = entries.find("D") == null ? null : entries.find("D").toArray();
        if (dash != null && dash.size() == 2 && dash.get(0).toArray() != null && dash.get(1).isNumber()) {
            double[] lengths = new double[dash.get(0).toArray().size()];
            for (int i = 0; i < lengths.length; i++) {
                lengths[i] = dash.get(0).toArray().get(i).isNumber() ? dash.get(0).toArray().get(i).toNumber().doubleValue() : 0;
            }
            new DashCommand(lengths, dash.get(1).toNumber().doubleValue()).execute(context.getGraphics());
        }
        ContentItem blend = entries.find("BM");
        ContentArray blends = blend == null ? null : blend.toArray();
        // An array names the modes in order of preference: the first one known applies.
        modes:
        for (int i = 0; blend != null && i < (blends == null ? 1 : blends.size()); i++) {
            ContentItem item = blends == null ? blend : blends.get(i);
            for (BlendMode mode : BlendMode.values()) {
                if (item.isName() && mode.name().equals(item.toName().getName())) {
                    state.setBlendMode(mode.getValue());
                    break modes;
                }
            }
        }
        ContentItem mask = entries.find("SMask");
        if (mask != null && mask.toDictionary() != null && context.getGraphics() instanceof BaseRenderer) {
            applySoftMask(context, mask.toDictionary());
        } else if (mask != null && mask.isName() && context.getGraphics() instanceof RasterPageRenderer) {
            ((RasterPageRenderer) context.getGraphics()).clearSoftMask();
        }
    }

    /**
     * A soft mask (SMask dictionary): its group form (G) is drawn with the matrix in force on its
     * backdrop (BC: gray, RGB or CMYK; black when absent), and the luminosity (S Luminosity) or the
     * alpha (S Alpha) of what is drawn becomes the mask of what is painted after it, until the graphics state is restored.
     */
    private static void applySoftMask(PageContext context, PdfDictionary mask) {
        ContentItem formItem = mask.find("G");
        if (formItem == null || formItem.toStream() == null) {
            return;
        }
        FormXObject form = (FormXObject) PdfObjectFactory.createActionOrModel(formItem.toStream(), context.getResources());
        BaseRenderer device = (BaseRenderer) context.getGraphics();
        final boolean alpha = mask.find("S") != null && mask.find("S").isName() && "Alpha".equals(mask.find("S").toName().getName());
        TransparencyLayer group = new TransparencyLayer(device, null, true, false) {
            /** An Alpha mask is made from what is drawn's alpha (GraphicsRenderer's group type 1). */
            @Override
            public Object getGroupOverprint() {
                return alpha ? new KnockoutOverprint() : null;
            }
        };
        SetColorCommand backdrop = new SetColorCommand();
        if (mask.find("BC") != null && mask.find("BC").toArray() != null) {
            backdrop.addOperands(mask.find("BC").toArray());
        }
        device.saveState();
        // the backdrop's components are gray, RGB or CMYK by their count, whatever colour space is in force
        device.getGraphicsState().setFillColorSpace(null);
        backdrop.execute(device);
        ColorValue backdropColor = device.getGraphicsState().getFillColor();
        device.restoreState();
        device.beginMask(group, alpha || mask.find("BC") == null ? null : backdropColor);
        device.saveState();
        device.beginContent();
        try {
            ContentArray matrix = form.getMatrix();
            device.setMatrix(matrix.get(0).toNumber().doubleValue(), matrix.get(1).toNumber().doubleValue(),
                    matrix.get(2).toNumber().doubleValue(), matrix.get(3).toNumber().doubleValue(),
                    matrix.get(4).toNumber().doubleValue(), matrix.get(5).toNumber().doubleValue());
            device.applyTransform();
            context.pushResources(form.getResources());
            try {
                new FormXObjectRenderer().render(context.getDocument(), form, form.getResources(), context);
            } finally {
                context.popResources();
            }
        } finally {
            device.endContent();
            device.restoreState();
            device.endMask(group);
        }
    }

    private static PdfNumber number(PdfDictionary entries, String key) {
        ContentItem value = entries.find(key);
        return value != null && value.isNumber() ? value.toNumber() : null;
    }
}
