/*
 * Lays out a list item's marker as an inline box whose own Box is positioned relative to its
 * owner. layoutLines records the style offset. obtainBox lazily builds the box from that offset
 * and attaches it to the owner. layoutContent then lays out the label entries it receives. The box
 * is dropped at the end of each layoutContent, so the next obtainBox builds a new one from the
 * current offset.
 */
package com.aspose.python.pdf.internal.listitem;

import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.styles.MarkerSpec;
import com.aspose.python.pdf.internal.metrics.TextMetrics;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.Extent;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class ListItemMarker extends InlineLayoutBox {
    /**
     * Created lazily by obtainBox and cleared at the end of each layoutContent.
     */
    private Box box;
    /**
     * Offset from the context style at the last layoutLines; it sets the box's horizontal offset
     * and baseline.
     */
    private int offset;


    public ListItemMarker(MarkerSpec styles) {
        super(styles);
    }

    @Override
    public GenericList<LayoutNode> layoutLines(BoxContext context, int availableWidth) {
        var result = super.layoutLines(context, availableWidth);
        offset = context.getStyle().getOffset();
        return result;
    }

    @Override
    public Extent getLeftMode() {
        return Extent.ZERO;
    }

    @Override
    public Extent getRightMode() {
        return Extent.ZERO;
    }

    @Override
    public BoxOwner obtainBox(BoxOwner ignil) {
        if (this.box == null) {
            this.box = new Box();
            this.box.setKind(2);
            TextMetrics metrics = this.owner.getStyle().getMetrics();
            if (this.styleElement.getFlags() == 0x50) {
                int delta = offset + (metrics.measure(false, this) + metrics.measureGap(false));
                this.box.setOffset(-delta, false, false);
            } else {
                this.box.setOffset(
                        offset - this.owner.getStyle().getBorderBox().layout.measureWidth(this.owner)
                        , false, false);
            }
            // Borders from the style's offset and border are applied before the box is attached to
            // the owner.
            BorderRenderer.applyBorder(this.box, this.styleElement.getOffset());
            BorderRenderer.applyBorder(this.box, this.styleElement.getBorder());

            this.owner.attachBox(this.box);
            this.box.setBaseline(offset);
            this.obtainBox(this.box);
        }
        return this.box;
    }

    @Override
    public void applyBox(BoxOwner callback) {
        // Does nothing before obtainBox has built a box, or after layoutContent has cleared it.
        if (this.box != null) {
            this.box.apply((Box) callback);
        }

    }

    @Override
    public <T> void layoutContent(ElementSource<T> items, BoxContext context) {
        // Builds the box before layout begins, so its offset and borders are in place for the
        // children.
        obtainBox((BoxOwner) null);
        this.beginLayout();
        BoxContext childContext = new BoxContext(0, context);
        LayoutContext first = null;
        LayoutContext last = null;
        Element2 firstElement = null;
        Element2 lastElement = null;
        GenericList cloned = new GenericList();
        while (items.hasNext()) {
            Element2 element = items.next();
            if (element == null) {
                continue;
            }
            // The first and last entries with a non-negative index bound the range marked before
            // layout and unmarked after it.
            if (element.getIndex() >= 0) {
                if (firstElement == null) {
                    firstElement = element;
                }
                lastElement = element;
            }
            // Marker boxes contribute their items, whose layout contexts are tracked as first and
            // last; wrapped elements pass through unchanged; nulls and other elements are dropped.
            if (TypeHelper.isInstance(element, MarkerBox.class)) {
                cloned.addItem(element.getItem());
                last = element.getItem().getLayoutContext();
                if (first == null) {
                    first = last;
                }
            } else if (TypeHelper.isInstance(element, ElementWrapper.WrappedElement.class)) {
                cloned.addItem(element);
            }
        }

        markRange(true, startIndex(firstElement), endIndex(lastElement));
        ElementSource wrapper = new ElementSource<>(new ListCursor<>(cloned));

        LayoutContext box;
        // Each item lays itself out from the shared wrapper source, with flags 32 and 128 set only
        // for the first and last tracked contexts.
        while ((box = wrapper.nextItem()) != null) {
            childContext.setFlag(32, box == first);
            childContext.setFlag(128, box == last);
            childContext.addSpacing(context.getLeftSpacing());
            childContext.addSpacing(context.getRightSpacing());
            box.layoutContent(wrapper, childContext);
        }

        markRange(false, startIndex(firstElement), endIndex(lastElement));
        this.layoutFloats();
        // Dropping the box means the next obtainBox rebuilds it from the current offset.
        this.box = null;
        this.endLayout(lastElement);

    }
}
