/*
 * Stores the numeric operands of a color-setting command and exposes them by color model, chosen
 * purely by component count: 1 for gray, 3 for R, G and B, 4 for C, M, Y and K. Subclasses fill
 * components through loadFromCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public abstract class BasicSetColorOperator extends SetColorOperator {
    /**
     * Package-private so the pattern subclass can fill it; its length alone decides which getters
     * succeed.
     */
    double[] components;

    BasicSetColorOperator(int index, ColorCommand command)
    {
        super(index, command);
    }

    public double getR(){
        // With components {1, 0, 0} this returns 1, while getC on the same operator throws
        // ArgumentException2.
        if (components.length == 3)
            return components[0];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getG(){
        if (components.length == 3)
            return components[1];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getB(){
        if (components.length == 3)
            return components[2];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getC(){
        // Needs exactly four components; {0, 0.5, 1, 0} gives getC 0, getY 1 and getK 0.
        if (components.length == 4)
            return components[0];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getM(){
        if (components.length == 4)
            return components[1];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getY(){
        if (components.length == 4)
            return components[2];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getK(){
        if (components.length == 4)
            return components[3];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    public double getGray(){
        // Needs exactly one component; any other length throws.
        if (components.length == 1)
            return components[0];
        else
            throw new ArgumentException2("This operator does not describe RGB color.");
    }

    /**
     * Returns the components through SystemArray's deepClone, cast back to double[].
     */
    public double[] getColorArray(){ return TypeHelper.cast(SystemArray.wrap(components).deepClone(), double[].class); }

    @Override
    protected void loadFromCommand(ColorCommand command) {
        // Expects every operand to be a number, since each one is read through asNumber; the array
        // length equals the operand count.
        components = new double[command.getOperands().size()];
        for (int i = 0; i < command.getOperands().size(); i++) {
            components[i] = command.getOperands().get_Item(i).asNumber().getValue();
        }
    }
}
