/*
 * Collects operators into a pending list and later replays them inside a recording to build a
 * GraphicGroup, which is added to the parent state. While collecting, each operator that is not a
 * NullOperand is queued and reported as skippable. A NullOperand seen during recording stops
 * collection and renders the queue. Each GraphicElement added during the replay first receives the
 * state's paint.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.operands.NullOperand;
import com.aspose.python.pdf.internal.operators.OperatorList;
import com.aspose.python.pdf.internal.operators.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class PathCollector extends GraphicsState
{
    /**
     * Stays true until a NullOperand arrives while recording; after that, operators are no longer
     * queued.
     */
    private boolean collecting;
    private GraphicGroup result;
    private OperatorList pending;

    public PathCollector()
    {
        super(current());
        this.collecting = true;
        this.pending = new OperatorList();
    }

    @Override
    public boolean canSkip(Operator operator)
    {
        boolean flag = false;
        if (!(operator instanceof NullOperand))
        {
            if (this.collecting)
            {
                this.pending.add(operator);
                flag = true;
            }
        }
        else
        {
            if (this.isRecording())
            {
                this.collecting = false;
                this.getParent().addNode(this.renderOperations(this.pending));
            }
        }
        return flag;
    }

    @Override
    protected void commitRecording()
    {
        // Stores the recorded node so that renderOperations can return it after endRecording.
        this.result = this.buildRecordedNode();
    }

    @Override
    public void addNode(ApsNode node)
    {
        GraphicElement graphicElement = TypeHelper.tryCast(node, GraphicElement.class);
        if (graphicElement != null)
        {
            this.applyPaint(graphicElement);
        }
        super.addNode(node);
    }

    public GraphicGroup renderOperations(OperatorList operators)
    {
        this.beginRecording();
        Iterator<Operator> iterator = operators.iterator();
        while (iterator.hasNext())
        {
            // Operators that wrap to null or are not ready are skipped and add nothing to the
            // group.
            PdfOperation pdfOperation = ElementWrapperFactory.wrap((Operator) iterator.next());
            if (pdfOperation != null && pdfOperation.isReady())
            {
                pdfOperation.run();
            }
        }
        this.endRecording();
        return this.result;
    }
}
