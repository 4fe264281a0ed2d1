/*
 * Parses a combined cursor escape sequence whose parameters are numbers each followed by a letter,
 * keeps each number in its own field, and replays them against a composer. parse hands every
 * letter and its collected digits to setAttribute. apply turns the stored values into rectangle
 * width and height, an area fill id and a rectangle fill. toString writes them back out in a fixed
 * order, and a field left at -1 counts as absent in both apply and toString.
 */
package com.aspose.python.pdf.internal.pcl.cursor;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.FillPattern;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

public class CursorAttributesCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*c";

    /**
     * Each field starts at -1, meaning not given; apply reads h and v values as decipoints and a
     * and b values as page units.
     */
    private float height = -1;
    private float vertical = -1;
    private float alpha = -1;
    private float blue = -1;
    private int gray = -1;
    private int pen = -1;

    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // Drops the first two characters, so "*c100a50b0P" leaves "100a50b0P", which stores alpha
        // 100, blue 50 and pen 0.
        String params = s.substring(2);
        StringBuilder sb = new StringBuilder();
        for (char ch : params.toCharArray())
        {
            if (Character.isLetter(ch))
            {
                // A letter closes the current number, so digits after the last letter are never
                // stored.
                setAttribute(ch, sb);
                sb = new StringBuilder();
            }
            else if (Character.isDigit(ch) || ch == '.')
            {
                // Any character that is not a letter, digit or '.' is skipped and adds nothing to
                // the number.
                sb.append(ch);
            }
        }
        return 0;
    }

    /**
     * Apply the command against a PCL composer.
     * 
     * @param composer
     *            the PCL composer
     */
    @Override
    public void apply(PclComposer composer)
    {
        if (height > -1 && height < 32768)
        {
            composer.getRectangle().setWidth(PCLCalculator.fromDecipoints(height));
        }
        if (vertical > -1 && vertical < 32768)
        {
            composer.getRectangle().setHeight(PCLCalculator.fromDecipoints(vertical));
        }
        // This runs after the decipoint checks, so when both h and a are given the width from a
        // wins; b likewise wins over v for the height.
        if (alpha > -1 && alpha < 32768)
        {
            composer.getRectangle().setWidth(PCLCalculator.fromUnits(alpha, (int) composer.getPageState().getUnitsPerInch()));
        }
        if (blue > -1 && blue < 32768)
        {
            composer.getRectangle().setHeight(PCLCalculator.fromUnits(blue, (int) composer.getPageState().getUnitsPerInch()));
        }
        if (gray > -1 && gray < 32768)
        {
            composer.getAreaFill().setId(gray);
        }
        // The bound keeps the index between 0 and 5, and the fill runs last so it uses the width,
        // height and fill id set above.
        if (pen > -1 && pen < 6)
        {
            composer.fillRectangle(FillPattern.getAll()[pen]);
        }
    }

    /**
     * Stores the number collected in sb under the attribute named by ch; an empty number counts as 0.
     */
    private void setAttribute(char ch, StringBuilder sb)
    {
        String value = "0";
        if (sb.length() != 0)
        {
            value = sb.toString();
        }
        // An unknown letter matches no case, so the number collected before it is discarded.
        switch (ch)
        {
        case 'H':
        case 'h':
            height = Float.parseFloat(value);
            break;
        case 'V':
        case 'v':
            vertical = Float.parseFloat(value);
            break;
        case 'A':
        case 'a':
            alpha = Float.parseFloat(value);
            break;
        case 'B':
        case 'b':
            blue = Float.parseFloat(value);
            break;
        case 'G':
        case 'g':
            // Parsing as a double and casting truncates, so "2.7g" gives gray 2; a number with two
            // dots such as "1.2.3" makes the parse throw NumberFormatException.
            gray = (int) Double.parseDouble(value);
            break;
        case 'P':
        case 'p':
            pen = (int) Double.parseDouble(value);
            break;
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(PclCommand.ESCAPE);
        sb.append(PREFIX);
        if (height != -1)
        {
            sb.append(height);
            sb.append("h");
        }
        if (vertical != -1)
        {
            sb.append(vertical);
            sb.append("v");
        }
        if (alpha != -1)
        {
            sb.append(alpha);
            sb.append("a");
        }
        if (blue != -1)
        {
            sb.append(blue);
            sb.append("b");
        }
        if (gray != -1)
        {
            sb.append(gray);
            sb.append("g");
        }
        if (pen != -1)
        {
            sb.append(pen);
            sb.append("p");
        }
        // The last parameter letter is uppercased to end the sequence, so alpha 100 and blue 50
        // give ESCAPE followed by "*c100.0a50.0B"; with nothing set, the c of PREFIX itself
        // becomes C.
        char ch = sb.charAt(sb.length() - 1);
        sb.replace(sb.length() - 1, sb.length(), String.valueOf(Character.toUpperCase(ch)));
        return sb.toString();
    }

    /**
     * @return the command code
     */
    @Override
    public String getCode()
    {
        return PREFIX;
    }

    /**
     * @return the height value
     */
    public float getHeight()
    {
        return height;
    }

    /**
     * @param height
     *                   the height value
     */
    public void setHeight(float height)
    {
        this.height = height;
    }

    /**
     * @return the vertical value
     */
    public float getVertical()
    {
        return vertical;
    }

    /**
     * @param vertical
     *                     the vertical value
     */
    public void setVertical(float vertical)
    {
        this.vertical = vertical;
    }

    /**
     * @return the alpha value
     */
    public float getAlpha()
    {
        return alpha;
    }

    /**
     * @param alpha
     *                  the alpha value
     */
    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    /**
     * @return the blue value
     */
    public float getBlue()
    {
        return blue;
    }

    /**
     * @param blue
     *                 the blue value
     */
    public void setBlue(float blue)
    {
        this.blue = blue;
    }

    /**
     * @return the gray level
     */
    public int getGray()
    {
        return gray;
    }

    /**
     * @param gray
     *                 the gray level
     */
    public void setGray(int gray)
    {
        this.gray = gray;
    }

    /**
     * @return the pen value
     */
    public int getPen()
    {
        return pen;
    }

    /**
     * @param pen
     *                the pen value
     */
    public void setPen(int pen)
    {
        this.pen = pen;
    }
}
