package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.glyphs.GlyphRendererCommand;
import com.aspose.python.pdf.internal.dashing.ContentItem;

/** Shows text strings with individual glyph positioning (TJ). */
public class ShowTextArrayCommand extends Command implements GlyphRendererCommand {
    public ShowTextArrayCommand() {
        super("TJ");
    }

    public ShowTextArrayCommand(ContentArray array) {
        super("TJ", array);
    }

    public ContentArray getArray() {
        return array(0);
    }

    /** The drawing pass: shown with the font resource Tf selected; nothing before any. */
    @Override
    public void execute(GraphicsDevice device) {
        if (device.getState().getFontResource() != null) {
            renderGlyphs(device, device.getState().getFontResource(), true);
        }
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    /** Each string is shown in turn; a number moves the next one back by thousandths of the font size. */
    @Override
    public void renderGlyphs(GraphicsDevice device, FontContract font, boolean draw) {
        if (getArray() == null) {
            return;
        }
        for (ContentItem item : getArray()) {
            if (item.isString()) {
                GlyphRendererCommand.showText(device, font, item.toPdfString(), 0, draw);
            } else if (item.isNumber()) {
                GlyphRendererCommand.showText(device, font, null, item.toNumber().toDouble(), draw);
            }
        }
    }
}
