/*
 * For a CoordElement, resetBounds sizes the pixel bounds from the frame size of the first text
 * frame with the element's text id. enter draws frameless runs gathered by findItems line after
 * line from the margins when there are any. Otherwise it draws the framed block's items inside a
 * pushed state node, measures the text height, and adds a vertical shift for the frame's
 * justification before restoring the node. enter reads the bounds that resetBounds sets, so
 * resetBounds must run first.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextItem;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextStyleRun;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.CoordElement;
import com.aspose.python.pdf.internal.elements.TextElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Draws a text object's text, and for text blocks applies a vertical alignment offset.
 */
public class TextBlockRenderer extends ContentVisitor {

    @Override
    public void resetBounds(ObjectBase target, CdrImageLoader loader) {
        CoordElement textBlockElement = TypeChecks.cast(target, CoordElement.class);
        if (textBlockElement == null) {
            return;
        }
        // Only the first matching frame counts, in block order and then run order.
        TextStyleRun textBlock = findTextBlock(loader.getSource(), textBlockElement.getTextId());
        if (textBlock == null) {
            return;
        }
        // The frame size: x is the width, y the height.
        EffectParams bounds = textBlock.getEffects();
        // A frame size of (x, y) gives bounds from (0, 0) of width toPixels(x) and height
        // toPixels(y).
        target.setBoundsInPixels(new RectangleF(0, 0,
                PdfPaintConverter.toPixels(bounds.getX()), PdfPaintConverter.toPixels(bounds.getY())));
    }

    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
        CoordElement textBlockElement = TypeChecks.cast(element, CoordElement.class);
        if (textBlockElement == null) {
            return;
        }
        CdrPageData resources = loader.getSource();
        TextItem[] items = findItems(resources, textBlockElement.getTextId());
        // Resource items (the text's runs without a frame) take precedence over the text block.
        if (items.length > 0) {
            // render glyphs
            renderTextLines(items, loader, textBlockElement);
        } else {
            TextStyleRun textBlock = findTextBlock(resources, textBlockElement.getTextId());
            if (textBlock == null) {
                return;
            }
            // A block with no items draws nothing and pushes no state node.
            ObjectList<TextItem> textItems = textBlock.getItems();
            int textCount = textItems.size();
            if (textCount == 0) {
                return;
            }

            // prepare initial rendering settings
            float originX = loader.getMarginLeft();
            float originY = loader.getMarginTop();
            // The frame height read here is the one the alignment shift is measured against.
            SizeF textSize = textBlockElement.getBoundsInPixels().getSize();

            boolean isFirst = true;
            float firstLineHeight = 0;

            // The frame's vertical justification: the byte the reader keeps after the frame size.
            int alignment = textBlock.getEffectCount();

            CdrRenderState renderState = loader.getState();
            // The node is pushed before drawing, and the alignment translation is added inside it
            // just before restoreNode.
            renderState.pushNode((Matrix2) null);
            float[] prevX = new float[]{originX};
            float[] prevY = new float[]{originY};
            float[] prevWidth = new float[]{0};
            for (int i = 0; i < textCount; i++) {
                // Cleared before each run, so after the first run prevWidth holds only that run's
                // value, which is taken as the first line's height.
                prevWidth[0] = 0;
                TextLayoutUtils.drawTextRun(loader, textItems.get_Item(i), false, isFirst,
                        textSize.copy(), prevX, prevY, prevWidth);
                if (isFirst) {
                    firstLineHeight = prevWidth[0];
                    isFirst = false;
                }
            }
            // With margin top 10, a first-line height of 12 and a final y of 52, the text height
            // is 52 - (10 + 12) = 30.
            float textHeight = prevY[0] - (loader.getMarginTop() + firstLineHeight);
            float dy = 0;
            // With a frame height of 100 and a text height of 30: 0 or 3 gives no shift, 1 gives
            // (100 - 30) / 2 = 35, and 2 gives 70; any other value keeps dy at 0.
            switch (alignment) {
                case 0:
                case 3:
                    dy = 0;
                    break;

                case 1:
                    dy = (textSize.getHeight() - Math.abs(textHeight)) / 2;
                    break;

                case 2:
                    dy = textSize.getHeight() - Math.abs(textHeight);
                    break;
            }
            // A pure vertical translation by dy.
            renderState.addTransform(new Matrix2(1, 0, 0, 1, 0, dy));
            renderState.restoreNode();
        }
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }

    /**
     * The first text frame of the document's text blocks that carries the text id, or null.
     */
    private static TextStyleRun findTextBlock(CdrPageData document, int textId) {
        // Nested scan over every block's runs; the first run whose id matches is returned.
        ObjectList<TextElement> blocks = document.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            ObjectList<TextStyleRun> runs = blocks.get_Item(i).getRuns();
            for (int j = 0; j < runs.size(); j++) {
                if (runs.get_Item(j).getId() == textId) {
                    return runs.get_Item(j);
                }
            }
        }
        return null;
    }

    /**
     * The items of the document's text runs that carry the text id but have no frame (frame size
     * 0: the reader's text entries of version 1600 on); none when the text has a frame.
     */
    private static TextItem[] findItems(CdrPageData document, int textId) {
        // Returns an empty array when nothing matches, which makes enter fall back to the framed
        // text block.
        ObjectList<TextItem> items = new ObjectList<TextItem>();
        // The reader hands one run to several blocks; each run counts once.
        ObjectList<TextStyleRun> seen = new ObjectList<TextStyleRun>();
        ObjectList<TextElement> blocks = document.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            ObjectList<TextStyleRun> runs = blocks.get_Item(i).getRuns();
            for (int j = 0; j < runs.size(); j++) {
                TextStyleRun run = runs.get_Item(j);
                // A run is taken only if its id matches and both frame dimensions are 0; any
                // nonzero width or height excludes it.
                if (run.getId() != textId || run.getEffects().getX() != 0 || run.getEffects().getY() != 0
                        || seen.containsItem(run)) {
                    continue;
                }
                seen.addItem(run);
                for (int k = 0; k < run.getItems().size(); k++) {
                    items.addItem(run.getItems().get_Item(k));
                }
            }
        }
        // Items keep block order, then run order, then item order within each run.
        return items.toArray(new TextItem[0]);
    }

    /**
     * Draws each item as a new TextItem holding only its text, style index and fonts, starting
     * from the loader's margins; unlike the framed branch in enter, no state node is pushed and no
     * alignment shift is added.
     */
    private static void renderTextLines(TextItem[] items, CdrImageLoader loader, CoordElement element) {
        float originX = loader.getMarginLeft();
        float originY = loader.getMarginTop();
        SizeF textSize = element.getBoundsInPixels().getSize();
        boolean isFirst = true;
        float[] prevX = new float[]{originX};
        float[] prevY = new float[]{originY};
        float[] prevWidth = new float[]{0};

        for (TextItem item : items) {
            TextItem textItem = new TextItem();
            textItem.setText(item.getText());
            textItem.setStyleIndex(item.getStyleIndex());
            textItem.setFonts(item.getFonts());
            TextLayoutUtils.drawTextRun(loader, textItem, false, isFirst,
                    textSize.copy(), prevX, prevY, prevWidth);
            isFirst = false;
            // Clearing the width after each run keeps one line's width from reaching the next
            // call.
            prevWidth[0] = 0;
        }
    }
}
