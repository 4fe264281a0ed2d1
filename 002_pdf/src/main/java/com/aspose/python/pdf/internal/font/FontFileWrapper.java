package com.aspose.python.pdf.internal.font;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes the program a PDF font embeds from the program it has loaded (cidfont.FontBase.embedCffFile).
 */
public final class FontFileWrapper
{
    private FontFileWrapper()
    {
    }

    /**
     * A program that is already one stays as it is; a parsed or built sfnt font writes its tables
     * (its createProgram); any other program (a Type 1 or CFF font, whose createProgram is itself)
     * writes the font file it was loaded from.
     */
    public static OpenTypeProgram wrap(FontDefinition2 program)
    {
        if (program instanceof OpenTypeProgram)
        {
            return (OpenTypeProgram) program;
        }
        FontDefinition2 built = program instanceof FontFactory ? ((FontFactory) program).createProgram() : null;
        if (built instanceof OpenTypeProgram)
        {
            return (OpenTypeProgram) built;
        }
        return new FileProgram(program);
    }

    /** The program of a font file: writes the file's bytes. */
    private static final class FileProgram extends OpenTypeProgram
    {
        FileProgram(FontDefinition2 program)
        {
            super(program);
        }

        @Override
        public Writer getWriter()
        {
            return new Writer()
            {
                public void write(OutputStream stream) throws IOException
                {
                    FontSourceEntry[] streams = getDefinition().getStreams();
                    stream.write(FontDefinition.readAll(streams[0].getByteSource()));
                }
            };
        }
    }
}
