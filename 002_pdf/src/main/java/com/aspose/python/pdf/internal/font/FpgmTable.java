/*
 * Holds a TrueType font program table. Its raw bytes are read from the font data, parsed into
 * instructions on first request, and can be split into the functions that run from each FDEF to
 * its ENDF. Raw bytes are reached through ensureLoaded and instructions through ensureParsed,
 * which parses once and caches the list. When the table is writable, its output starts with the
 * raw program, followed by whatever writeProgramTo writes.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class FpgmTable extends FontTable {
    static final String TAG = "fpgm";
    static final String TAG_LOWER = "fpgm";
    /**
     * Opcodes for the function-definition and end-function instructions that getFunctions splits
     * on.
     */
    private static final int FDEF = 0x2C;
    private static final int ENDF = 0x2D;
    public static String getTag() { return TAG; }

    byte[] fontProgram;
    /**
     * Guards parsing only. loaded is set after instructions is replaced, and because it is
     * volatile the unlocked check in ensureParsed sees a finished list.
     */
    private Object lock = new Object();
    private volatile boolean loaded = false;
    // Parsed content
    private InstructionList instructions = new InstructionList();
    FpgmTable(SfntFile sfnt, TrueTypeFont font) { super(sfnt, font); }
    FpgmTable(TableData source, long offset, long length, long checksum) { super(source, offset, length, checksum); }

    byte [] getProgram(){
        ensureLoaded();
        return fontProgram;
    }

    public byte [] getFontProgram() {
        ensureLoaded();
        return fontProgram;
    }
    InstructionList getInstructions() {
        ensureParsed();
        return instructions;
    }

    /** The functions the program defines: the instructions from each FDEF to its ENDF. */
    java.util.List<InstructionList> getFunctions() {
        java.util.List<InstructionList> functions = new java.util.ArrayList<InstructionList>();
        // Instructions before the first FDEF, or between an ENDF and the next FDEF, belong to no
        // function. For example, [PUSH, FDEF, A, ENDF, B] gives one function, [FDEF, A, ENDF]; an
        // FDEF with no ENDF takes every instruction to the end.
        InstructionList function = null;
        for (InstructionList.Instruction instruction : getInstructions()) {
            if (instruction.getOpcode() == FDEF) {
                function = new InstructionList();
                functions.add(function);
            }
            if (function != null) {
                function.add(instruction);
                if (instruction.getOpcode() == ENDF) {
                    function = null;
                }
            }
        }
        return functions;
    }

    @Override
    void read(FontDataReader reader) {
        super.read(reader);
    }

    @Override
    void readData(FontDataReader reader) {
        super.readData(reader);
        // Offset and length are masked to their low 32 bits so they are read as unsigned values.
        reader.seek(getOffset() & 0xffffffffL);
        fontProgram = reader.readBytes((int)(getLength() & 0xffffffffL));
    }

    @Override
    void writeProgram(byte[][] tags, long[] offsets, long[] rawProgram) {
        // The raw program goes first so anything writeProgramTo adds follows it, and both writer
        // and stream are disposed even if writing throws.
        if (isWritable()) {
            MemoryStream stream = new MemoryStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try {
                    if (fontProgram != null) {
                        writer.write(fontProgram);
                    }
                    writeProgramTo(writer, stream, tags, offsets, rawProgram);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }

            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } else {
            super.writeProgram(tags, offsets, rawProgram);
        }
    }

    private void ensureParsed(){
        if (!loaded)
            synchronized(lock){
                if (!loaded) {
                    // Parsing goes through getFontProgram, so the raw bytes are loaded first if
                    // they have not been already.
                    InstructionParser parser = new InstructionParser(getFontProgram(), getFont());
                    parser.parse();
                    instructions = parser.getInstructions();
                    loaded = true;
                }
            }
    }

}
