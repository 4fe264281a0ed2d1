package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.graphicsstate.DashCommand;

/**
 * Sets the line dash pattern (d): the lengths of the dashes and gaps, and the phase, the distance
 * into the pattern at which the line starts.
 */
public class SetDash extends Operator {
    private double[] pattern = new double[0];
    private double phase;

    public SetDash(int index, DashCommand command) {
        super(index, command);
        ContentArray array = command.getArray();
        if (array != null) {
            pattern = new double[array.size()];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = array.get(i).toNumber().toDouble();
            }
        }
        if (command.getPhase() != null) {
            phase = command.getPhase().toDouble();
        }
    }

    public SetDash(double[] pattern, double phase) {
        super(-1, null);
        this.pattern = pattern.clone();
        this.phase = phase;
    }

    public SetDash(int[] pattern, double phase) {
        super(-1, null);
        this.pattern = new double[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            this.pattern[i] = pattern[i];
        }
        this.phase = phase;
    }

    /** The dash and gap lengths; empty for a solid line. */
    public double[] getPattern() {
        return pattern.clone();
    }

    public double getPhase() {
        return phase;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        return new DashCommand(pattern, phase);
    }
}
