package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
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
     * which the sc, scn, SC and SCN that follow read their components in.
     */
    public void apply(PageContext context) {
        if (getName() == null) {
            return;
        }
        PdfDictionary spaces = context.getResources().getResources().getColorSpaces();
        ContentItem space = spaces == null ? null : spaces.find(getName().getName());
        RenderState state = context.getGraphics().getGraphicsState();
        if ("CS".equals(getKeyword())) {
            state.setStrokeColorSpace(space == null ? getName() : space);
        } else {
            state.setFillColorSpace(space == null ? getName() : space);
        }
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
