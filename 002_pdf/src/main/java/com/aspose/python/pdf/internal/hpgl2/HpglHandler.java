/*
 * Turns an HP-GL/2 character stream into operations queued for the parser. handle reads a
 * two-character mnemonic, then loops one byte at a time, dropping whitespace and appending
 * argument characters until a ';', an ESC, end of stream or (for most commands) a following letter
 * closes the command. dispatch then looks up the first two characters in the table that
 * registerCommands fills and passes the instance to executeCommand. LB, DT and PE read their
 * arguments through helpers that stop at their own terminator. ESC sequences go to handleEscape,
 * and when it reports an exit sequence handle returns. labelTerminator is state shared between DT
 * parsing and every later LB dispatch.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.exceptions3.MessageException;
import com.aspose.python.pdf.internal.hpgl.ArcAbsoluteOp;
import com.aspose.python.pdf.internal.hpgl.ArcRelativeOp;
import com.aspose.python.pdf.internal.hpgl.ArcThreePointOp;
import com.aspose.python.pdf.internal.hpgl.AnchorCornerOp;
import com.aspose.python.pdf.internal.hpgl.AutoDirectionOp;
import com.aspose.python.pdf.internal.hpgl.BeginTextOp;
import com.aspose.python.pdf.internal.hpgl.BezierRelativeOp;
import com.aspose.python.pdf.internal.hpgl.CharacterPlot;
import com.aspose.python.pdf.internal.hpgl.CharacterRelativeOp;
import com.aspose.python.pdf.internal.hpgl.CircleOp;
import com.aspose.python.pdf.internal.hpgl.ClipPathOp;
import com.aspose.python.pdf.internal.hpgl.CurveOp;
import com.aspose.python.pdf.internal.hpgl.Direction2;
import com.aspose.python.pdf.internal.hpgl.EdgeRectangleAbsoluteOp;
import com.aspose.python.pdf.internal.hpgl.EdgeRectangleRelativeOp;
import com.aspose.python.pdf.internal.hpgl.EdgeWedgeOp;
import com.aspose.python.pdf.internal.hpgl.EndPathOp;
import com.aspose.python.pdf.internal.hpgl.FillOp;
import com.aspose.python.pdf.internal.hpgl.FillRectangleAbsoluteOp;
import com.aspose.python.pdf.internal.hpgl.FillRectangleRelativeOp;
import com.aspose.python.pdf.internal.hpgl.FillTypeOp;
import com.aspose.python.pdf.internal.hpgl.FillWedgeOp;
import com.aspose.python.pdf.internal.hpgl.FontIndexOp;
import com.aspose.python.pdf.internal.hpgl.FontNumberOp;
import com.aspose.python.pdf.internal.hpgl.InputRelativeOp;
import com.aspose.python.pdf.internal.hpgl.InputWindow;
import com.aspose.python.pdf.internal.hpgl.Label;
import com.aspose.python.pdf.internal.hpgl.LabelOriginOp;
import com.aspose.python.pdf.internal.hpgl.LabelTerminator;
import com.aspose.python.pdf.internal.hpgl.LineAttributes;
import com.aspose.python.pdf.internal.hpgl.LineToOp;
import com.aspose.python.pdf.internal.hpgl.LineType;
import com.aspose.python.pdf.internal.hpgl.MergeControlOp;
import com.aspose.python.pdf.internal.hpgl.MoveToOp;
import com.aspose.python.pdf.internal.hpgl.PathPointsOp;
import com.aspose.python.pdf.internal.hpgl.PenColorOp;
import com.aspose.python.pdf.internal.hpgl.PenSelect;
import com.aspose.python.pdf.internal.hpgl.PenWidthOp;
import com.aspose.python.pdf.internal.hpgl.PenWidthUnitsOp;
import com.aspose.python.pdf.internal.hpgl.PlotAbsoluteOp;
import com.aspose.python.pdf.internal.hpgl.PlotRelative;
import com.aspose.python.pdf.internal.hpgl.PolygonMode;
import com.aspose.python.pdf.internal.hpgl.PolylineEncodedOp;
import com.aspose.python.pdf.internal.hpgl.RasterFillOp;
import com.aspose.python.pdf.internal.hpgl.RelativeArcThreePointOp;
import com.aspose.python.pdf.internal.hpgl.RelativeDirection;
import com.aspose.python.pdf.internal.hpgl.RelativeScale;
import com.aspose.python.pdf.internal.hpgl.Rotation2;
import com.aspose.python.pdf.internal.hpgl.SaveStateOp;
import com.aspose.python.pdf.internal.hpgl.SelectPenOp;
import com.aspose.python.pdf.internal.hpgl.SetAreaOp;
import com.aspose.python.pdf.internal.hpgl.ShadingOp;
import com.aspose.python.pdf.internal.hpgl.StandardFontOp;
import com.aspose.python.pdf.internal.hpgl.StrokeOp;
import com.aspose.python.pdf.internal.hpgl.SymbolModeOp;
import com.aspose.python.pdf.internal.hpgl.TextPath;
import com.aspose.python.pdf.internal.hpgl.TransparencyModeOp;
import com.aspose.python.pdf.internal.hpgl.UserLineOp;
import com.aspose.python.pdf.internal.operations.PclOperation;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;
import com.aspose.python.pdf.internal.pclcommand.SelectionModeCommand;

import java.io.IOException;
import java.io.InputStream;

/**
 * HPGL2 command handler
 */
public class HpglHandler extends PjlCommand {
    /**
     * Current label terminator. DT commands reparse it in place, and each LB dispatched afterwards
     * gets a copy taken when it is dispatched.
     */
    private LabelTerminator labelTerminator = new LabelTerminator();

    /**
     * The superclass constructor calls registerCommands before this class's field initializers
     * run, so registerCommands must not rely on labelTerminator or any other field declared here.
     */
    public HpglHandler(PCLParser parser) {
        super(parser);
    }

    /**
     * Consumes the stream until it ends or an exit escape is seen. The data argument only seeds
     * the loop condition: a caller passing -1 gets the first mnemonic read (and a leading ESC
     * handled) but no further parsing.
     */
    @Override
    public boolean handle(int data, InputStream inputStream) {
        // Characters of the command being built: two mnemonic letters followed by the arguments,
        // with whitespace removed.
        StringBuilder command = new StringBuilder();

        try {
            int newData = -1, lastData = -1;

            //reads commands and data to them until command wil be known or if sequence is escape command do action adequate to it
            while (Character.isWhitespace(newData = inputStream.read())); //skips whitecharacters

            lastData = newData; //save first command literal to append
            command.append((char) newData); //write command literal
            // The mark sits just after the first character, so for an ESC the reset rewinds to the
            // byte after ESC and handleEscape sees the '%' first.
            inputStream.mark(2);
            newData = inputStream.read(); //read second command literal
            command.append((char) newData);

            //check if read command is normal hpgl2 command
            if (Character.isLetter(command.charAt(0)) && Character.isLetter(command.charAt(1))) {

            } else if (command.charAt(0) == (char) 27) {//check if read command is escape command
                inputStream.reset();
                if (handleEscape(inputStream)) { //handle escape command and if it is exit command return true
                    return true;
                }

            } else {
                // Any other two-character start, for example input beginning with "1,", stops
                // parsing with those two characters as the message.
                throw new MessageException(new String(new char[]{command.charAt(0), command.charAt(1)}));
            }

            // Set when the character just read starts a new command after the previous one was
            // dispatched, so that character begins a fresh builder instead of being appended.
            boolean reinit = false;

            while (data != -1) {
                int nextData = -1;
                lastData = data;

                // The mark is refreshed before every read, so the reset at the letter check below
                // unreads exactly the last non-whitespace character. Because whitespace is
                // dropped, "PA 10, 20" collects as "PA10,20".
                do { inputStream.mark(1); } while (Character.isWhitespace(nextData = inputStream.read())); //skips whitecharacters

                data = nextData; //first command literal

                // At end of stream the pending command is dispatched without a ';'. dispatch
                // ignores it if fewer than two characters were collected.
                if (data == -1) {
                    dispatch(command.toString(), inputStream);
                    break;
                }

                //if a command letter follows and the command is not PE, LB or SM, terminate the command
                if (command.length() > 1 && Character.isLetter((char) data) && !command.toString().equals("PE") && !command.toString().equals("LB") && !command.toString().equals("SM")) {
                    // Pushes the letter back so the next iteration reads it again as the first
                    // letter of the following command. For example, "PA10PD" dispatches "PA10" and
                    // then rereads the 'P'.
                    inputStream.reset();
                    // A letter after two or more collected chars ends the command as if ';' had
                    // been read. PE, LB and SM are exempt because their arguments may contain letters.
                    data = ';';
                }

                //no command literal collected yet
                if (command.length() == 0) {
                    // With an empty builder only an ESC needs handling here. Any other character
                    // falls through and is appended as the start of the next command.
                    if (data == 27) {
                        if (handleEscape(inputStream)) { //handle escape command and if it is exit command return true
                            return true;
                        }

                        System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                    }

                } else if (command.length() == 1) {
                    // A single collected character that is a separator or digit, followed by a
                    // letter or ESC, is discarded. dispatch returns at once for fewer than two
                    // characters, and reinit restarts the builder with the new character.
                    if ((Character.isLetter((char) data) || data == 27) && (command.charAt(0) == ' ' || command.charAt(0) == '\t' || command.charAt(0) == ';' || Character.isDigit(command.charAt(0)))) {
                        dispatch(command.toString(), inputStream);

                        reinit = true;
                        if (data == 27) {
                            if (handleEscape(inputStream)) { //handle escape command and if it is exit command return true
                                return true;
                            }

                            System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                        }
                    }
                } else {
                    // An ESC ends the collected command. The command is dispatched before the
                    // escape is examined, so its operation is queued ahead of anything the escape
                    // produces.
                    if (data == 27) {
                        dispatch(command.toString(), inputStream);

                        reinit = true;
                        if (handleEscape(inputStream)) { //handle escape command and if it is exit command return true
                            return true;
                        }

                        System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                    }

                    //if symbol is label, label terminator or encoded polyline command handle it
                    if (command.charAt(0) == 'L' || command.charAt(0) == 'l') {
                        // LB is handed to parseLabel together with the first character after the
                        // mnemonic. The rest of the label, up to the terminator, is read there
                        // rather than in this loop, so spaces and letters inside the label text
                        // are kept.
                        if (command.charAt(1) == 'B' || command.charAt(1) == 'b') {
                            parseLabel(data, inputStream);
                            command = new StringBuilder();
                            continue;
                        }

                    } else if (command.charAt(0) == 'D' || command.charAt(0) == 'd') {
                        // DT is parsed by parseLabelTerminator, which changes labelTerminator for
                        // later LB commands; this path queues no DT operation.
                        if (command.charAt(1) == 'T' || command.charAt(1) == 't') {
                            parseLabelTerminator(data, inputStream);
                            command = new StringBuilder();
                            continue;
                        }

                    } else if (command.charAt(0) == 'P' || command.charAt(0) == 'p') {
                        // PE arguments are read up to the next ';' by parseEncoded, whatever
                        // letters or whitespace they contain.
                        if (command.charAt(1) == 'E' || command.charAt(1) == 'e') {
                            parseEncoded(data, inputStream);
                            command = new StringBuilder();
                            continue;
                        }
                    }

                    if (Character.isLetter((char) data) && Character.isLetter(command.charAt(0)) && Character.isLetter(command.charAt(1)) && !command.toString().equals("SM")) {
                        dispatch(command.toString(), inputStream);
                        reinit = true;
                    } else if (data == ';') {
                        // A ';' closes the command. The collected text, for example "SP1", is
                        // dispatched and the builder is emptied; the ';' itself never becomes part
                        // of the command string.
                        dispatch(command.toString(), inputStream);
                        command = new StringBuilder();
                        continue;
                    }
                }

                // Example: after "SP1;" the builder is empty, so the 'P' of "PD" is appended here
                // and the 'D' on the next pass.
                if (reinit) {
                    command = new StringBuilder();
                    command.append((char) data);
                    reinit = false;
                } else {
                    command.append((char) data);
                }
            }
        } catch (IOException e) {
            // IOException and the reflection failures from createCommand are rethrown unchecked by
            // handleException, so handle does not return after them.
            handleException(e);
        } catch (IllegalAccessException e) {
            handleException(e);
        } catch (InstantiationException e) {
            handleException(e);
        }
        // Every normal exit reports true, whether the stream ended or an exit escape was seen.
        return true;
    }

    /**
     * Creates the command by its name and executes it
     *
     * @param cmd         Command (concatenaction of command letters and its parameters)
     * @param inputStream Input stream
     * @throws IOException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    private void dispatch(String cmd, InputStream inputStream) throws IOException, IllegalAccessException, InstantiationException {
        // Fragments shorter than two characters cannot name a command and are dropped without
        // notice.
        if (cmd.length() < 2) {
            return;
        }
        String cmdName = cmd.substring(0, 2);
        // For an escape string the name is '%' plus its last character, so "%0A" and "%1A" both
        // resolve to "%A".
        if (cmd.charAt(0) == '%') {
            cmdName = "%" + cmd.substring(cmd.length() - 1);
        }

        // Returns null for names missing from the table and records the name as unsupported;
        // nothing is executed then. The lookup is case-sensitive against the uppercase keys.
        PclOperation pclOperation = createCommand(cmdName);

        // A Label receives a copy of the terminator in effect at the moment it is dispatched.
        if (cmdName.equalsIgnoreCase("LB")) {
            ((Label) pclOperation).setTerminator(labelTerminator.copy());
        }
        if (pclOperation != null) {
            executeCommand(pclOperation, cmd, inputStream);
        }
    }

    /**
     * Parses and execute label commands
     *
     * @param data        First symbol
     * @param inputStream Input stream
     * @throws IOException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    private void parseLabel(int data, InputStream inputStream) throws IOException, IllegalAccessException, InstantiationException {
        // The first character, already consumed by handle, is kept. Reading stops at the current
        // terminator or at end of stream, and the terminator is consumed without being added.
        // Example with terminator T: 'H', then "i" and T, gives "LBHi".
        StringBuilder label = new StringBuilder();
        label.append((char) data);
        while ((data = inputStream.read()) != labelTerminator.getTerminatorCharacter() && data != -1) {
            label.append((char) data);
        }
        dispatch("LB" + label.toString(), inputStream);
    }

    /**
     * Sets label terminator character
     *
     * @param data        First symbol
     * @param inputStream Input stream
     * @throws IOException
     */
    private void parseLabelTerminator(int data, InputStream inputStream) throws IOException {
        StringBuilder label = new StringBuilder();
        // A DT followed directly by ';' passes an empty string to parse. Otherwise the characters
        // up to the ';' are passed, and the ';' is consumed but not kept; for example, "DT@,1;"
        // gives "@,1".
        if (data != ';') {
            do {
                label.append((char) data);
            } while ((data = inputStream.read()) != ';' && data != -1);
        }
        labelTerminator.parse(label.toString());
    }

    /**
     * Parses and execute PE command
     *
     * @param data        First symbol
     * @param inputStream Input stream
     * @throws IOException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    private void parseEncoded(int data, InputStream inputStream) throws IOException, IllegalAccessException, InstantiationException {
        StringBuilder pe = new StringBuilder();
        // An immediate ';' yields a bare "PE". Otherwise everything up to the next ';' or end of
        // stream is appended after "PE", and the ';' is consumed.
        if (data != ';') {
            pe.append((char) data);
            while ((data = inputStream.read()) != ';' && data != -1) {
                pe.append((char) data);
            }
        }
        dispatch("PE" + pe.toString(), inputStream);
    }

    /**
     * Parses and executes HPGL ESC sequence
     *
     * @param inputStream Input stream
     * @return {@code true} if the sequence is an exit command
     * @throws IOException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    private boolean handleEscape(InputStream inputStream) throws IOException, IllegalAccessException, InstantiationException {
        // Called with the stream positioned just after ESC. Only ESC%0A, ESC%1A, ESC%0B and ESC%1B
        // count as exit. Anything else returns false, and the bytes read so far stay consumed.
        boolean isExitCommand = false;
        StringBuilder cmd = new StringBuilder();
        int data;
        // The mark covers the up to three bytes read below, so the 'B' branch can rewind.
        inputStream.mark(5);
        if ((data = inputStream.read()) == '%') {
            cmd.append((char) data);
            if ((data = inputStream.read()) == '0' || data == '1') {
                cmd.append((char) data);
                if ((data = inputStream.read()) == 'A') {
                    cmd.append((char) data);
                    isExitCommand = true;
                    dispatch(cmd.toString(), inputStream);
                } else if (data == 'B') {
                    // Both exit forms queue the same "%A" operation. The 'B' form then rewinds the
                    // stream to the mark.
                    dispatch("%0A", inputStream);
                    inputStream.reset();
                    inputStream.skip(-1);
                    isExitCommand = true;
                }
            }
        }
        return isExitCommand;
    }


    @Override
    protected void registerCommands() {

        // Keys are the uppercase two-letter mnemonics matched against the first two command
        // characters. Supporting a new command means adding an entry whose operation class has a
        // no-argument constructor that newInstance can call.
        commandClasses.put("IN", BeginTextOp.class);
        commandClasses.put("IP", PathPointsOp.class);
        commandClasses.put("IR", InputRelativeOp.class);
        commandClasses.put("IW", InputWindow.class);
        commandClasses.put("RO", Rotation2.class);
        commandClasses.put("SC", ShadingOp.class);
        commandClasses.put("AT", ArcThreePointOp.class);
        commandClasses.put("RT", RelativeArcThreePointOp.class);
        commandClasses.put("AA", ArcAbsoluteOp.class);
        commandClasses.put("AR", ArcRelativeOp.class);
        commandClasses.put("BZ", LineToOp.class);
        commandClasses.put("BR", BezierRelativeOp.class);
        commandClasses.put("CI", CircleOp.class);
        commandClasses.put("PD", CurveOp.class);
        commandClasses.put("PU", MoveToOp.class);
        commandClasses.put("PA", PlotAbsoluteOp.class);
        commandClasses.put("PR", PlotRelative.class);
        commandClasses.put("PE", PolylineEncodedOp.class);
        commandClasses.put("EP", SaveStateOp.class);
        commandClasses.put("EA", EdgeRectangleAbsoluteOp.class);
        commandClasses.put("ER", EdgeRectangleRelativeOp.class);
        commandClasses.put("EW", EdgeWedgeOp.class);
        commandClasses.put("FP", ClipPathOp.class);
        commandClasses.put("RA", FillRectangleAbsoluteOp.class);
        commandClasses.put("RR", FillRectangleRelativeOp.class);
        commandClasses.put("WG", FillWedgeOp.class);
        commandClasses.put("PM", PolygonMode.class);
        commandClasses.put("SM", SymbolModeOp.class);
        commandClasses.put("AC", AnchorCornerOp.class);
        commandClasses.put("FT", FillTypeOp.class);
        commandClasses.put("LA", LineAttributes.class);
        commandClasses.put("LT", LineType.class);
        commandClasses.put("MC", MergeControlOp.class);
        commandClasses.put("PW", PenWidthOp.class);
        commandClasses.put("RF", RasterFillOp.class);
        commandClasses.put("SP", SelectPenOp.class);
        commandClasses.put("TR", TransparencyModeOp.class);
        commandClasses.put("UL", UserLineOp.class);
        commandClasses.put("WU", PenWidthUnitsOp.class);
        commandClasses.put("SI", StrokeOp.class);
        commandClasses.put("AD", AutoDirectionOp.class);
        commandClasses.put("CF", FillOp.class);
        commandClasses.put("CP", CharacterPlot.class);
        commandClasses.put("DV", TextPath.class);
        commandClasses.put("DI", Direction2.class);
        commandClasses.put("DR", RelativeDirection.class);
        commandClasses.put("LB", Label.class);
        commandClasses.put("LO", LabelOriginOp.class);
        commandClasses.put("DT", LabelTerminator.class);
        commandClasses.put("SR", RelativeScale.class);
        commandClasses.put("SA", SetAreaOp.class);
        commandClasses.put("FI", FontIndexOp.class);
        commandClasses.put("FN", FontNumberOp.class);
        commandClasses.put("SS", StandardFontOp.class);
        commandClasses.put("SD", EndPathOp.class);
        commandClasses.put("CR", CharacterRelativeOp.class);
        commandClasses.put("NP", PenSelect.class);
        commandClasses.put("PC", PenColorOp.class);
        // "%A" is the name dispatch builds for ESC%0A and ESC%1A.
        commandClasses.put("%A", SelectionModeCommand.class);
    }
}
