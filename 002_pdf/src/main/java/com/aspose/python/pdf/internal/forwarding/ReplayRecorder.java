/*
 * Acts as a NodeVisitor whose overridden begin and end callbacks only store a small step object in
 * the pending list. Each step wraps the visited element. Later, replayAll walks that list, and
 * each step calls the matching begin or end on a second visitor. That visitor therefore sees the
 * same sequence of callbacks with the same element references. Recording and replay share only the
 * pending list. Nothing here removes entries, so every replayAll call replays everything recorded
 * so far.
 */
package com.aspose.python.pdf.internal.forwarding;

import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

// Records each visitor call so it can be replayed later on another visitor.
public class ReplayRecorder extends com.aspose.python.pdf.internal.dom2.NodeVisitor
{

    /**
     * Steps are kept in the order the callbacks arrived. The list only grows: replayAll reads it
     * without removing anything. Recording after a replay appends to the old steps, and a second
     * replayAll repeats them all. Each step keeps a reference to its element, not a copy, so
     * changes made to an element between recording and replay are visible to the replay target.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Replayable> pending = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Replayable>();

    /**
     * Each recorded step issues exactly one begin or end call on visitor. For a recording of
     * begin(section), begin(group), end(group), end(section), the target receives those four calls
     * in that order. If a step throws, the remaining steps are skipped, and the exception
     * propagates once the finally block has run. Pending is left unchanged either way. An empty
     * recording makes no calls, even with a null visitor. A null visitor with at least one step
     * fails with a NullPointerException at the first step.
     */
    public void replayAll(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
    {

        // The iterator is held in a variable so that the finally block can check and dispose it
        // after the loop, whether the loop ends normally or by an exception.
        final Iterator<Replayable> item = pending.iterator();
        try
        {
            while (item.hasNext())
            {
                // Each step calls the target directly. Whatever the target does, including any
                // further traversal it starts, finishes inside this call before the next step
                // runs.
                item.next().replay(visitor);
            }
        }
        finally
        {
            // Runs on both normal exit and exception. The iterator is disposed only when it
            // implements Disposable; otherwise nothing happens here.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.isInstance(item, Disposable.class))
            {
                ((Disposable) item).dispose();
            }
        }
    }

    /**
     * Every overridden callback follows this pattern. It makes no call on the element and only
     * appends one step whose field type matches the parameter type and whose replay repeats the
     * same direction, begin or end. A null element is stored as is and passed as null at replay.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.SectionElement element)
    {
        pending.addItem(new ReplayStep45(element));
    }

    /**
     * Begin and end are recorded as separate steps, so the recording keeps whatever nesting the
     * caller produced. No pairing between a begin and its end is checked here, so unbalanced input
     * is replayed unbalanced.
     */
    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.SectionElement element)
    {
        pending.addItem(new ReplayStep44(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.GroupElement element)
    {
        pending.addItem(new ReplayStep43(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.GroupElement element)
    {
        pending.addItem(new ReplayStep42(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.PanelElement element)
    {
        pending.addItem(new ReplayStep41(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.PanelElement element)
    {
        pending.addItem(new ReplayStep40(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.BlockElement element)
    {
        pending.addItem(new ReplayStep39(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.BlockElement element)
    {
        pending.addItem(new ReplayStep38(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.ContainerElement element)
    {
        pending.addItem(new ReplayStep37(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.ContainerElement element)
    {
        pending.addItem(new ReplayStep36(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.RegionElement element)
    {
        pending.addItem(new ReplayStep35(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.RegionElement element)
    {
        pending.addItem(new ReplayStep34(element));
    }

    /**
     * Layout types are recorded the same way as the other element types and interleave with them
     * in one list, so the replay target sees their relative order unchanged.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.layout.LayoutDocument element)
    {
        pending.addItem(new ReplayStep33(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.LayoutDocument element)
    {
        pending.addItem(new ReplayStep32(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.layout.BoxItem element)
    {
        pending.addItem(new ReplayStep31(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.BoxItem element)
    {
        pending.addItem(new ReplayStep30(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.layout.LayoutLine element)
    {
        pending.addItem(new ReplayStep29(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.LayoutLine element)
    {
        pending.addItem(new ReplayStep28(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.layout.LayoutBlock element)
    {
        pending.addItem(new ReplayStep27(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.LayoutBlock element)
    {
        pending.addItem(new ReplayStep26(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.layout.LayoutPage element)
    {
        pending.addItem(new ReplayStep25(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.LayoutPage element)
    {
        pending.addItem(new ReplayStep24(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.layout.InlineBox element)
    {
        pending.addItem(new ReplayStep23(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.layout.InlineBox element)
    {
        pending.addItem(new ReplayStep22(element));
    }

    /**
     * TextRun from the bmp2 package is handled like every other type: begin stores ReplayStep21
     * and end stores ReplayStep20.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element)
    {
        pending.addItem(new ReplayStep21(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element)
    {
        pending.addItem(new ReplayStep20(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.ListElement element)
    {
        pending.addItem(new ReplayStep19(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.ListElement element)
    {
        pending.addItem(new ReplayStep18(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.ItemElement element)
    {
        pending.addItem(new ReplayStep17(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.ItemElement element)
    {
        pending.addItem(new ReplayStep16(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.RowElement element)
    {
        pending.addItem(new ReplayStep15(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.RowElement element)
    {
        pending.addItem(new ReplayStep14(element));
    }

    /**
     * No end override for MarkerElement exists here, so no end step for a MarkerElement is ever
     * recorded or replayed.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.MarkerElement element)
    {
        pending.addItem(new ReplayStep13(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.CellElement element)
    {
        pending.addItem(new ReplayStep12(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.CellElement element)
    {
        pending.addItem(new ReplayStep11(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.SpanElement element)
    {
        pending.addItem(new ReplayStep10(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.SpanElement element)
    {
        pending.addItem(new ReplayStep09(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.LinkElement element)
    {
        pending.addItem(new ReplayStep08(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.LinkElement element)
    {
        pending.addItem(new ReplayStep07(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.FrameElement element)
    {
        pending.addItem(new ReplayStep06(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.FrameElement element)
    {
        pending.addItem(new ReplayStep05(element));
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.FigureElement element)
    {
        pending.addItem(new ReplayStep04(element));
    }

    @Override
    public void end(com.aspose.python.pdf.internal.FontNames.FigureElement element)
    {
        pending.addItem(new ReplayStep03(element));
    }

    /**
     * As with MarkerElement, only begin is recorded for BreakElement; no end step for it exists.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.FontNames.BreakElement element)
    {
        pending.addItem(new ReplayStep02(element));
    }

    /**
     * TextNode is also recorded only on begin, so replay never calls end with a TextNode.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.dom2.TextNode element)
    {
        pending.addItem(new ReplayStep01(element));
    }

    /**
     * There is one step class per element type and direction because Java chooses the begin or end
     * overload from the argument's static type at compile time. Holding the field with its exact
     * type makes visitor.begin(this.element) bind to the TextNode overload. The numbers in the
     * class names do not follow the type order; match a step by its field type and by whether
     * replay calls begin or end. This step is created by begin(TextNode).
     */
    private static class ReplayStep01 implements Replayable
    {


        /**
         * The recorded element is set once in the constructor and read only by replay. The same
         * layout holds for every step class below.
         */
        private com.aspose.python.pdf.internal.dom2.TextNode element;
        public ReplayStep01(com.aspose.python.pdf.internal.dom2.TextNode element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by begin(BreakElement); replays it as visitor.begin on the stored element.
     */
    private static class ReplayStep02 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.BreakElement element;
        public ReplayStep02(com.aspose.python.pdf.internal.FontNames.BreakElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(FigureElement); replays it as visitor.end on the stored element.
     */
    private static class ReplayStep03 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.FigureElement element;
        public ReplayStep03(com.aspose.python.pdf.internal.FontNames.FigureElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(FigureElement); replays it as visitor.begin.
     */
    private static class ReplayStep04 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.FigureElement element;
        public ReplayStep04(com.aspose.python.pdf.internal.FontNames.FigureElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(FrameElement); replays it as visitor.end.
     */
    private static class ReplayStep05 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.FrameElement element;
        public ReplayStep05(com.aspose.python.pdf.internal.FontNames.FrameElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(FrameElement); replays it as visitor.begin.
     */
    private static class ReplayStep06 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.FrameElement element;
        public ReplayStep06(com.aspose.python.pdf.internal.FontNames.FrameElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(LinkElement); replays it as visitor.end.
     */
    private static class ReplayStep07 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.LinkElement element;
        public ReplayStep07(com.aspose.python.pdf.internal.FontNames.LinkElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(LinkElement); replays it as visitor.begin.
     */
    private static class ReplayStep08 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.LinkElement element;
        public ReplayStep08(com.aspose.python.pdf.internal.FontNames.LinkElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(SpanElement); replays it as visitor.end.
     */
    private static class ReplayStep09 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.SpanElement element;
        public ReplayStep09(com.aspose.python.pdf.internal.FontNames.SpanElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(SpanElement); replays it as visitor.begin.
     */
    private static class ReplayStep10 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.SpanElement element;
        public ReplayStep10(com.aspose.python.pdf.internal.FontNames.SpanElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(CellElement); replays it as visitor.end.
     */
    private static class ReplayStep11 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.CellElement element;
        public ReplayStep11(com.aspose.python.pdf.internal.FontNames.CellElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(CellElement); replays it as visitor.begin. From here down, odd numbers are
     * begin steps and even numbers end steps; below this class the parity is reversed.
     */
    private static class ReplayStep12 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.CellElement element;
        public ReplayStep12(com.aspose.python.pdf.internal.FontNames.CellElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by begin(MarkerElement); this is the only step type for MarkerElement, and it
     * replays as visitor.begin.
     */
    private static class ReplayStep13 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.MarkerElement element;
        public ReplayStep13(com.aspose.python.pdf.internal.FontNames.MarkerElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(RowElement); replays it as visitor.end.
     */
    private static class ReplayStep14 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.RowElement element;
        public ReplayStep14(com.aspose.python.pdf.internal.FontNames.RowElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(RowElement); replays it as visitor.begin.
     */
    private static class ReplayStep15 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.RowElement element;
        public ReplayStep15(com.aspose.python.pdf.internal.FontNames.RowElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(ItemElement); replays it as visitor.end.
     */
    private static class ReplayStep16 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ItemElement element;
        public ReplayStep16(com.aspose.python.pdf.internal.FontNames.ItemElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(ItemElement); replays it as visitor.begin.
     */
    private static class ReplayStep17 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ItemElement element;
        public ReplayStep17(com.aspose.python.pdf.internal.FontNames.ItemElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(ListElement); replays it as visitor.end.
     */
    private static class ReplayStep18 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ListElement element;
        public ReplayStep18(com.aspose.python.pdf.internal.FontNames.ListElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(ListElement); replays it as visitor.begin.
     */
    private static class ReplayStep19 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ListElement element;
        public ReplayStep19(com.aspose.python.pdf.internal.FontNames.ListElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(TextRun); replays it as visitor.end with the bmp2 TextRun overload.
     */
    private static class ReplayStep20 implements Replayable
    {


        private com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element;
        public ReplayStep20(com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(TextRun); replays it as visitor.begin with the bmp2 TextRun overload.
     */
    private static class ReplayStep21 implements Replayable
    {


        private com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element;
        public ReplayStep21(com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(InlineBox); replays it as visitor.end.
     */
    private static class ReplayStep22 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.InlineBox element;
        public ReplayStep22(com.aspose.python.pdf.internal.layout.InlineBox element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(InlineBox); replays it as visitor.begin.
     */
    private static class ReplayStep23 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.InlineBox element;
        public ReplayStep23(com.aspose.python.pdf.internal.layout.InlineBox element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(LayoutPage); replays it as visitor.end.
     */
    private static class ReplayStep24 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutPage element;
        public ReplayStep24(com.aspose.python.pdf.internal.layout.LayoutPage element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(LayoutPage); replays it as visitor.begin.
     */
    private static class ReplayStep25 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutPage element;
        public ReplayStep25(com.aspose.python.pdf.internal.layout.LayoutPage element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(LayoutBlock); replays it as visitor.end.
     */
    private static class ReplayStep26 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutBlock element;
        public ReplayStep26(com.aspose.python.pdf.internal.layout.LayoutBlock element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(LayoutBlock); replays it as visitor.begin.
     */
    private static class ReplayStep27 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutBlock element;
        public ReplayStep27(com.aspose.python.pdf.internal.layout.LayoutBlock element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(LayoutLine); replays it as visitor.end.
     */
    private static class ReplayStep28 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutLine element;
        public ReplayStep28(com.aspose.python.pdf.internal.layout.LayoutLine element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(LayoutLine); replays it as visitor.begin.
     */
    private static class ReplayStep29 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutLine element;
        public ReplayStep29(com.aspose.python.pdf.internal.layout.LayoutLine element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(BoxItem); replays it as visitor.end.
     */
    private static class ReplayStep30 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.BoxItem element;
        public ReplayStep30(com.aspose.python.pdf.internal.layout.BoxItem element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(BoxItem); replays it as visitor.begin.
     */
    private static class ReplayStep31 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.BoxItem element;
        public ReplayStep31(com.aspose.python.pdf.internal.layout.BoxItem element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(LayoutDocument); replays it as visitor.end.
     */
    private static class ReplayStep32 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutDocument element;
        public ReplayStep32(com.aspose.python.pdf.internal.layout.LayoutDocument element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(LayoutDocument); replays it as visitor.begin.
     */
    private static class ReplayStep33 implements Replayable
    {


        private com.aspose.python.pdf.internal.layout.LayoutDocument element;
        public ReplayStep33(com.aspose.python.pdf.internal.layout.LayoutDocument element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(RegionElement); replays it as visitor.end.
     */
    private static class ReplayStep34 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.RegionElement element;
        public ReplayStep34(com.aspose.python.pdf.internal.FontNames.RegionElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(RegionElement); replays it as visitor.begin.
     */
    private static class ReplayStep35 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.RegionElement element;
        public ReplayStep35(com.aspose.python.pdf.internal.FontNames.RegionElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(ContainerElement); replays it as visitor.end.
     */
    private static class ReplayStep36 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ContainerElement element;
        public ReplayStep36(com.aspose.python.pdf.internal.FontNames.ContainerElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(ContainerElement); replays it as visitor.begin.
     */
    private static class ReplayStep37 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.ContainerElement element;
        public ReplayStep37(com.aspose.python.pdf.internal.FontNames.ContainerElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(BlockElement); replays it as visitor.end.
     */
    private static class ReplayStep38 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.BlockElement element;
        public ReplayStep38(com.aspose.python.pdf.internal.FontNames.BlockElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(BlockElement); replays it as visitor.begin.
     */
    private static class ReplayStep39 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.BlockElement element;
        public ReplayStep39(com.aspose.python.pdf.internal.FontNames.BlockElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(PanelElement); replays it as visitor.end.
     */
    private static class ReplayStep40 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.PanelElement element;
        public ReplayStep40(com.aspose.python.pdf.internal.FontNames.PanelElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(PanelElement); replays it as visitor.begin.
     */
    private static class ReplayStep41 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.PanelElement element;
        public ReplayStep41(com.aspose.python.pdf.internal.FontNames.PanelElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(GroupElement); replays it as visitor.end.
     */
    private static class ReplayStep42 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.GroupElement element;
        public ReplayStep42(com.aspose.python.pdf.internal.FontNames.GroupElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(GroupElement); replays it as visitor.begin.
     */
    private static class ReplayStep43 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.GroupElement element;
        public ReplayStep43(com.aspose.python.pdf.internal.FontNames.GroupElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }


    /**
     * Created by end(SectionElement); replays it as visitor.end.
     */
    private static class ReplayStep44 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.SectionElement element;
        public ReplayStep44(com.aspose.python.pdf.internal.FontNames.SectionElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.end(this.element);
        }
    }


    /**
     * Created by begin(SectionElement); replays it as visitor.begin. Together with ReplayStep44 it
     * brackets a section in the replay.
     */
    private static class ReplayStep45 implements Replayable
    {


        private com.aspose.python.pdf.internal.FontNames.SectionElement element;
        public ReplayStep45(com.aspose.python.pdf.internal.FontNames.SectionElement element)
        {
            this.element = element;
        }

        @Override
        public void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor)
        {
            visitor.begin(this.element);
        }
    }

    /**
     * Every step provides this single operation: re-issue one recorded callback on the given
     * visitor. The interface is private and pending is private, so only the step classes here
     * implement it and only replayAll calls it.
     */
    private interface Replayable
    {
        /**
         * Implementations make exactly one call on visitor and catch nothing, so any exception
         * from the target reaches replayAll unchanged.
         */
        void replay(com.aspose.python.pdf.internal.dom2.NodeVisitor visitor);
    }
}
