package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.content.ClippingPath;
import com.aspose.python.pdf.internal.linebreak.ProcessingOptions;
import com.aspose.python.pdf.internal.linebreak.TextContentProcessor;
import com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition;
import com.aspose.python.pdf.internal.paths.PathChunk;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.Re;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the tables of a page as the text editor needs them (TextLineAdjuster fits wrapped text to
 * the table that holds it; TextFragment keeps them with the segment it edits): the regions ruled
 * by horizontal and vertical lines that meet one another, at least two of each. A rule is a
 * painted line or a painted rectangle at most RULE units thick; a wider painted rectangle gives its
 * four edges.
 */
class TableAbsorber
{
    /** The most a rule is thick, and how far apart two rules may be and still meet. */
    private static final double RULE = 2.0;

    /** The page's tables, each as its box. */
    Rectangle[] getTableRects(Page page)
    {
        return extractTables(page);
    }

    /** The page's tables, each as its box; none for a page without ruled regions. */
    Rectangle[] extractTables(Page page)
    {
        TextContentProcessor processor = new TextContentProcessor(page.getContents(), page.getResources(), null, null, null,
                new ProcessingOptions(true, true, Integer.MAX_VALUE));
        processor.processPage(page);
        List<double[]> rules = new ArrayList<double[]>();
        for (PathChunk chunk : processor.getTextChunks())
        {
            if (chunk.getFormPosition() != null || chunk.getEndPosition() == null
                    || "n".equals(chunk.getEndPosition().getOperator().getCommandName()))
            {
                continue;
            }
            Matrix ctm = chunk.getState() == null ? null : chunk.getState().getCtm();
            Point last = null;
            for (OperatorPosition position : ClippingPath.positionsOf(chunk))
            {
                Operator op = position.getOperator();
                Point[] points = ClippingPath.pointsOf(op);
                for (int i = 0; i < points.length; i++)
                {
                    points[i] = ctm == null ? points[i] : ctm.transform(points[i]);
                }
                if (op instanceof Re)
                {
                    addBox(rules, points);
                }
                else if (op instanceof LineTo && last != null)
                {
                    addRule(rules, last.getX(), last.getY(), points[0].getX(), points[0].getY());
                }
                last = op instanceof Re ? points[0] : points.length > 0 ? points[points.length - 1] : last;
            }
        }
        return group(rules);
    }

    /** A re: a rule when it is thin, else its four edges. */
    private static void addBox(List<double[]> rules, Point[] corners)
    {
        double llx = Math.min(corners[0].getX(), corners[1].getX());
        double urx = Math.max(corners[0].getX(), corners[1].getX());
        double lly = Math.min(corners[0].getY(), corners[1].getY());
        double ury = Math.max(corners[0].getY(), corners[1].getY());
        if (ury - lly <= RULE || urx - llx <= RULE)
        {
            rules.add(new double[] { llx, lly, urx, ury });
            return;
        }
        addRule(rules, llx, lly, urx, lly);
        addRule(rules, llx, ury, urx, ury);
        addRule(rules, llx, lly, llx, ury);
        addRule(rules, urx, lly, urx, ury);
    }

    /** A straight segment: a rule when it runs along x or along y. */
    private static void addRule(List<double[]> rules, double x1, double y1, double x2, double y2)
    {
        if (Math.abs(y2 - y1) <= RULE || Math.abs(x2 - x1) <= RULE)
        {
            rules.add(new double[] { Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2) });
        }
    }

    private static boolean isHorizontal(double[] r)
    {
        return r[3] - r[1] <= r[2] - r[0];
    }

    /** The boxes of the groups of rules that meet one another with two horizontal and two vertical rules or more. */
    private static Rectangle[] group(List<double[]> rules)
    {
        int n = rules.size();
        int[] parent = new int[n];
        for (int i = 0; i < n; i++)
        {
            parent[i] = i;
        }
        for (int i = 0; i < n; i++)
        {
            for (int j = i + 1; j < n; j++)
            {
                double[] a = rules.get(i);
                double[] b = rules.get(j);
                if (a[0] - RULE <= b[2] && b[0] - RULE <= a[2] && a[1] - RULE <= b[3] && b[1] - RULE <= a[3])
                {
                    parent[root(parent, i)] = root(parent, j);
                }
            }
        }
        List<Rectangle> tables = new ArrayList<Rectangle>();
        for (int r = 0; r < n; r++)
        {
            if (root(parent, r) != r)
            {
                continue;
            }
            int horizontal = 0;
            int vertical = 0;
            double[] box = null;
            for (int i = 0; i < n; i++)
            {
                if (root(parent, i) != r)
                {
                    continue;
                }
                double[] rule = rules.get(i);
                if (isHorizontal(rule))
                {
                    horizontal++;
                }
                else
                {
                    vertical++;
                }
                box = box == null ? rule.clone() : new double[] { Math.min(box[0], rule[0]), Math.min(box[1], rule[1]),
                        Math.max(box[2], rule[2]), Math.max(box[3], rule[3]) };
            }
            if (horizontal >= 2 && vertical >= 2)
            {
                tables.add(new Rectangle(box[0], box[1], box[2], box[3]));
            }
        }
        return tables.toArray(new Rectangle[0]);
    }

    private static int root(int[] parent, int i)
    {
        while (parent[i] != i)
        {
            i = parent[i] = parent[parent[i]];
        }
        return i;
    }
}
