package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.tuples.Pair;

/**
 * Lays caption text out in a rectangle: the text is broken into lines at spaces (inside a word
 * when one word is wider than the rectangle) so that each line fits the width, and the lines are
 * stacked from the top.
 */
public final class LabelLayout
{
    private LabelLayout()
    {
    }

    /**
     * Draws each line of the text in its own rectangle, left aligned in bounds.
     */
    public static void drawText(String text, TextFont font, Element2 brush, RectF bounds, Canvas canvas, TextLayouter measurer)
    {
        GenericList2<Pair<String, RectF>> runs = splitIntoRuns(text, font, bounds, Alignment.getDefault(), measurer);
        for (int i = 0; i < runs.size(); i++)
        {
            canvas.drawTextInRect(runs.get(i).first, font, brush, runs.get(i).second);
        }
    }

    /**
     * The lines of the text with their rectangles; each line is placed horizontally by the
     * alignment within bounds.
     */
    public static GenericList2<Pair<String, RectF>> splitIntoRuns(String text, TextFont font, RectF bounds, Alignment alignment, TextLayouter measurer)
    {
        GenericList2<Pair<String, RectF>> result = new GenericList2<Pair<String, RectF>>();
        if (text == null || text.length() == 0)
        {
            return result;
        }
        float y = bounds.getY();
        for (String line : wrap(text, font, bounds.getWidth(), measurer))
        {
            FloatSize size = measurer.measure(line, Float.MAX_VALUE, font);
            float x = bounds.getX();
            if (alignment.getHorizontal() == Alignment2.CENTER)
            {
                x += (bounds.getWidth() - size.getWidth()) / 2;
            }
            else if (alignment.getHorizontal() == Alignment2.RIGHT)
            {
                x += bounds.getWidth() - size.getWidth();
            }
            result.add(new Pair<String, RectF>(line, new RectF(x, y, size.getWidth(), size.getHeight())));
            y += size.getHeight();
        }
        return result;
    }

    private static GenericList2<String> wrap(String text, TextFont font, float width, TextLayouter measurer)
    {
        GenericList2<String> lines = new GenericList2<String>();
        for (String paragraph : text.split("\n", -1))
        {
            String line = "";
            for (String word : paragraph.split(" ", -1))
            {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() == 0 || fits(candidate, font, width, measurer))
                {
                    line = candidate;
                    continue;
                }
                lines.add(breakWord(line, font, width, measurer, lines));
                line = word;
            }
            lines.add(breakWord(line, font, width, measurer, lines));
        }
        return lines;
    }

    /**
     * A line still wider than the rectangle is one word: it is broken between characters. The
     * full pieces go to lines, and the last piece is returned.
     */
    private static String breakWord(String line, TextFont font, float width, TextLayouter measurer, GenericList2<String> lines)
    {
        while (line.length() > 1 && !fits(line, font, width, measurer))
        {
            int end = line.length() - 1;
            while (end > 1 && !fits(line.substring(0, end), font, width, measurer))
            {
                end--;
            }
            lines.add(line.substring(0, end));
            line = line.substring(end);
        }
        return line;
    }

    private static boolean fits(String text, TextFont font, float width, TextLayouter measurer)
    {
        return measurer.measure(text, Float.MAX_VALUE, font).getWidth() <= width + 0.5f;
    }
}
