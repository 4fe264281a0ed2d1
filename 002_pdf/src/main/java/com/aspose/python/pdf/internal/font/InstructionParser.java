package com.aspose.python.pdf.internal.font;

/**
 * Splits a TrueType program into its instructions. Most are one opcode byte; the push
 * instructions carry their values inline: NPUSHB/NPUSHW a count byte then that many bytes or
 * signed words, PUSHB[n]/PUSHW[n] n + 1 bytes or words.
 */
class InstructionParser
{
    private static final int NPUSHB = 0x40;
    private static final int NPUSHW = 0x41;
    private static final int PUSHB = 0xB0;
    private static final int PUSHW = 0xB8;

    private final byte[] program;
    private final InstructionList instructions = new InstructionList();

    /** font: the font the program belongs to (splitting the program needs nothing of it). */
    InstructionParser(byte[] program, TrueTypeFont font)
    {
        this.program = program == null ? new byte[0] : program;
    }

    void parse()
    {
        instructions.clear();
        int position = 0;
        while (position < program.length)
        {
            int start = position;
            int opcode = program[position++] & 0xFF;
            int count = 0;
            boolean words = false;
            if (opcode == NPUSHB || opcode == NPUSHW)
            {
                if (position >= program.length)
                {
                    throw new TableReadException("A push instruction runs past the end of the program");
                }
                count = program[position++] & 0xFF;
                words = opcode == NPUSHW;
            }
            else if (opcode >= PUSHB && opcode < PUSHB + 8)
            {
                count = opcode - PUSHB + 1;
            }
            else if (opcode >= PUSHW && opcode < PUSHW + 8)
            {
                count = opcode - PUSHW + 1;
                words = true;
            }
            int[] values = new int[count];
            for (int i = 0; i < count; i++)
            {
                if (position + (words ? 2 : 1) > program.length)
                {
                    throw new TableReadException("A push instruction runs past the end of the program");
                }
                values[i] = words ? (short) (((program[position] & 0xFF) << 8) | (program[position + 1] & 0xFF))
                        : program[position] & 0xFF;
                position += words ? 2 : 1;
            }
            instructions.add(new InstructionList.Instruction(opcode, start, values));
        }
    }

    InstructionList getInstructions()
    {
        return instructions;
    }
}
