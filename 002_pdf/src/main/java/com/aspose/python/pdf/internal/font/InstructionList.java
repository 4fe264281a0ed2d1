package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;

/** The instructions of a TrueType program (fpgm, prep or a glyph's), in program order. */
class InstructionList extends ArrayList<InstructionList.Instruction>
{
    /** One instruction: its opcode, where it starts in the program, and the values it pushes (push instructions). */
    static final class Instruction
    {
        private final int opcode;
        private final int offset;
        private final int[] values;

        Instruction(int opcode, int offset, int[] values)
        {
            this.opcode = opcode;
            this.offset = offset;
            this.values = values;
        }

        int getOpcode()
        {
            return opcode;
        }

        int getOffset()
        {
            return offset;
        }

        int[] getValues()
        {
            return values;
        }
    }
}
