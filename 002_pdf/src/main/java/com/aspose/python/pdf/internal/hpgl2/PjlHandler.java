/*
 * Reads a PJL line that starts at an '@' and runs the RESOLUTION or ENTER command it names through
 * the inherited command lookup. When ENTER selects PCLXL, it switches the page composer to a PCL
 * XL strategy and reads the rest of the stream with PclXlReader. handle resets the stream and
 * returns false when the bytes after '@' are not "PJL ".
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.l90t.Command;
import com.aspose.python.pdf.internal.pjl.EnterLanguage;
import com.aspose.python.pdf.internal.pjl.SetResolution;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pcl.composer.PclComposerBase;
import com.aspose.python.pdf.internal.pcl.composer.PclPageComposer;
import com.aspose.python.pdf.internal.pcl.composer.Pcl6PdfComposer;
import com.aspose.python.pdf.internal.pcl.composer.Pcl6PdfComposer2;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;

import java.io.IOException;
import java.io.InputStream;

public class PjlHandler extends PjlCommand {
    public PjlHandler(PCLParser parser) {
        super(parser);
    }

    @Override
    public boolean handle(int ch, InputStream inputStream) {
        if (ch == '@') {
            StringBuilder sb = new StringBuilder();
            // The mark limit of 5 covers the four bytes read below, so reset returns to just after
            // the '@'.
            inputStream.mark(5);

            try {
                int i = 0;
                while (i < 4 && ch != -1) {
                    ch = inputStream.read();
                    sb.append((char) ch);

                    i++;
                }

                // A letter right after PJL, as in PJLX, means the line start is damaged: the bytes
                // stay consumed and no command runs.
                if (CharHelper.IsLetter(sb.charAt(sb.length() - 1)) && StringHelper.startsWith(sb.toString(), "PJL")) {
                    // Command found, but start position corrupted
                    return true;
                } else if (sb.toString().equals("PJL ")) {
                    // Read the rest of the line up to the line break or the end of the stream
                    while ((ch = inputStream.read()) != 10 && ch != 13 && ch != -1)
                        sb.append((char) ch);

                    // After a carriage return, one more byte is read so that a following line feed
                    // is consumed; any other byte is pushed back.
                    inputStream.mark(1);
                    if (ch != 10 && (ch = inputStream.read()) != 10)
                        inputStream.reset();

                    if (sb.length() < 5) {
                        return false;
                    }

                    String commandName = parseCommand(sb.toString(), inputStream);
                    if (commandName == null)
                        return true;

                    return enterPclXl(commandName, inputStream);
                } else {
                    inputStream.reset();
                    return false;
                }
            } catch (IOException | IllegalAccessException | InstantiationException e) {
                handleError(e);
            }
        } else
            throw new IllegalArgumentException("Character must be equal to 64 (@).");

        return true;
    }

    private String parseCommand(String line, InputStream inputStream) throws IOException, IllegalAccessException, InstantiationException {
        String command = null;
        String name = null;

        // For "PJL SET RESOLUTION=600", rest is "SET RESOLUTION=600", and cutting it from index 3
        // to the '=' gives "RESOLUTION". The index of the space in the whole line fits because PJL
        // and SET are both three letters. A rest with no second space yields null.
        String rest = line.substring(line.indexOf(' ') + 1).trim();
        if (rest.indexOf(' ') == -1)
            return null;

        name = rest.substring(0, rest.indexOf(' '));
        if ("SET".equals(name))
            command = rest.substring(line.indexOf(' '), rest.indexOf('=')).trim();
        else
            command = name;

        Command com = findCommand(command);
        if (com != null) {
            executeCommand(com, line, inputStream);

            // Only ENTER returns a language; other commands run and yield null, so handle returns
            // true without switching mode.
            if (com instanceof EnterLanguage)
                return ((EnterLanguage) com).getLanguage();
        }

        return null;
    }

    @Override
    protected void initCommandMap() {
        // The keys match what parseCommand extracts: the SET variable RESOLUTION, or the ENTER
        // command word.
        commandClasses.put("RESOLUTION", SetResolution.class);
        commandClasses.put("ENTER", EnterLanguage.class);
    }

    private boolean enterPclXl(String language, InputStream inputStream) {
        if ("PCLXL".equalsIgnoreCase(language)) {
            // An existing PclPageComposer strategy gets Pcl6PdfComposer2; otherwise the composer
            // itself must be a PclComposerBase for the cast.
            parser.getPageComposer().setStrategy(parser.getPageComposer().getStrategy() instanceof PclPageComposer ? new Pcl6PdfComposer2(parser.getPageComposer()) : new Pcl6PdfComposer((PclComposerBase) parser.getPageComposer()));
            PclXlReader xlReader = new PclXlReader(parser);
            xlReader.readHeader(inputStream);

            // readHeader consumes the header from the same stream that the command reader then
            // wraps.
            xlReader.readCommands(PclXlReader.createDataInput(inputStream));
        }

        return true;
    }
}
