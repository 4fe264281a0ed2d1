package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.runs.RunSequence;
import com.aspose.python.pdf.internal.style.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the text segments of a page out in columns, as TextLineAdjuster flows a fragment's new
 * text over the lines after it: segments whose horizontal extents meet (closer than a font size
 * apart) share a column; in a column, segments whose baselines lie within half a line height
 * share a line. Columns go from left to right, lines from top to bottom (a column's line groups
 * are keyed by the baseline negated, as its map keeps its keys ascending), a line's segments from
 * left to right.
 */
public class RenderTarget2 {
    private GenericList<ContentOperator> blocks = new GenericList<ContentOperator>();

    public void setBlocks(GenericList<ContentOperator> value) {
        blocks = value;
    }

    public TextColumn[] getColumns() {
        List<ContentOperator> sorted = new ArrayList<ContentOperator>();
        for (ContentOperator op : blocks) {
            sorted.add(op);
        }
        Collections.sort(sorted, new Comparator<ContentOperator>() {
            @Override
            public int compare(ContentOperator a, ContentOperator b) {
                return Double.compare(a.getX(0), b.getX(0));
            }
        });
        List<List<ContentOperator>> groups = new ArrayList<List<ContentOperator>>();
        List<double[]> extents = new ArrayList<double[]>();
        for (ContentOperator op : sorted) {
            double left = op.getX(0);
            double right = left + op.getWidth(false);
            double gap = op.getGraphicsState() == null ? 0 : op.getGraphicsState().getFontSize();
            int last = groups.size() - 1;
            if (last >= 0 && left - extents.get(last)[1] < gap) {
                groups.get(last).add(op);
                extents.get(last)[1] = Math.max(extents.get(last)[1], right);
            } else {
                List<ContentOperator> group = new ArrayList<ContentOperator>();
                group.add(op);
                groups.add(group);
                extents.add(new double[] { left, right });
            }
        }
        TextColumn[] columns = new TextColumn[groups.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new TextColumn(extents.get(i)[0]);
            columns[i].setEnd(extents.get(i)[1]);
            addLines(columns[i], groups.get(i));
        }
        return columns;
    }

    private static void addLines(TextColumn column, List<ContentOperator> ops) {
        List<ContentOperator> byLine = new ArrayList<ContentOperator>(ops);
        Collections.sort(byLine, new Comparator<ContentOperator>() {
            @Override
            public int compare(ContentOperator a, ContentOperator b) {
                int c = Double.compare(b.getY(0), a.getY(0));
                return c != 0 ? c : Double.compare(a.getX(0), b.getX(0));
            }
        });
        RunSequence run = null;
        double lineY = 0;
        for (ContentOperator op : byLine) {
            if (run == null || Math.abs(lineY - op.getY(0)) >= op.getLineHeight() / 2) {
                if (run != null) {
                    addLine(column, lineY, run);
                }
                run = new RunSequence();
                lineY = op.getY(0);
            }
            run.addItem(op);
        }
        if (run != null) {
            addLine(column, lineY, run);
        }
    }

    private static void addLine(TextColumn column, double y, RunSequence run) {
        Collections.sort(run, new Comparator<ContentOperator>() {
            @Override
            public int compare(ContentOperator a, ContentOperator b) {
                return Double.compare(a.getX(0), b.getX(0));
            }
        });
        TextStyle style = new TextStyle();
        style.addItem(run);
        TextLine line = new TextLine();
        line.setStyle(style);
        column.getBlocks().addLine(-y, line);
    }
}
