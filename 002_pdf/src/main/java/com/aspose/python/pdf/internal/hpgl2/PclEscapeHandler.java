/*
 * Reads one PCL escape sequence after an ESC byte and runs the matching command. handle pulls the
 * following bytes from the stream, using mark and reset to push back a byte that belongs to the
 * next sequence, and builds the sequence text. dispatchCommand turns that text into a lookup key,
 * or, for combined sequences with several parameters, picks a handler by prefix, and then runs the
 * command. A '%0B' or '%1B' sequence is run first, and then the rest of the stream is passed to
 * hpglHandler.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.commands.Command;
import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.cursor.AngleCommand;
import com.aspose.python.pdf.internal.pcl.cursor.BlueColorCommand;
import com.aspose.python.pdf.internal.pcl.cursor.CursorAttributesCommand;
import com.aspose.python.pdf.internal.pcl.cursor.HorizontalPositionCommand;
import com.aspose.python.pdf.internal.pcl.cursor.PaletteCommand;
import com.aspose.python.pdf.internal.pcl.cursor.VerticalPositionCommand;
import com.aspose.python.pdf.internal.escapes.IWCommand;
import com.aspose.python.pdf.internal.escapes.PageCopyCommand;
import com.aspose.python.pdf.internal.escapes.PageFormatCommand;
import com.aspose.python.pdf.internal.escapes.PageIdentifyCommand;
import com.aspose.python.pdf.internal.escapes.PageSelectCommand;
import com.aspose.python.pdf.internal.escapes.PaletteAttributeCommand;
import com.aspose.python.pdf.internal.escapes.PaletteBFCommand;
import com.aspose.python.pdf.internal.escapes.PaletteBMCommand;
import com.aspose.python.pdf.internal.escapes.PaletteBlueCommand;
import com.aspose.python.pdf.internal.escapes.PaletteComponentCommand;
import com.aspose.python.pdf.internal.escapes.PaletteDefaultCommand;
import com.aspose.python.pdf.internal.escapes.PaletteIdentifyCommand;
import com.aspose.python.pdf.internal.escapes.PaletteLightCommand;
import com.aspose.python.pdf.internal.escapes.PaletteMWriteCommand;
import com.aspose.python.pdf.internal.escapes.PaletteOWriteCommand;
import com.aspose.python.pdf.internal.escapes.PaletteSelectCommand;
import com.aspose.python.pdf.internal.escapes.PaletteTIdentifyCommand;
import com.aspose.python.pdf.internal.escapes.PaletteWriteCommand;
import com.aspose.python.pdf.internal.escapes.PatternPCommand;
import com.aspose.python.pdf.internal.escapes.RUCommand;
import com.aspose.python.pdf.internal.escapes.TJCommand;
import com.aspose.python.pdf.internal.pcl.operators.CharacterPitch;
import com.aspose.python.pdf.internal.pcl.operators.CopiesCommand;
import com.aspose.python.pdf.internal.pcl.operators.CursorColumn;
import com.aspose.python.pdf.internal.pcl.operators.CursorRow;
import com.aspose.python.pdf.internal.pcl.operators.FontDescriptor;
import com.aspose.python.pdf.internal.pcl.operators.FontDescriptorEnd;
import com.aspose.python.pdf.internal.pcl.operators.FontDownload;
import com.aspose.python.pdf.internal.pcl.operators.FontPitch;
import com.aspose.python.pdf.internal.pcl.operators.FontSelection;
import com.aspose.python.pdf.internal.pcl.operators.FontStyleCommand;
import com.aspose.python.pdf.internal.pcl.operators.FontTypeCommand;
import com.aspose.python.pdf.internal.pcl.operators.IdentificationCommand;
import com.aspose.python.pdf.internal.pcl.operators.PatternSelectCommand;
import com.aspose.python.pdf.internal.pcl.operators.PatternSelection;
import com.aspose.python.pdf.internal.pcl.operators.PointSize;
import com.aspose.python.pdf.internal.pcl.operators.PrintModeCommand;
import com.aspose.python.pdf.internal.pcl.operators.ProportionalSpacingCommand;
import com.aspose.python.pdf.internal.pcl.operators.StrokeWeightCommand;
import com.aspose.python.pdf.internal.pcl.operators.SymbolSetCloseCommand;
import com.aspose.python.pdf.internal.pcl.operators.SymbolSetOpenCommand;
import com.aspose.python.pdf.internal.pcl.operators.SymbolSetResetCommand;
import com.aspose.python.pdf.internal.pcl.operators.SymbolSetSelectCommand;
import com.aspose.python.pdf.internal.pcl.operators.UnderlineOffCommand;
import com.aspose.python.pdf.internal.pcl.operators.UnderlineOnCommand;
import com.aspose.python.pdf.internal.pcl.page.PclCursorX;
import com.aspose.python.pdf.internal.pcl.page.PclCursorY;
import com.aspose.python.pdf.internal.pcl.page.PclDuplexSide;
import com.aspose.python.pdf.internal.pcl.page.PclPaperSize;
import com.aspose.python.pdf.internal.pcl.page.PclResolution;
import com.aspose.python.pdf.internal.macros.FontCommand;
import com.aspose.python.pdf.internal.macros.MacroExecuteXCommand;
import com.aspose.python.pdf.internal.macros.MacroExecuteYCommand;
import com.aspose.python.pdf.internal.operators3.ColorCommand;
import com.aspose.python.pdf.internal.operators3.CompositeCommand;
import com.aspose.python.pdf.internal.operators3.CursorMoveCommand;
import com.aspose.python.pdf.internal.operators3.FillModeCommand;
import com.aspose.python.pdf.internal.operators3.GrayCommand;
import com.aspose.python.pdf.internal.operators3.InvertCommand;
import com.aspose.python.pdf.internal.operators3.LineWidthCommand;
import com.aspose.python.pdf.internal.operators3.PaletteIndexCommand;
import com.aspose.python.pdf.internal.operators3.ToggleCommand;
import com.aspose.python.pdf.internal.page.CursorPosition;
import com.aspose.python.pdf.internal.page.HorizontalMotion;
import com.aspose.python.pdf.internal.page.LeftMargin;
import com.aspose.python.pdf.internal.page.LineSpacing;
import com.aspose.python.pdf.internal.page.Orientation;
import com.aspose.python.pdf.internal.page.PageLayout2;
import com.aspose.python.pdf.internal.page.PageLength;
import com.aspose.python.pdf.internal.page.PageNumber;
import com.aspose.python.pdf.internal.page.PageStateCheck;
import com.aspose.python.pdf.internal.page.PaperSize;
import com.aspose.python.pdf.internal.page.PaperSource;
import com.aspose.python.pdf.internal.page.PerforationSkip;
import com.aspose.python.pdf.internal.page.RightMargin;
import com.aspose.python.pdf.internal.page.TopMargin;
import com.aspose.python.pdf.internal.pclcommand.BlackCommand;
import com.aspose.python.pdf.internal.pclcommand.CursorCompositeCommand;
import com.aspose.python.pdf.internal.pclcommand.CursorResetCommand;
import com.aspose.python.pdf.internal.pclcommand.HorizontalCursorCommand;
import com.aspose.python.pdf.internal.pclcommand.LightnessCommand;
import com.aspose.python.pdf.internal.pclcommand.PaletteIdCommand;
import com.aspose.python.pdf.internal.pclcommand.SelectionModeCommand;
import com.aspose.python.pdf.internal.pclcommand.VerticalCursorCommand;
import com.aspose.python.pdf.internal.positioning.ColumnCommand;
import com.aspose.python.pdf.internal.positioning.CursorAngleCommand;
import com.aspose.python.pdf.internal.positioning.CursorCommand;
import com.aspose.python.pdf.internal.positioning.CursorHorizontalCommand;
import com.aspose.python.pdf.internal.positioning.CursorRowDecimalCommand;
import com.aspose.python.pdf.internal.positioning.LineTerminatorCommand;
import com.aspose.python.pdf.internal.positioning.MacroCommand;
import com.aspose.python.pdf.internal.positioning.PatternCommand;
import com.aspose.python.pdf.internal.positioning.PatternXCommand;
import com.aspose.python.pdf.internal.positioning.PatternYCommand;
import com.aspose.python.pdf.internal.positioning.ScaleCommand;
import com.aspose.python.pdf.internal.printer.EndCommand;
import com.aspose.python.pdf.internal.printer.SymbolCommand;
import com.aspose.python.pdf.internal.pcl.raster.PclColorRatio;
import com.aspose.python.pdf.internal.pcl.raster.PclGammaCorrection;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterCompression;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterDisable;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterEnable;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterFill;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterHeight;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterPlaneAttributes;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterSettings;
import com.aspose.python.pdf.internal.pcl.raster.PclRasterStart;
import com.aspose.python.pdf.internal.pcl.raster.PclRenderingSettings;
import com.aspose.python.pdf.internal.pcl.raster.PclTransferRasterData;
import com.aspose.python.pdf.internal.pcl.raster.PclTransferRasterPlane;
import com.aspose.python.pdf.internal.pcl.raster.RasterHeight;
import com.aspose.python.pdf.internal.pcl.raster.RasterResolution;
import com.aspose.python.pdf.internal.pcl.raster.RasterYOffset;
import com.aspose.python.pdf.internal.exceptions3.UnsupportedCommandException;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class PclEscapeHandler extends PjlCommand
{
    /**
     * Escape byte, 27, which must start every sequence given to handle.
     */
    public static final char ESC = 0x1b;

    /**
     * Matches the whole text '%', then '0', '|' or '1', then 'B'. A match passes the rest of the
     * stream to hpglHandler.
     */
    private static final Pattern HPGL_MODE_PATTERN = Pattern.compile("%[0|1]B");
    /**
     * Symbol set selections such as '(8U': a '(', ')' or '|', then digits, then one listed letter
     * or '|'. A match reduces the key to its first character.
     */
    private static final Pattern SYMBOL_SET_PATTERN = Pattern.compile("[\\(|\\)]\\d+[U|N|T|E|J|M|S|G|D|F|L|R|H|V]{1}");
    /**
     * '(' followed by digits and 'X', such as '(12X'. A match gives the key '(X'.
     */
    private static final Pattern USER_DEFINED_PATTERN = Pattern.compile("[\\(]\\d+[X]{1}");

    /**
     * Prefixes that route a combined sequence to FontSelection in dispatchCommand.
     */
    private static final String SYMBOL_SET_PREFIX = "(s";
    private static final String SYMBOL_SET_SUFFIX = ")s";

    /**
     * Receives the stream after a mode-switch sequence; it can be replaced through setHpglHandler.
     */
    private HpglHandler hpglHandler;

    public PclEscapeHandler(PCLParser parser)
    {
        super(parser);
        // Each escape handler owns its own HpglHandler, built on the same parser.
        hpglHandler = new HpglHandler(parser);
    }

    @Override
    public boolean handle(int ch, InputStream stream)
    {
        // Callers pass the ESC already read; every other byte of the sequence comes from the
        // stream.
        if (ch != ESC)
            throw new IllegalArgumentException("Character must be equal to 27 (Escape).");

        // Lets a byte that is not part of this sequence be pushed back with reset. The stream must
        // support mark, or reset raises an IOException that goes to handleException.
        stream.mark(1);

        StringBuilder commandBuilder = new StringBuilder();

        try
        {
            int value = stream.read();
            commandBuilder.append((char) value);

            // Bytes 48 to 126 form a two-byte sequence. Only 'E', '9' and '=' are dispatched here,
            // each as a one-character key. Any other byte is pushed back and nothing is run, so
            // the next read returns that byte again.
            if (value > 47 && value < 127)
            {
                if (value != "E".charAt(0) && value != "9".charAt(0) && value != "=".charAt(0) && value != "(".charAt(0)
                        && value != ")".charAt(0))
                {
                    stream.reset();
                    return true;
                }
            }
            else if (value > 32 && value < 48)
            {
                // Bytes 33 to 47, such as '&', '*', '(' or '%', open a parameterized sequence that
                // is read up to its terminator.
                boolean stop = false;

                // Reading also stops at end of stream.
                while (!stop && value != -1)
                {
                    // Each byte is marked so that a following ESC can be pushed back.
                    stream.mark(1);
                    value = stream.read();
                    commandBuilder.append((char) value);

                    // Stops after a byte from '@' to '^' (64 to 94), which covers every uppercase
                    // letter, or after a '-' that follows a digit; lowercase letters and digits
                    // keep reading. For ESC & l 2 6 A the text becomes '&l26A'. Because && binds
                    // tighter than ||, the digit test applies only to the '-' case.
                    if ((value > 63) && (value < 95)
                            || (value == 45) && (commandBuilder.length() > 1)
                            && Character.isDigit(commandBuilder.charAt(commandBuilder.length() - 2)))
                    {
                        stop = true;
                    }
                    else if (value == 27)
                    {
                        // A new ESC ends the sequence without belonging to it: it is removed from
                        // the text and pushed back, so the next handle call starts with it.
                        stop = true;
                        commandBuilder.deleteCharAt(commandBuilder.length() - 1);
                        stream.reset();
                    }
                }

                // For '%1B' the mode flag makes the key '%' plus 'B', so '%B' is looked up and run
                // before the stream is handed over. handle then returns without the normal
                // dispatch.
                if (HPGL_MODE_PATTERN.matcher(commandBuilder.toString()).matches())
                {
                    dispatchCommand(commandBuilder.toString(), stream, true);
                    // hpglHandler gets the same stream, positioned just after the 'B'.
                    hpglHandler.handle(0, stream);
                    return true;
                }
            }
            else if (value == 27)
            {
                // ESC ESC: the second ESC is pushed back for the next call, and the text holding
                // only that ESC still goes to dispatchCommand below.
                System.out.println("Doubled <ESC> sequence.");
                stream.reset();
            }
            else
                return true;
            // Reached from the 'E', '9' and '=' case, from a finished parameterized sequence and
            // from the doubled ESC case. A second byte of 32 or less, 127 or more, or end of
            // stream returned earlier with that byte consumed and nothing run.
            this.dispatchCommand(commandBuilder.toString(), stream, false);
        }
        catch (IOException e)
        {
            // Failures from reading, from reset or from creating the command object go to the
            // inherited handleException, and handle still returns true.
            handleException(e);
        }
        catch (IllegalAccessException e)
        {
            handleException(e);
        }
        catch (InstantiationException e)
        {
            handleException(e);
        }

        return true;
    }

    /**
     * Builds the lookup key: one character by default; in mode-switch dispatch the first plus the
     * last character; otherwise the first two plus the last, so '&l26A' gives '&lA'. Returns 0
     * when nothing was run, else the result of runCommand, which receives the full text rather
     * than the key.
     */
    private int dispatchCommand(String command, InputStream stream, boolean isHpglMode)
            throws IOException, IllegalAccessException, InstantiationException
    {
        String key = command.substring(0, 1);
        if (command.length() > 1)
            if (isHpglMode)
            {
                key = command.substring(0, 1) + command.substring(command.length() - 1);
            }
            else
            {
                key = command.substring(0, 2) + command.substring(command.length() - 1);
                // A text ending in a digit has no terminator letter, so the whole text is used as
                // the key.
                if (Character.isDigit(key.charAt(key.length() - 1)))
                    key = command;

                // '(8U' first gives the key '(8U' and then '(' here, which selects
                // SymbolSetOpenCommand. The full text still reaches the command.
                if (SYMBOL_SET_PATTERN.matcher(command).matches())
                    key = command.substring(0, 1);

                // Checked after the symbol set pattern. Both patterns cannot match the same text,
                // because 'X' is not in that pattern's letter list.
                if (USER_DEFINED_PATTERN.matcher(command).matches())
                    key = command.substring(0, 1) + command.substring(command.length() - 1);
            }

        PclCommand commandImpl = null;

        // A text of more than four characters with more than two letters combines several
        // parameters, such as '&l1o2A' (letters l, o and A). Such texts are routed by their
        // two-character prefix, not by key.
        if (command.length() > 4)
        {
            if (isLongCommand(command))
            {
                if (command.startsWith("&l"))
                {
                    // For example, '&l1o2A' is handled as a whole by PageLayout2.
                    commandImpl = new PageLayout2();

                }
                else if (command.startsWith(SYMBOL_SET_PREFIX) || command.startsWith(SYMBOL_SET_SUFFIX))
                {
                    // Combined font parameters such as '(s1p10h12V' (four letters) reach
                    // FontSelection.
                    commandImpl = new FontSelection();
                }
                else if (command.startsWith("*b"))
                {
                    commandImpl = new PclRasterPlaneAttributes();
                }
                else if (command.startsWith("*p"))
                {
                    commandImpl = new PatternCommand();
                }
                else if (command.startsWith("&f"))
                {
                    // '&f' sequences ending in 'X' are split into single macro commands by
                    // executeMacro and return 0, with nothing further run.
                    if (command.charAt(command.length() - 1) == 'X')
                    {
                        executeMacro(command);
                        return 0;
                    }

                    commandImpl = new FontCommand();
                }
                else if (command.startsWith("&p"))
                {
                    commandImpl = new PageFormatCommand();
                }
                else if (command.startsWith("*r"))
                {
                    commandImpl = new PclRasterSettings();
                }
                else if (command.startsWith("*t"))
                {
                    commandImpl = new PclRenderingSettings();
                }
                else if (command.startsWith("&a"))
                {
                    // CursorPosition.PATTERN decides between the combined cursor position command
                    // and the general CursorCommand.
                    if (CursorPosition.PATTERN.matcher(command).matches())
                    {
                        commandImpl = new CursorPosition(true);
                    }
                    else
                    {
                        commandImpl = new CursorCommand();
                    }
                }
                else if (command.startsWith("*v"))
                {
                    // Final letters after 'I' other than 'S', such as 'O', 'T' or 'W', go to
                    // ColorCommand; 'S' and letters up to 'I' go to PaletteDefaultCommand. The
                    // test compares char codes.
                    char c = command.charAt(command.length() - 1);
                    if ((c > 'I') && (c != 'S'))
                    {
                        commandImpl = new ColorCommand();
                    }
                    else
                    {
                        commandImpl = new PaletteDefaultCommand();
                    }
                }
                else if (command.startsWith("*c"))
                {
                    char c = command.charAt(command.length() - 1);

                    // For '*c' the final letter picks one of three combined handlers. For example,
                    // '*c10h5V' ends in 'V' and goes to CursorAttributesCommand.
                    if ((c == 'Q') || (c == 'G') || (c == 'W'))
                    {
                        commandImpl = new CompositeCommand();
                    }
                    else
                    {
                        if ((c == 'H') || (c == 'V') || (c == 'A') || (c == 'B') || (c == 'P'))
                        {
                            commandImpl = new CursorAttributesCommand();
                        }
                        else
                        {
                            commandImpl = new CursorCompositeCommand();
                        }
                    }
                }
                else
                {
                    // No prefix matched, so the code tries collapsing a repeated parameter letter.
                    // For example, '&k2g3G' becomes '&k3G', which is dispatched again and takes
                    // the short path to the key '&kG'. If that fails, the key is recorded in
                    // unsupportedTags and in the parser options' list of unsupported commands, and
                    // 0 is returned.
                    String shortCommand = normalizeCommand(command);

                    if (shortCommand != null)
                    {
                        return this.dispatchCommand(shortCommand, stream, isHpglMode);
                    }

                    this.unsupportedTags.add(key);
                    this.parser.getOptions().getUnsupportedCommands().add(new UnsupportedCommandException(key));
                }

            }
            else
            {
                // A long text with at most two letters, such as '&l26A' (letters l and A), is
                // looked up by its key, here '&lA' for PaperSize.
                commandImpl = this.createCommand(key);
            }
        }
        else
        {
            // Texts of four characters or fewer use the key, with two exceptions: '&apP' always
            // gets CursorPosition(true), and the key '&vS' is looked up as '*vS'.
            if (command.equals("&apP"))
            {
                commandImpl = new CursorPosition(true);
            }
            else
            {
                if (key.equals("&vS"))
                {
                    key = "*vS";
                }
                commandImpl = createCommand(key);
            }
        }
        // A null here, such as after an unsupported combined sequence, runs nothing and returns 0.
        if (commandImpl == null)
        {
            return 0;
        }

        return runCommand(commandImpl, command, stream);
    }

    // More than two letters means several commands were combined into one sequence.
    private boolean isLongCommand(String command)
    {
        // Counts every letter in the text: '&l26A' has 2 and is not long, while '&l1o2A' has 3.
        int letterCounter = 0;

        for (char c : command.toCharArray())
        {
            if (Character.isLetter(c))
            {
                letterCounter++;
            }
        }

        return letterCounter > 2;
    }

    // Reduces a combined sequence that repeats the same command letter to its last value; null otherwise.
    private static String normalizeCommand(String input)
    {
        // The first letter, the group character, is skipped. The second and third letters go into
        // letters[0] and letters[1], a fourth letter is ignored, and a fifth makes the result
        // null.
        char[] letters = new char[2];
        int letterCounter = 0;
        for (char i : input.toCharArray())
        {
            if (Character.isLetter(i))
            {
                if (letterCounter > 0 && letterCounter < 3)
                {
                    letters[letterCounter - 1] = i;
                }
                else
                {
                    if (letterCounter > 3)
                    {
                        return null;
                    }
                }
                letterCounter++;
            }
        }

        // Case is ignored so that a lowercase parameter letter can match its uppercase terminator.
        // Trace for '&k2g3G': the letters are 'g' and 'G', the value after the last 'g' up to the
        // final character is '3', and the result is '&k' + '3' + 'G'. Only the last value is kept;
        // earlier values are dropped.
        if (Character.toLowerCase(letters[0]) == Character.toLowerCase(letters[1]))
        {
            // Keeps the first two characters of the text, such as '&k'.
            StringBuilder commandBuilder = new StringBuilder(input.substring(0, 2));
            commandBuilder.append(input.substring(input.lastIndexOf(letters[0]) + 1,
                    input.length() - 2 + 1));
            commandBuilder.append(letters[1]);

            return commandBuilder.toString();
        }

        // Different letters, as in '&k2g3H', give null.
        return null;
    }

    /**
     * Splits the text after '&f' into value and letter pairs and runs one command per letter, with
     * no stream. Digits collect the value, and other non-letters such as '-' are dropped. For
     * '&f1y2X' it runs '&f1y' as MacroExecuteYCommand and then '&f2X' as MacroExecuteXCommand.
     */
    private void executeMacro(String pclInput) throws IOException
    {
        String s = pclInput.substring(2);

        StringBuilder key = new StringBuilder();
        for (char c : s.toCharArray())
        {
            if (Character.isLetter(c))
            {
                String commandCode = "&f" + key.toString() + c;

                Command cmd = null;

                // Only x, y and s, in either case, map to a command. Other letters are printed as
                // unrecognized unless the parser options ignore unknown commands.
                if ((c == 'x') || (c == 'X'))
                {
                    cmd = new MacroExecuteXCommand();
                }
                else if ((c == 'y') || (c == 'Y'))
                {
                    cmd = new MacroExecuteYCommand();
                }
                else if ((c == 's') || (c == 'S'))
                {
                    cmd = new MacroCommand();
                }
                if (cmd != null)
                {
                    runCommand(cmd, commandCode, null);
                }
                else if (!this.parser.getOptions().isIgnoreUnknownCommands())
                {
                    System.out.println("Macro command " + commandCode + "is not recognized!!!");
                }
                // Clears the digits so that each letter gets only the value just before it.
                key = new StringBuilder();
            }
            else
            {
                if (Character.isDigit(c))
                {
                    key.append(c);
                }
            }
        }
    }

    /**
     * Most keys take the form dispatchCommand builds for a short sequence: the two group
     * characters plus the final letter, such as '&lS' for '&l2S'. Classes are looked up by key
     * through the inherited createCommand.
     */
    @Override
    protected void registerCommands()
    {
        this.commandClasses.put("&lS", PclPaperSize.class);
        this.commandClasses.put("&aG", PclDuplexSide.class);
        this.commandClasses.put("&lU", PclCursorX.class);
        this.commandClasses.put("&lZ", PclCursorY.class);
        this.commandClasses.put("&uD", PclResolution.class);
        // Single-character keys such as '9', '=' and 'E' come from the two-byte sequences that
        // handle dispatches directly.
        this.commandClasses.put("9", PageStateCheck.class);
        this.commandClasses.put("&kH", HorizontalMotion.class);
        this.commandClasses.put("&aL", LeftMargin.class);
        this.commandClasses.put("&lD", LineSpacing.class);
        this.commandClasses.put("&lO", Orientation.class);
        this.commandClasses.put("&l", PageLayout2.class);
        this.commandClasses.put("*t", PclRenderingSettings.class);
        this.commandClasses.put("&lA", PaperSize.class);
        this.commandClasses.put("&lH", PaperSource.class);
        this.commandClasses.put("&lL", PerforationSkip.class);
        this.commandClasses.put("&aP", CursorPosition.class);
        this.commandClasses.put("&aM", RightMargin.class);
        this.commandClasses.put("&lF", PageNumber.class);
        this.commandClasses.put("&lE", TopMargin.class);
        this.commandClasses.put("&lC", PageLength.class);

        this.commandClasses.put("&nW", IdentificationCommand.class);
        this.commandClasses.put("*cE", CursorRow.class);
        this.commandClasses.put("(sW", FontDescriptor.class);
        this.commandClasses.put("(fW", FontDownload.class);
        this.commandClasses.put("&d@", UnderlineOffCommand.class);
        this.commandClasses.put("*cF", PatternSelection.class);
        this.commandClasses.put(")sW", FontDescriptorEnd.class);
        this.commandClasses.put("*cD", CursorColumn.class);
        this.commandClasses.put("()", FontSelection.class);
        this.commandClasses.put("(sV", PointSize.class);
        this.commandClasses.put("(sH", CharacterPitch.class);
        this.commandClasses.put("&kS", FontPitch.class);
        // '(' and ')' are the keys that SYMBOL_SET_PATTERN reduces symbol set texts to, such as
        // '(8U' and ')8U'.
        this.commandClasses.put("(", SymbolSetOpenCommand.class);
        this.commandClasses.put(")", SymbolSetCloseCommand.class);
        this.commandClasses.put("(X", SymbolSetSelectCommand.class);
        this.commandClasses.put("(3@", SymbolSetResetCommand.class);
        this.commandClasses.put("(sP", ProportionalSpacingCommand.class);
        this.commandClasses.put("(sB", StrokeWeightCommand.class);
        this.commandClasses.put("(sS", FontStyleCommand.class);
        this.commandClasses.put("*cS", PrintModeCommand.class);
        this.commandClasses.put("*cR", PatternSelectCommand.class);
        this.commandClasses.put("&pX", CopiesCommand.class);
        this.commandClasses.put("(sT", FontTypeCommand.class);
        this.commandClasses.put("&dD", UnderlineOnCommand.class);
        this.commandClasses.put("*bM", PclRasterCompression.class);
        this.commandClasses.put("*tV", PclGammaCorrection.class);
        this.commandClasses.put("*tH", PclColorRatio.class);
        this.commandClasses.put("*rC", PclRasterDisable.class);
        this.commandClasses.put("*rB", PclRasterEnable.class);
        this.commandClasses.put("*b", PclRasterPlaneAttributes.class);
        this.commandClasses.put("*rT", RasterHeight.class);
        this.commandClasses.put("*r", PclRasterSettings.class);
        this.commandClasses.put("*rF", PclRasterFill.class);
        this.commandClasses.put("*tR", RasterResolution.class);
        this.commandClasses.put("*rS", PclRasterHeight.class);
        this.commandClasses.put("*bY", RasterYOffset.class);
        this.commandClasses.put("*rA", PclRasterStart.class);
        this.commandClasses.put("*bV", PclTransferRasterPlane.class);
        this.commandClasses.put("*bW", PclTransferRasterData.class);
        this.commandClasses.put("*v", ColorCommand.class);
        this.commandClasses.put("*cQ", FillModeCommand.class);
        this.commandClasses.put("*cG", GrayCommand.class);
        this.commandClasses.put("*vO", ToggleCommand.class);
        this.commandClasses.put("*vT", PaletteIndexCommand.class);
        this.commandClasses.put("*pR", CursorMoveCommand.class);
        this.commandClasses.put("*vN", InvertCommand.class);
        this.commandClasses.put("*cW", LineWidthCommand.class);
        this.commandClasses.put("*c", CompositeCommand.class);
        this.commandClasses.put("*cP", PaletteCommand.class);
        this.commandClasses.put("*cH", HorizontalPositionCommand.class);
        this.commandClasses.put("*cA", AngleCommand.class);
        this.commandClasses.put("*cV", VerticalPositionCommand.class);
        this.commandClasses.put("*cB", BlueColorCommand.class);
        this.commandClasses.put("&a", CursorCommand.class);
        this.commandClasses.put("*p", PatternCommand.class);
        this.commandClasses.put("=", ScaleCommand.class);
        this.commandClasses.put("&aC", ColumnCommand.class);
        this.commandClasses.put("&aH", CursorHorizontalCommand.class);
        this.commandClasses.put("*pX", PatternXCommand.class);
        this.commandClasses.put("&kG", LineTerminatorCommand.class);
        this.commandClasses.put("&fS", MacroCommand.class);
        this.commandClasses.put("&aV", CursorAngleCommand.class);
        this.commandClasses.put("&aR", CursorRowDecimalCommand.class);
        this.commandClasses.put("*pY", PatternYCommand.class);
        // '%B' is the key that the mode-switch sequences '%0B' and '%1B' resolve to.
        this.commandClasses.put("%A", SelectionModeCommand.class);
        this.commandClasses.put("*cX", HorizontalCursorCommand.class);
        this.commandClasses.put("*cK", BlackCommand.class);
        this.commandClasses.put("*cL", LightnessCommand.class);
        this.commandClasses.put("*c", CursorCompositeCommand.class);
        this.commandClasses.put("*cT", CursorResetCommand.class);
        this.commandClasses.put("%B", PaletteIdCommand.class);
        this.commandClasses.put("*cY", VerticalCursorCommand.class);
        this.commandClasses.put("&sC", SymbolCommand.class);
        this.commandClasses.put("E", EndCommand.class);
        this.commandClasses.put("*vI", PaletteIdentifyCommand.class);
        this.commandClasses.put("*v", PaletteDefaultCommand.class);
        this.commandClasses.put("*vA", PaletteAttributeCommand.class);
        this.commandClasses.put("*vB", PaletteBlueCommand.class);
        this.commandClasses.put("*vC", PaletteComponentCommand.class);
        this.commandClasses.put("*lW", PaletteLightCommand.class);
        this.commandClasses.put("*vW", PaletteWriteCommand.class);
        this.commandClasses.put("*mW", PaletteMWriteCommand.class);
        this.commandClasses.put("*oW", PaletteOWriteCommand.class);
        this.commandClasses.put("*bF", PaletteBFCommand.class);
        this.commandClasses.put("*vS", PaletteSelectCommand.class);
        this.commandClasses.put("*tI", PaletteTIdentifyCommand.class);
        this.commandClasses.put("&bM", PaletteBMCommand.class);
        this.commandClasses.put("&p", PageFormatCommand.class);
        this.commandClasses.put("&pC", PageCopyCommand.class);
        this.commandClasses.put("&pI", PageIdentifyCommand.class);
        this.commandClasses.put("*pP", PatternPCommand.class);
        this.commandClasses.put("*tJ", TJCommand.class);
        this.commandClasses.put("&pS", PageSelectCommand.class);
        this.commandClasses.put("*rU", RUCommand.class);
        this.commandClasses.put("*iW", IWCommand.class);
        this.commandClasses.put("&fX", MacroExecuteXCommand.class);
        this.commandClasses.put("&fY", MacroExecuteYCommand.class);
    }

    /**
     * Checks HPGL_MODE_PATTERN against fixed inputs: '%0B' and '%1B' must match, while '%1M',
     * '%2B' and '&1B' must not. Any wrong result throws a RuntimeException that names the input.
     */
    public static void selfTest(String[] args)
    {
        boolean isRight = HPGL_MODE_PATTERN.matcher("%0B").matches();
        if (!isRight)
        {
            throw new RuntimeException("Enter HPGL mode pattern doesn't catch right command: %0B");
        }

        isRight = HPGL_MODE_PATTERN.matcher("%1B").matches();
        if (!isRight)
        {
            throw new RuntimeException("Enter HPGL mode pattern doesn't catch right command: %1B");
        }

        isRight = HPGL_MODE_PATTERN.matcher("%1M").matches();
        if (isRight)
        {
            throw new RuntimeException("Enter HPGL mode pattern catch incorrect command: %1M");
        }

        isRight = HPGL_MODE_PATTERN.matcher("%2B").matches();
        if (isRight)
        {
            throw new RuntimeException("Enter HPGL mode pattern catch incorrect command: %2B");
        }

        isRight = HPGL_MODE_PATTERN.matcher("&1B").matches();
        if (isRight)
        {
            throw new RuntimeException("Enter HPGL mode pattern catch incorrect command: &1B");
        }
    }

    /**
     * Swaps the handler that receives the stream after a mode switch. handle reads this field at
     * that moment, so a swap takes effect on the next switch.
     */
    public void setHpglHandler(HpglHandler handler)
    {
        this.hpglHandler  = handler;
    }

    public HpglHandler getHpglHandler()
    {
        return this.hpglHandler;
    }
}
