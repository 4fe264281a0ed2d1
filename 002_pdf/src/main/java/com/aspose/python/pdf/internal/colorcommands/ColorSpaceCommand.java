package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.RenderState;

/** Sets the colour space for nonstroking operations (cs): a device space or a ColorSpace resource. */
public class ColorSpaceCommand extends Command {
    public ColorSpaceCommand() {
        super("cs");
    }

    public ColorSpaceCommand(String name) {
        super("cs", new PdfName2(name));
    }

    protected ColorSpaceCommand(String keyword, String name) {
        super(keyword, name == null ? null : new PdfName2(name));
    }

    /** The name of the colour space, such as DeviceRGB or a resource name. */
    public PdfName getColorSpaceName() {
        return name(0);
    }

    public PdfName getName() {
        return name(0);
    }

    /**
     * The colour space the name gives (an entry of the ColorSpace resources in force, else the
     * family it names, such as DeviceRGB) becomes the current fill (cs) or stroke (CS) colour space,
     * which the sc, scn, SC and SCN that follow read their components in, and the colour becomes the
     * space's initial colour: all components 0 (black; the Indexed space's entry 0), 0 0 0 1 in
     * DeviceCMYK, a tint of 1 for each colourant of Separation and DeviceN, no colour in Pattern.
     */
    public void apply(PageContext context) {
        if (getName() == null) {
            return;
        }
        PdfDictionary spaces = context.getResources().getResources().getColorSpaces();
        ContentItem space = spaces == null ? null : spaces.find(getName().getName());
        space = space == null ? getName() : space;
        RenderState state = context.getGraphics().getGraphicsState();
        boolean stroke = "CS".equals(getKeyword());
        if (stroke) {
            state.setStrokeColorSpace(space);
        } else {
            state.setFillColorSpace(space);
        }
        ContentArray array = space.toArray();
        PdfName family = array != null && array.size() > 0 ? array.get(0).toName() : space.toName();
        String name = family == null ? "" : family.getName();
        double[] initial = new double[0];
        if (name.equals("Pattern") && stroke) {
            state.setStrokeColor(ColorValue.NONE);
            return;
        } else if (name.equals("Pattern")) {
            state.setFillColor(ColorValue.NONE);
            return;
        } else if (name.equals("DeviceCMYK")) {
            initial = new double[] { 0, 0, 0, 1 };
        } else if ((name.equals("Separation") || name.equals("DeviceN")) && array.size() > 1) {
            initial = new double[array.get(1).toArray() == null ? 1 : array.get(1).toArray().size()];
            java.util.Arrays.fill(initial, 1);
        }
        (stroke ? new SetColorStrokeCommand(initial) : new SetColorCommand(initial)).execute(context.getGraphics());
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
