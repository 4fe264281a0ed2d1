/*
 * Draws the text of an ImageElement through TextLayoutUtils.drawTextRun. If the source resources
 * hold items for the element's resource id, each is turned into a TextItem and drawn from the
 * loader's margins within the element's pixel size. Otherwise the resource text block's items are
 * drawn from (0, 0) with an empty size. resetBounds sets the target's bounds to the loader's full
 * width and height.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.drawing3.TextItem;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.contents.ImageElement;
import com.aspose.python.pdf.internal.drawing3.ObjectBase;
import com.aspose.python.pdf.internal.elements.ResourceItem;

public class GlyphRenderer extends ContentVisitor {

    @Override
    public void resetBounds(ObjectBase target, CdrImageLoader loader) {
        target.setBoundsInPixels(new RectangleF(0, 0, loader.getWidth(), loader.getHeight()));
    }

    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
        ImageElement imageElement = TypeChecks.cast(element, ImageElement.class);
        if (imageElement == null) {
            return;
        }

        ResourceItem[] items = loader.getSource().getResources().getItems(imageElement.getResourceId());
        // Resource items win over a text block with the same id.
        if (items.length > 0) {
            // render glyphs
            renderGlyphs(items, loader, imageElement);
        } else {
            TextBlock textBlock = loader.getSource().getResources().getTextBlock(imageElement.getResourceId());
            if (textBlock == null) {
                return;
            }
            // The fallback path draws with an empty size, unlike renderGlyphs, which uses the
            // element's bounds.
            SizeF textSize = SizeF.getEmpty();

            // aux containers for offsets
            float[] prevX = new float[]{0};
            float[] prevY = new float[]{0};
            float[] prevWidth = new float[]{0};

            boolean isFirst = true;
            for (TextItem item : textBlock.getItems()) {
                // isFirst is true only for the first item; every call gets its own Clone of the
                // size.
                TextLayoutUtils.drawTextRun(loader, item, true, isFirst, textSize.Clone(),
                        prevX, prevY, prevWidth);
                isFirst = false;
                // Clearing the width after each run keeps one run's width from carrying into the
                // next.
                prevWidth[0] = 0;
            }

        }
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }

    /**
     * Copies each resource item's glyph, offset and style into a fresh TextItem and draws it, with
     * the running position starting at the loader's margins.
     */
    private static void renderGlyphs(ResourceItem[] items, CdrImageLoader loader, ImageElement element) {
        // prepare initial rendering settings
        float originX = loader.getMarginLeft();
        float originY = loader.getMarginTop();
        SizeF imageSize = element.getBoundsInPixels().getSize();

        // aux containers for offsets
        float[] prevX = new float[]{originX};
        float[] prevY = new float[]{originY};
        float[] prevWidth = new float[]{0};
        boolean isFirst = true;

        for (ResourceItem item : items) {
            TextItem textItem = new TextItem();
            textItem.setGlyph(item.getGlyph());
            textItem.setOffset(item.getOffset());
            textItem.setStyle(item.getStyle());

            // Reset before each run, so every run starts with a width of 0, as in the fallback
            // loop in enter.
            prevWidth[0] = 0;
            TextLayoutUtils.drawTextRun(loader, textItem, true, isFirst,
                    imageSize.Clone(), prevX, prevY, prevWidth);
            isFirst = false;
        }

    }
}
