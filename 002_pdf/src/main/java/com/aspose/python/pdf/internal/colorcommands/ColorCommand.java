package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.paint.ShadingPattern;
import com.aspose.python.pdf.internal.paint.TilingPatternSource;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.RenderState;

/**
 * A command that sets a colour: its components (gray, RGB, CMYK or those of the current colour
 * space) and, for a pattern colour, the pattern's name after them.
 */
public class ColorCommand extends Command {
    protected ColorCommand(String keyword) {
        super(keyword);
    }

    protected ColorCommand(String keyword, double[] components, String patternName) {
        super(keyword);
        for (double component : components == null ? new double[0] : components) {
            getOperands().addItem(new PdfNumber(component));
        }
        if (patternName != null) {
            getOperands().addItem(new PdfName2(patternName));
        }
    }

    /**
     * The device colour of a gray (one number), RGB (three numbers) or CMYK (four numbers: each of red,
     * green and blue is (1 - c) * (1 - k), as the CMYK decoders here convert) command, each component
     * 0..1 taken to 0..255; null for other operands.
     */
    protected ColorValue toDeviceColor() {
        return toDeviceColor(getOperands().size());
    }

    /** The device colour of the first count operands, as toDeviceColor reads them. */
    private ColorValue toDeviceColor(int count) {
        if (count < 1 || count > 4 || count == 2) {
            return null;
        }
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            PdfNumber value = number(i);
            if (value == null) {
                return null;
            }
            values[i] = Math.max(0.0, Math.min(1.0, value.doubleValue()));
        }
        byte[] rgb = new byte[3];
        for (int i = 0; i < 3; i++) {
            double component = count == 1 ? values[0] : count == 3 ? values[i] : (1.0 - values[i]) * (1.0 - values[3]);
            rgb[i] = (byte) Math.round(component * 255);
        }
        return new ColorValue(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * sc, SC, scn and SCN with components: the colour of the components in the current colour space
     * (cs, CS; the engine reads them as ImageEngine.toRgb does) becomes the fill (sc, scn) or stroke
     * (SC, SCN) colour; in DeviceGray, the initial space, one, three or four numbers as toDeviceColor
     * reads them; ColorValue.NONE where the space marks nothing. Operands that are not all numbers (a
     * pattern name) leave the colour as it is.
     */
    @Override
    public void execute(GraphicsDevice device) {
        boolean stroke = getKeyword().startsWith("SC");
        RenderState state = device.getGraphicsState();
        ContentItem space = stroke ? state.getStrokeColorSpace() : state.getFillColorSpace();
        ColorValue color = toDeviceColor();
        if (space != null) {
            double[] values = new double[getOperands().size()];
            for (int i = 0; i < values.length; i++) {
                if (number(i) == null) {
                    return;
                }
                values[i] = number(i).doubleValue();
            }
            try {
                int rgb = ImageEngine.toRgb(space, values);
                color = rgb < 0 ? ColorValue.NONE : new ColorValue((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb);
            } catch (ImageFormatException e) {
                return;
            }
        }
        if (color != null && stroke) {
            state.setStrokeColor(color);
        } else if (color != null) {
            state.setFillColor(color);
        }
    }

    /**
     * scn, SCN with a pattern name last: the pattern of the Pattern resource of that name becomes the
     * fill (scn) or stroke (SCN) colour of the page's device; the operands before the name are the
     * colour of an uncoloured tiling pattern. Other operands set the colour as execute does; mesh
     * shadings leave it as it is.
     */
    public void applyPattern(PageContext context) {
        int count = getOperands().size();
        PdfName name = count == 0 ? null : name(count - 1);
        PdfDictionary patterns = name == null ? null : context.getResources().getResources().getPatterns();
        ContentItem pattern = patterns == null ? null : patterns.find(name.getName());
        ColorValue color = pattern == null ? null : ShadingPattern.create(pattern.toDictionary());
        if (color == null && pattern != null && pattern.toStream() != null) {
            ContentItem type = pattern.toDictionary().find("PatternType");
            if (type != null && type.toNumber() != null && type.toNumber().toInt() == 1) {
                color = TilingPatternSource.create(pattern.toStream(), context.getDocument(),
                        context.getResources().getResources(), toDeviceColor(count - 1));
            }
        }
        if (color == null) {
            execute(context.getGraphics());
            return;
        }
        if ("SCN".equals(getKeyword())) {
            context.getGraphics().getGraphicsState().setStrokeColor(color);
        } else {
            context.getGraphics().getGraphicsState().setFillColor(color);
        }
    }
}
