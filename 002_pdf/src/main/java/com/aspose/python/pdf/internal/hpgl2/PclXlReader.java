/*
 * Parses a binary PCL-XL stream and turns it into drawing commands placed on the parsing context's
 * command queue. readHeader reads the byte-order byte and a semicolon-separated header line,
 * setting the static byte order that createDataInput and toFloatArray later use to pick a big- or
 * little-endian reader. readCommands then sorts each byte by range: attribute values are decoded
 * into currentAttribute, an attribute ID tag labels that value and pushes it onto attributeStack,
 * an operator tag builds an Operator from commandClassesByTag with the stacked attributes, and
 * embedded data is handed to the current operator. An operator's draw commands are queued only
 * when the next operator tag, the end-of-session byte or the end of input arrives. initCommandMap
 * must have filled the tag table before reading, and unknown tags, IDs and value types are
 * reported as warnings or printed rather than stopping the parse.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.operators2.ApplyClipPath;
import com.aspose.python.pdf.internal.operators2.CharBold;
import com.aspose.python.pdf.internal.operators2.ClipMode;
import com.aspose.python.pdf.internal.operators2.ClipRectangle;
import com.aspose.python.pdf.internal.operators2.ColorSettings;
import com.aspose.python.pdf.internal.operators2.Operator105;
import com.aspose.python.pdf.internal.operators2.Operator106;
import com.aspose.python.pdf.internal.operators2.Operator107;
import com.aspose.python.pdf.internal.operators2.Operator108;
import com.aspose.python.pdf.internal.operators2.Operator109;
import com.aspose.python.pdf.internal.operators2.Operator110;
import com.aspose.python.pdf.internal.operators2.Operator111;
import com.aspose.python.pdf.internal.operators2.Operator112;
import com.aspose.python.pdf.internal.operators2.Operator113;
import com.aspose.python.pdf.internal.operators2.Operator118;
import com.aspose.python.pdf.internal.operators2.Operator119;
import com.aspose.python.pdf.internal.operators2.Operator121;
import com.aspose.python.pdf.internal.operators2.Operator122;
import com.aspose.python.pdf.internal.operators2.Operator146;
import com.aspose.python.pdf.internal.operators2.Operator87;
import com.aspose.python.pdf.internal.operators2.Operator88;
import com.aspose.python.pdf.internal.operators2.Operator98;
import com.aspose.python.pdf.internal.operators2.ResetGraphicsState;
import com.aspose.python.pdf.internal.operators2.RestoreState;
import com.aspose.python.pdf.internal.operators2.SaveState;
import com.aspose.python.pdf.internal.operators2.SelectObjectType;
import com.aspose.python.pdf.internal.operators2.SetCharAngle;
import com.aspose.python.pdf.internal.operators2.SetCharScale;
import com.aspose.python.pdf.internal.operators2.SetCharShear;
import com.aspose.python.pdf.internal.operators2.SetClipMode;
import com.aspose.python.pdf.internal.operators2.SetLineJoin2;
import com.aspose.python.pdf.internal.operators2.SetMiterLength;
import com.aspose.python.pdf.internal.operators2.SetObjectTypes;
import com.aspose.python.pdf.internal.operators2.SetPageOrigin;
import com.aspose.python.pdf.internal.operators2.SetRasterOperation;
import com.aspose.python.pdf.internal.operators2.SetTxMode;
import com.aspose.python.pdf.internal.operators2.SetTxModeAlt;
import com.aspose.python.pdf.internal.operators2.SetWritingMode;
import com.aspose.python.pdf.internal.operators.Operator;
import com.aspose.python.pdf.internal.datasource.Operator72;
import com.aspose.python.pdf.internal.datasource.Operator73;
import com.aspose.python.pdf.internal.session.Operator65;
import com.aspose.python.pdf.internal.session.Operator66;
import com.aspose.python.pdf.internal.session.Operator67;
import com.aspose.python.pdf.internal.session.Operator68;
import com.aspose.python.pdf.internal.session.Operator71;
import com.aspose.python.pdf.internal.segments.ArcSegment;
import com.aspose.python.pdf.internal.segments.BezierSegment;
import com.aspose.python.pdf.internal.segments.ClosePathSegment;
import com.aspose.python.pdf.internal.segments.EllipseSegment;
import com.aspose.python.pdf.internal.segments.EllipticalArcSegment;
import com.aspose.python.pdf.internal.paths.Operator132;
import com.aspose.python.pdf.internal.paths.Operator134;
import com.aspose.python.pdf.internal.paths.Operator145;
import com.aspose.python.pdf.internal.paths.Operator147;
import com.aspose.python.pdf.internal.paths.Operator151;
import com.aspose.python.pdf.internal.paths.Operator153;
import com.aspose.python.pdf.internal.paths.Operator155;
import com.aspose.python.pdf.internal.paths.Operator159;
import com.aspose.python.pdf.internal.paths.Operator160;
import com.aspose.python.pdf.internal.paths.Operator161;
import com.aspose.python.pdf.internal.paths.Operator162;
import com.aspose.python.pdf.internal.paths.Operator163;
import com.aspose.python.pdf.internal.segments.PolyLineSegment;
import com.aspose.python.pdf.internal.images.Operator176;
import com.aspose.python.pdf.internal.images.Operator177;
import com.aspose.python.pdf.internal.images.Operator178;
import com.aspose.python.pdf.internal.images.Operator179;
import com.aspose.python.pdf.internal.images.Operator180;
import com.aspose.python.pdf.internal.images.Operator181;
import com.aspose.python.pdf.internal.images.Operator182;
import com.aspose.python.pdf.internal.images.Operator184;
import com.aspose.python.pdf.internal.images.Operator185;
import com.aspose.python.pdf.internal.streams.Operator91;
import com.aspose.python.pdf.internal.streams.Operator92;
import com.aspose.python.pdf.internal.streams.Operator93;
import com.aspose.python.pdf.internal.streams.Operator94;
import com.aspose.python.pdf.internal.streams.Operator95;
import com.aspose.python.pdf.internal.fonts.Operator168;
import com.aspose.python.pdf.internal.fonts.Operator169;
import com.aspose.python.pdf.internal.fonts.Operator79;
import com.aspose.python.pdf.internal.fonts.Operator80;
import com.aspose.python.pdf.internal.fonts.Operator81;
import com.aspose.python.pdf.internal.fonts.Operator82;
import com.aspose.python.pdf.internal.fonts.Operator83;
import com.aspose.python.pdf.internal.fonts.Operator84;
import com.aspose.python.pdf.internal.fonts.Operator85;
import com.aspose.python.pdf.internal.commands.DrawCommand;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.ByteArrayAttribute;
import com.aspose.python.pdf.internal.attributes2.DataType;
import com.aspose.python.pdf.internal.attributes2.IntArrayAttribute;
import com.aspose.python.pdf.internal.attributes2.IntAttribute;
import com.aspose.python.pdf.internal.attributes2.IntPairAttribute;
import com.aspose.python.pdf.internal.attributes2.IntRectAttribute;
import com.aspose.python.pdf.internal.attributes2.RealArrayAttribute;
import com.aspose.python.pdf.internal.attributes2.RealAttribute;
import com.aspose.python.pdf.internal.attributes2.RealPairAttribute;
import com.aspose.python.pdf.internal.attributes2.RealRectAttribute;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.attributes2.AttributeTagRegistry;
import com.aspose.python.pdf.internal.attributes2.ScalarType;
import com.aspose.python.pdf.internal.exceptions3.UnknownOperationException;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;
import com.aspose.python.pdf.internal.pcl.util.LEDataInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class PclXlReader extends PjlCommand {

    /**
     * Operator tags run from this value through SINGLE_BYTE_TAG_END inclusive; every tag
     * registered in initCommandMap (65 to 185 decimal) lies in this range.
     */
    private static final int SINGLE_BYTE_TAG_START = 0x41;

    private static final int SINGLE_BYTE_TAG_END = 0xBF;

    /**
     * Bytes from here to ATTR_TAG_END start an attribute value; the exact type codes are matched
     * against DataType in readAttributeValue, so a byte in this range with no matching code only
     * produces a warning.
     */
    private static final int ATTR_TAG_START = 0xC0;

    private static final int ATTR_TAG_END = 0xF7;

    /**
     * The two bytes in this range introduce an attribute ID, whose width of one or two bytes is
     * chosen in readAttributeId.
     */
    private static final int DATA_TAG_START = 0xF8;

    private static final int DATA_TAG_END = 0xF9;

    /**
     * The two bytes in this range introduce embedded data with a one-byte or four-byte length, as
     * decided in readEmbeddedDataLength.
     */
    private static final int EMBEDDED_TAG_START = 0xFA;

    private static final int EMBEDDED_TAG_END = 0xFB;

    /**
     * Ends the PCL-XL session; readCommands stops on it and pushes it back onto the stream instead
     * of consuming it.
     */
    private static final int END_OF_SESSION = 0x1B;

    /**
     * Shared by every instance and by the static helpers: readHeader sets it and createDataInput
     * reads it, so the most recent header read by any reader decides how later streams and byte
     * arrays are decoded.
     */
    public static ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    /**
     * Filled from the first of the three semicolon-separated header fields by readHeader; the two
     * version fields below come from the second and third.
     */
    protected String protocolName;

    protected int majorVersion;

    protected int minorVersion;

    /**
     * Maps an operator tag byte to the Operator class instantiated for it; it stays null until
     * initCommandMap runs.
     */
    protected Map<Integer, Class<? extends Operator>> commandClassesByTag;

    /**
     * Attributes collected since the last operator tag; push adds at the front, so the most
     * recently read attribute comes first, and the list is cleared after every operator tag.
     */
    protected LinkedList<Attribute2> attributeStack = new LinkedList<>();

    /**
     * Static and shared by all readers, so every access is guarded by the class monitor, which
     * printUnsupportedTags also holds as a static synchronized method.
     */
    private static Set<Integer> unsupportedTags = new HashSet<>();

    /**
     * Holds the last decoded attribute value until an attribute ID tag labels it and pushes it
     * onto attributeStack; it is not reset after the push.
     */
    protected Attribute2 currentAttribute;

    /**
     * The operator built for the most recent operator tag, or null after an unregistered tag;
     * embedded data is attached to it and flushCommands queues its draw commands.
     */
    protected Operator currentCommand;

    public PclXlReader(PCLParser parser) {
        super(parser);
    }

    /**
     * Prints in hexadecimal, in the set's unspecified iteration order, every operator tag that any
     * reader met without a registered class; nothing is printed when the set is empty.
     */
    public static synchronized void printUnsupportedTags() {
        if (!unsupportedTags.isEmpty()) {
            System.out.println("Unsupported PCL-XL operations: ");
            Iterator iterator = unsupportedTags.iterator();

            while (iterator.hasNext()) {
                Integer tag = (Integer) iterator.next();
                System.out.println(Integer.toHexString(tag));
            }
        }

    }

    /**
     * Reads the byte-order byte, skips one byte, then collects characters up to the first line
     * feed (10), carriage return (13) or end of stream into the header text. A header of "A;2;1"
     * gives protocolName "A", majorVersion 2 and minorVersion 1; fewer than three fields throw
     * NoSuchElementException and a non-numeric version throws NumberFormatException. The returned
     * value is the static byteOrder, which keeps its previous setting when the first byte is
     * neither recognised value.
     */
    public ByteOrder readHeader(InputStream is) {
        int byteOrderValue;
        StringBuilder header = new StringBuilder();
        try {
            byteOrderValue = is.read();
            // Must come first, because it sets the static byteOrder that createDataInput uses for
            // every later binary read.
            this.setByteOrder(byteOrderValue);

            is.read(); // Skip the byte that follows the byte order indicator


            // The line terminator itself is consumed and not added to the header text.
            while ((byteOrderValue = is.read()) != 10 && byteOrderValue != 13 && byteOrderValue != -1) {
                header.append((char) byteOrderValue);
            }
        } catch (IOException e) {
            // After an IOException the header text gathered so far is still tokenized, so an empty
            // header makes the first nextToken below throw.
            this.handleError(e);
        }

        // Fields are split on semicolons only, so surrounding spaces stay in the tokens; a field
        // of " 2" would make parseInt throw NumberFormatException.
        StringTokenizer tokenizer = new StringTokenizer(header.toString(), ";");
        this.protocolName = tokenizer.nextToken();
        this.majorVersion = Integer.parseInt(tokenizer.nextToken());
        this.minorVersion = Integer.parseInt(tokenizer.nextToken());
        return byteOrder;
    }

    /**
     * The superclass's byte-by-byte handle entry point is not supported here; PCL-XL input is read
     * through readHeader and readCommands instead.
     */
    @Override
    public boolean handle(int data, InputStream is) {
        throw new UnsupportedOperationException("Method readCommand is not implemented in this class.");
    }

    /**
     * Reads tagged bytes until the end-of-session byte or the end of input, and returns true
     * whenever it finishes without an unchecked exception. dataInput must also be a
     * FilterInputStream whose mark and reset work, because of the casts below. For a stream
     * holding a value, its ID and then an operator tag, the first two bytes' handlers fill
     * attributeStack and the third builds the operator from it.
     */
    public boolean readCommands(DataInput dataInput) {

        int value = -1;

        try {
            // Each byte is read just after a mark, so the end-of-session byte can be pushed back.
            ((FilterInputStream) dataInput).mark(1);
            // readUnsignedByte throws EOFException at the end of input instead of returning -1, so
            // the loop ends through the EOFException handler below.
            while((value = dataInput.readUnsignedByte()) !=-1) {

                // Queues the pending operator's commands; reset then moves back before the 0x1B
                // byte, so whoever reads the stream next sees the session end.
                if (value == END_OF_SESSION) {
                    this.flushCommands();
                    ((FilterInputStream) dataInput).reset();


                    return true;
                }

                // Operator tag: finishes the previous operator and starts the next one with the
                // attributes read so far.
                if (value >= SINGLE_BYTE_TAG_START && value <= SINGLE_BYTE_TAG_END) {
                    readTaggedCommand(value);
                } else if (value >= ATTR_TAG_START && value <= ATTR_TAG_END) {
                    // Attribute value: decoded into currentAttribute, which stays unlabelled until
                    // an ID tag follows.
                    readAttributeValue(value, dataInput);
                } else if (value >= DATA_TAG_START && value <= DATA_TAG_END) {
                    // Attribute ID: labels currentAttribute and pushes it; an ID with no value
                    // before it throws IllegalStateException.
                    readAttributeId(value, dataInput);
                } else if (value >= EMBEDDED_TAG_START && value <= EMBEDDED_TAG_END) {
                    // Embedded data: read in full and handed to the operator created just before
                    // it, if there is one.
                    readEmbeddedData(value, dataInput);
                } else {
                    // Bytes outside every range are reported and skipped, and the loop moves on to
                    // the next byte.
                    String message = "Unknown PCL-XL tag 0x" + Integer.toString(value, 16);
                    if (!this.context.getOptions().isCollectingWarnings()) {
                        System.out.println(message);
                    } else {
                        this.context.getOptions().getWarnings().add(new UnknownOperationException(message));
                    }
                }
                ((FilterInputStream) dataInput).mark(1);
            }
        } catch (EOFException eofe) {
            // End of input ends the loop without an error, after a final flushCommands call.
            System.out.println("The end of file is reached");
            // The commands flushed here belong to the operator whose tag was read last, since no
            // later tag flushed it.
            try {
                this.flushCommands();
            } catch (InterruptedException e) {
                handleError(e);
            }
        } catch (IOException e) {
            // These failures go to handleError without a flush, so a pending operator's commands
            // are not queued.
            handleError(e);
        } catch (IllegalAccessException e) {
            handleError(e);
        } catch (InstantiationException e) {
            handleError(e);
        } catch (InterruptedException e) {
            handleError(e);
        }

        // Also reached after handled errors, so the result does not tell success from failure.
        return true;
    }

    /**
     * Flushes the previous operator first, so its commands enter the queue before anything the new
     * tag produces. An unregistered tag is recorded in unsupportedTags, reported, and leaves
     * currentCommand null, so embedded data that follows is read and dropped. A registered tag is
     * instantiated through its no-argument constructor with Class.newInstance, which throws
     * InstantiationException or IllegalAccessException when no accessible one exists.
     */
    protected synchronized void readTaggedCommand(int tag) throws IOException, IllegalAccessException, InstantiationException, InterruptedException {
        this.flushCommands();
        // A NullPointerException arises here if initCommandMap has not filled commandClassesByTag.
        Class<? extends Operator> commandClass = this.commandClassesByTag.get(tag);
        if (commandClass == null) {
            synchronized (PclXlReader.class) {
                unsupportedTags.add(tag);
            }
            this.currentCommand = null;
            String message = "Unknown PCL-XL tag 0x" + Integer.toString(tag, 16);
            if (this.context.getOptions().isCollectingWarnings()) {
                this.context.getOptions().getWarnings().add(new UnknownOperationException(message));
            } else {
                System.out.println(message);
            }
        } else {
            Operator command = commandClass.newInstance();
            // The operator receives the attributes most recent first, because readAttributeId adds
            // them with push.
            command.setAttributes(this.attributeStack);
            this.currentCommand = command;
        }

        // Cleared in both branches, so attributes read before an unknown tag are discarded rather
        // than passed on to the next operator.
        this.attributeStack.clear();
    }

    /**
     * Decodes one value whose layout is chosen by matching the tag against the DataType codes:
     * scalars read one element, XY pairs two, boxes four in the order left, top, right, bottom,
     * and arrays a length prefix from readArrayLength followed by that many elements. Multi-byte
     * values follow the byte order of dataInput. Each branch replaces currentAttribute, so a value
     * with no ID tag after it is lost when the next value arrives; an unmatched tag only reports a
     * warning and leaves currentAttribute as it was.
     */
    protected void readAttributeValue(int tag, DataInput dataInput) throws IOException {
        if (tag == DataType.REAL32.getCode()) {
            RealAttribute realAttr = new RealAttribute();
            realAttr.setValue(dataInput.readFloat());
            this.currentAttribute = realAttr;
        } else if (tag == DataType.REAL32_ARRAY.getCode()) {
            RealArrayAttribute realArrayAttr = new RealArrayAttribute();
            int length = this.readArrayLength(dataInput);
            float[] values = new float[length];

            for (int i = 0; i < length; ++i) {
                values[i] = dataInput.readFloat();
            }

            realArrayAttr.setValues(values);
            this.currentAttribute = realArrayAttr;
        } else if (tag == DataType.REAL32_BOX.getCode()) {
            RealRectAttribute realRectAttr = new RealRectAttribute();
            float left = dataInput.readFloat();
            float top = dataInput.readFloat();
            float right = dataInput.readFloat();
            float bottom = dataInput.readFloat();
            realRectAttr.setLeft(left);
            realRectAttr.setTop(top);
            realRectAttr.setRight(right);
            realRectAttr.setBottom(bottom);
            this.currentAttribute = realRectAttr;
        } else if (tag == DataType.REAL32_XY.getCode()) {
            RealPairAttribute realPairAttr = new RealPairAttribute();
            float x = dataInput.readFloat();
            float y = dataInput.readFloat();
            realPairAttr.setX(x);
            realPairAttr.setY(y);
            this.currentAttribute = realPairAttr;
        } else if (tag == DataType.SINT16.getCode()) {
            // readShort sign-extends, so the two bytes of -1 are stored as -1, while the UINT16
            // branch below reads the same bytes as 65535.
            IntAttribute intAttr = new IntAttribute(DataType.SINT16);
            intAttr.setValue(dataInput.readShort());
            this.currentAttribute = intAttr;
        } else if (tag == DataType.SINT16_ARRAY.getCode()) {
            IntArrayAttribute intArrayAttr = new IntArrayAttribute(DataType.SINT16_ARRAY);
            int length = this.readArrayLength(dataInput);
            int[] values = new int[length];

            for (int i = 0; i < length; ++i) {
                values[i] = dataInput.readShort();
            }

            intArrayAttr.setValues(values);
            this.currentAttribute = intArrayAttr;
        } else if (tag == DataType.SINT16_BOX.getCode()) {
            IntRectAttribute intRectAttr = new IntRectAttribute(DataType.SINT16_BOX);
            short left = dataInput.readShort();
            short top = dataInput.readShort();
            short right = dataInput.readShort();
            short bottom = dataInput.readShort();
            intRectAttr.setLeft(left);
            intRectAttr.setTop(top);
            intRectAttr.setRight(right);
            intRectAttr.setBottom(bottom);
            this.currentAttribute = intRectAttr;
        } else if (tag == DataType.SINT16_XY.getCode()) {
            IntPairAttribute intPairAttr = new IntPairAttribute(DataType.SINT16_XY);
            short x = dataInput.readShort();
            short y = dataInput.readShort();
            intPairAttr.setX(x);
            intPairAttr.setY(y);
            this.currentAttribute = intPairAttr;
        } else if (tag == DataType.SINT32.getCode()) {
            IntAttribute intAttr = new IntAttribute(DataType.SINT32);
            intAttr.setValue(dataInput.readInt());
            this.currentAttribute = intAttr;
        } else if (tag == DataType.SINT32_ARRAY.getCode()) {
            IntArrayAttribute intArrayAttr = new IntArrayAttribute(DataType.SINT32_ARRAY);
            int length = this.readArrayLength(dataInput);
            int[] values = new int[length];

            for (int i = 0; i < length; ++i) {
                values[i] = dataInput.readInt();
            }

            intArrayAttr.setValues(values);
            this.currentAttribute = intArrayAttr;
        } else if (tag == DataType.SINT32_BOX.getCode()) {
            IntRectAttribute intRectAttr = new IntRectAttribute(DataType.SINT32_BOX);
            int left = dataInput.readInt();
            int top = dataInput.readInt();
            int right = dataInput.readInt();
            int bottom = dataInput.readInt();
            intRectAttr.setLeft(left);
            intRectAttr.setTop(top);
            intRectAttr.setRight(right);
            intRectAttr.setBottom(bottom);
            this.currentAttribute = intRectAttr;
        } else if (tag == DataType.SINT32_XY.getCode()) {
            IntPairAttribute intPairAttr = new IntPairAttribute(DataType.SINT32_XY);
            int x = dataInput.readInt();
            int y = dataInput.readInt();
            intPairAttr.setX(x);
            intPairAttr.setY(y);
            this.currentAttribute = intPairAttr;
        } else if (tag == DataType.UBYTE.getCode()) {
            IntAttribute intAttr = new IntAttribute(DataType.UBYTE);
            intAttr.setValue(dataInput.readUnsignedByte());
            this.currentAttribute = intAttr;
        } else if (tag == DataType.UBYTE_ARRAY.getCode()) {
            ByteArrayAttribute byteArrayAttr = new ByteArrayAttribute(DataType.UBYTE_ARRAY);
            int length = this.readArrayLength(dataInput);
            byte[] values = new byte[length];

            for (int i = 0; i < length; ++i) {
                // Each unsigned byte is narrowed back to a Java byte, so 200 is stored as -56 and
                // has to be masked with 0xFF to be read as unsigned.
                values[i] = (byte) dataInput.readUnsignedByte();
            }

            byteArrayAttr.setValues(values);
            this.currentAttribute = byteArrayAttr;
        } else if (tag == DataType.UBYTE_BOX.getCode()) {
            IntRectAttribute intRectAttr = new IntRectAttribute(DataType.UBYTE_BOX);
            int left = dataInput.readUnsignedByte();
            int top = dataInput.readUnsignedByte();
            int right = dataInput.readUnsignedByte();
            int bottom = dataInput.readUnsignedByte();
            intRectAttr.setLeft(left);
            intRectAttr.setTop(top);
            intRectAttr.setRight(right);
            intRectAttr.setBottom(bottom);
            this.currentAttribute = intRectAttr;
        } else if (tag == DataType.UBYTE_XY.getCode()) {
            IntPairAttribute intPairAttr = new IntPairAttribute(DataType.UBYTE_XY);
            int x = dataInput.readUnsignedByte();
            int y = dataInput.readUnsignedByte();
            intPairAttr.setX(x);
            intPairAttr.setY(y);
            this.currentAttribute = intPairAttr;
        } else if (tag == DataType.UINT16.getCode()) {
            IntAttribute intAttr = new IntAttribute(DataType.UINT16);
            intAttr.setValue(dataInput.readUnsignedShort());
            this.currentAttribute = intAttr;
        } else if (tag == DataType.UINT16_ARRAY.getCode()) {
            IntArrayAttribute intArrayAttr = new IntArrayAttribute(DataType.UINT16_ARRAY);
            int length = this.readArrayLength(dataInput);
            int[] values = new int[length];

            for (int i = 0; i < length; ++i) {
                values[i] = dataInput.readUnsignedShort();
            }

            intArrayAttr.setValues(values);
            this.currentAttribute = intArrayAttr;
        } else if (tag == DataType.UINT16_BOX.getCode()) {
            IntRectAttribute intRectAttr = new IntRectAttribute(DataType.UINT16_BOX);
            int left = dataInput.readUnsignedShort();
            int top = dataInput.readUnsignedShort();
            int right = dataInput.readUnsignedShort();
            int bottom = dataInput.readUnsignedShort();
            intRectAttr.setLeft(left);
            intRectAttr.setTop(top);
            intRectAttr.setRight(right);
            intRectAttr.setBottom(bottom);
            this.currentAttribute = intRectAttr;
        } else if (tag == DataType.UINT16_XY.getCode()) {
            IntPairAttribute intPairAttr = new IntPairAttribute(DataType.UINT16_XY);
            int x = dataInput.readUnsignedShort();
            int y = dataInput.readUnsignedShort();
            intPairAttr.setX(x);
            intPairAttr.setY(y);
            this.currentAttribute = intPairAttr;
        } else if (tag == DataType.UINT32.getCode()) {
            IntAttribute intAttr = new IntAttribute(DataType.UINT32);
            // Read with readInt into an int, so a value above 2147483647 arrives as a negative
            // number.
            intAttr.setValue(dataInput.readInt());
            this.currentAttribute = intAttr;
        } else if (tag == DataType.UINT32_ARRAY.getCode()) {
            IntArrayAttribute intArrayAttr = new IntArrayAttribute(DataType.UINT32_ARRAY);
            int length = this.readArrayLength(dataInput);
            int[] values = new int[length];

            for (int i = 0; i < length; ++i) {
                values[i] = dataInput.readInt();
            }

            intArrayAttr.setValues(values);
            this.currentAttribute = intArrayAttr;
        } else if (tag == DataType.UINT32_BOX.getCode()) {
            IntRectAttribute intRectAttr = new IntRectAttribute(DataType.UINT32_BOX);
            int left = dataInput.readInt();
            int top = dataInput.readInt();
            int right = dataInput.readInt();
            int bottom = dataInput.readInt();
            intRectAttr.setLeft(left);
            intRectAttr.setTop(top);
            intRectAttr.setRight(right);
            intRectAttr.setBottom(bottom);
            this.currentAttribute = intRectAttr;
        } else if (tag == DataType.UINT32_XY.getCode()) {
            IntPairAttribute intPairAttr = new IntPairAttribute(DataType.UINT32_XY);
            int x = dataInput.readInt();
            int y = dataInput.readInt();
            intPairAttr.setX(x);
            intPairAttr.setY(y);
            this.currentAttribute = intPairAttr;
        } else {
            String message = "Unknown attribute value type: 0x" + Integer.toString(tag, 16);
            if (!this.context.getOptions().isCollectingWarnings()) {
                System.out.println(message);
            } else {
                this.context.getOptions().getWarnings().add(new UnknownOperationException(message));
            }
        }

    }

    /**
     * Reads a one-byte type code, then a length of the width it names: with the UBYTE code the
     * next byte gives 0 to 255 elements, and with the UINT16 code the next two bytes give 0 to
     * 65535. Any other code throws an unchecked RuntimeException, which readCommands does not
     * catch, so parsing stops. A length of zero gives an empty array in the callers.
     */
    protected int readArrayLength(DataInput dataInput) throws IOException {
        int lengthType = dataInput.readUnsignedByte();
        int length = 0;
        if (lengthType == DataType.UBYTE.getCode()) {
            length = dataInput.readUnsignedByte();
        } else {
            if (lengthType != DataType.UINT16.getCode()) {
                throw new RuntimeException("Invalid type of array length: " + Integer.toHexString(lengthType));
            }

            length = dataInput.readUnsignedShort();
        }

        return length;
    }

    /**
     * Reads a one-byte or two-byte attribute ID depending on the tag, looks up its AttributeTag
     * and pushes currentAttribute labelled with it. An unknown ID is reported, yet the attribute
     * is still pushed with the null result of the lookup. Because currentAttribute is not cleared,
     * two ID tags in a row push the same object twice, and the second setTag relabels both
     * entries.
     */
    protected void readAttributeId(int tag, DataInput dataInput) throws IOException {
        if (this.currentAttribute == null) {
            throw new IllegalStateException("Current Attribute is null.");
        } else {
            int id = 0;
            if (tag == DataType.ATTR_UBYTE.getCode()) {
                id = dataInput.readUnsignedByte();
            } else {
                if (tag != DataType.ATTR_UINT16.getCode()) {
                    throw new RuntimeException("Invalid type of attribute ID: " + Integer.toHexString(tag));
                }

                id = dataInput.readUnsignedShort();
            }

            AttributeTag attrTag = AttributeTagRegistry.findTag(id);
            if (attrTag == null) {
                String message = "Unknown Attribute ID: 0x" + Integer.toString(id, 16);
                if (this.context.getOptions().isCollectingWarnings()) {
                    this.context.getOptions().getWarnings().add(new UnknownOperationException(message));
                } else {
                    System.out.println(message);
                }
            }

            this.currentAttribute.setTag(attrTag);
            this.attributeStack.push(this.currentAttribute);
        }
    }

    /**
     * The bytes are consumed even when no operator is current, which keeps the stream positioned
     * at the next tag after an unregistered operator.
     */
    protected void readEmbeddedData(int tag, DataInput dataInput) throws IOException {
        byte[] embedData = readBytes(dataInput, this.readEmbeddedDataLength(tag, dataInput));
        if (this.currentCommand != null) {
            this.currentCommand.setData(embedData);
        }

    }

    /**
     * Copies exactly length bytes through a buffer of at most 8192 bytes, so memory grows only as
     * data actually arrives instead of being allocated for the declared length up front. A length
     * of 20000 is read as 8192, 8192 and 3616 bytes; a length of 0 skips the loop and returns an
     * empty array. Input that ends early makes readFully throw EOFException, which readCommands
     * treats as the end of input.
     */
    private static byte[] readBytes(DataInput dataInput, int length) throws IOException {
        // A negative length can come from the signed four-byte form read by
        // readEmbeddedDataLength.
        if (length < 0) {
            throw new IOException("Invalid embedded data length: " + length);
        }
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] buffer = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = Math.min(remaining, buffer.length);
            dataInput.readFully(buffer, 0, n);
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * The one-byte form gives 0 to 255 bytes; the other form reads a signed four-byte int in the
     * stream's byte order, which readBytes rejects when negative. Any tag outside these two codes
     * throws RuntimeException, although readCommands only calls this for bytes in the
     * embedded-data range.
     */
    protected int readEmbeddedDataLength(int tag, DataInput dataInput) throws IOException {
        int length = 0;
        if (tag == DataType.EMBEDDED_DATA_BYTE.getCode()) {
            length = dataInput.readUnsignedByte();
        } else {
            if (tag != DataType.EMBEDDED_DATA.getCode()) {
                throw new RuntimeException("Invalid type of embedded data length: " + Integer.toHexString(tag));
            }

            length = dataInput.readInt();
        }

        return length;
    }

    /**
     * Builds the tag-to-operator table used by readTaggedCommand; keys are decimal tag bytes, all
     * between 65 and 185 and so inside the single-byte operator range. Each class needs an
     * accessible no-argument constructor for newInstance. A tag left out of the table is treated
     * as unsupported at read time, and putting the same key twice keeps only the last class.
     */
    @Override
    protected void initCommandMap() {
        this.commandClassesByTag = new HashMap<>();
        this.commandClassesByTag.put(73, Operator73.class);
        this.commandClassesByTag.put(72, Operator72.class);
        this.commandClassesByTag.put(96, SaveState.class);
        this.commandClassesByTag.put(97, RestoreState.class);
        this.commandClassesByTag.put(148, SelectObjectType.class);
        this.commandClassesByTag.put(99, ColorSettings.class);
        this.commandClassesByTag.put(100, SetCharAngle.class);
        this.commandClassesByTag.put(86, SetWritingMode.class);
        this.commandClassesByTag.put(125, CharBold.class);
        this.commandClassesByTag.put(101, SetCharScale.class);
        this.commandClassesByTag.put(102, SetCharShear.class);
        this.commandClassesByTag.put(103, ClipMode.class);
        this.commandClassesByTag.put(127, SetClipMode.class);
        this.commandClassesByTag.put(104, ClipRectangle.class);
        this.commandClassesByTag.put(98, Operator98.class);
        this.commandClassesByTag.put(105, Operator105.class);
        this.commandClassesByTag.put(106, Operator106.class);
        this.commandClassesByTag.put(146, Operator146.class);
        this.commandClassesByTag.put(88, Operator88.class);
        this.commandClassesByTag.put(107, Operator107.class);
        this.commandClassesByTag.put(108, Operator108.class);
        this.commandClassesByTag.put(87, Operator87.class);
        this.commandClassesByTag.put(110, Operator110.class);
        this.commandClassesByTag.put(111, Operator111.class);
        this.commandClassesByTag.put(109, Operator109.class);
        this.commandClassesByTag.put(113, Operator113.class);
        this.commandClassesByTag.put(112, Operator112.class);
        this.commandClassesByTag.put(114, SetLineJoin2.class);
        this.commandClassesByTag.put(115, SetMiterLength.class);
        this.commandClassesByTag.put(126, SetObjectTypes.class);
        this.commandClassesByTag.put(116, ResetGraphicsState.class);
        this.commandClassesByTag.put(117, SetPageOrigin.class);
        this.commandClassesByTag.put(118, Operator118.class);
        this.commandClassesByTag.put(119, Operator119.class);
        this.commandClassesByTag.put(128, ApplyClipPath.class);
        this.commandClassesByTag.put(120, SetTxMode.class);
        this.commandClassesByTag.put(121, Operator121.class);
        this.commandClassesByTag.put(122, Operator122.class);
        this.commandClassesByTag.put(123, SetRasterOperation.class);
        this.commandClassesByTag.put(124, SetTxModeAlt.class);
        this.commandClassesByTag.put(67, Operator67.class);
        this.commandClassesByTag.put(65, Operator65.class);
        this.commandClassesByTag.put(71, Operator71.class);
        this.commandClassesByTag.put(68, Operator68.class);
        this.commandClassesByTag.put(66, Operator66.class);
        this.commandClassesByTag.put(145, Operator145.class);
        this.commandClassesByTag.put(147, Operator147.class);
        this.commandClassesByTag.put(149, BezierSegment.class);
        this.commandClassesByTag.put(150, ArcSegment.class);
        this.commandClassesByTag.put(151, Operator151.class);
        this.commandClassesByTag.put(132, Operator132.class);
        this.commandClassesByTag.put(152, EllipseSegment.class);
        this.commandClassesByTag.put(153, Operator153.class);
        this.commandClassesByTag.put(155, Operator155.class);
        this.commandClassesByTag.put(157, PolyLineSegment.class);
        this.commandClassesByTag.put(133, ClosePathSegment.class);
        this.commandClassesByTag.put(134, Operator134.class);
        this.commandClassesByTag.put(158, EllipticalArcSegment.class);
        this.commandClassesByTag.put(159, Operator159.class);
        this.commandClassesByTag.put(160, Operator160.class);
        this.commandClassesByTag.put(161, Operator161.class);
        this.commandClassesByTag.put(162, Operator162.class);
        this.commandClassesByTag.put(163, Operator163.class);
        this.commandClassesByTag.put(176, Operator176.class);
        this.commandClassesByTag.put(179, Operator179.class);
        this.commandClassesByTag.put(182, Operator182.class);
        this.commandClassesByTag.put(178, Operator178.class);
        this.commandClassesByTag.put(181, Operator181.class);
        this.commandClassesByTag.put(184, Operator184.class);
        this.commandClassesByTag.put(177, Operator177.class);
        this.commandClassesByTag.put(180, Operator180.class);
        this.commandClassesByTag.put(185, Operator185.class);
        this.commandClassesByTag.put(91, Operator91.class);
        this.commandClassesByTag.put(93, Operator93.class);
        this.commandClassesByTag.put(94, Operator94.class);
        this.commandClassesByTag.put(92, Operator92.class);
        this.commandClassesByTag.put(95, Operator95.class);
        this.commandClassesByTag.put(82, Operator82.class);
        this.commandClassesByTag.put(79, Operator79.class);
        this.commandClassesByTag.put(84, Operator84.class);
        this.commandClassesByTag.put(81, Operator81.class);
        this.commandClassesByTag.put(83, Operator83.class);
        this.commandClassesByTag.put(80, Operator80.class);
        this.commandClassesByTag.put(85, Operator85.class);
        this.commandClassesByTag.put(168, Operator168.class);
        this.commandClassesByTag.put(169, Operator169.class);
    }

    /**
     * Value 41 selects little-endian and 40 big-endian; any other value prints a message and
     * leaves the static byteOrder unchanged, so it keeps whatever an earlier header or the initial
     * little-endian default set.
     */
    private void setByteOrder(int value) {
        if (value == 41) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else if (value == 40) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else {
            System.out.println("Byte order is unknown: " + (char) value + ". Use LittleEndian reading.");
        }

    }

    /**
     * Puts every DrawCommand of the current operator onto the context's command queue in list
     * order, and does nothing when there is no operator or its command list is null.
     * currentCommand is not cleared here; readTaggedCommand replaces it right after its flush. The
     * cast throws ClassCastException if the list holds anything else, and InterruptedException
     * from put propagates to the callers.
     */
    private void flushCommands() throws InterruptedException {
        if (this.currentCommand != null) {
            List commands = this.currentCommand.getCommands();
            if (commands != null) {
                Iterator iterator = commands.iterator();

                while (iterator.hasNext()) {
                    DrawCommand hpgl2Cmd = (DrawCommand) iterator.next();
                    this.context.getCommandsQueue().put(hpgl2Cmd);
                }
            }
        }

    }

    /**
     * Chooses the reader from the static byteOrder at call time: java.io.DataInputStream, which
     * reads multi-byte values big-endian, for BIG_ENDIAN, and LEDataInputStream otherwise. A
     * reader created before readHeader changes byteOrder keeps the class chosen when it was
     * created.
     */
    public static DataInput createDataInput(InputStream is) {
        Object dataInput = null;
        DataInput result;
        if (byteOrder.equals(ByteOrder.BIG_ENDIAN)) {
            result = new DataInputStream(is);
        } else {
            result = new LEDataInputStream(is);
        }
        return result;
    }

    /**
     * Decodes count scalars of the given type from input into floats, using the reader chosen by
     * createDataInput. With BIG_ENDIAN, bytes {0x12, 0x34} give 4660.0 as UINT16, and bytes {0xFF,
     * 0xFE} give -2.0 as SINT16. Only SINT16, UINT16, SBYTE and UBYTE are accepted; other types
     * throw IllegalArgumentException, and input shorter than count elements makes a read throw
     * EOFException, rethrown wrapped in a RuntimeException.
     */
    public static float[] toFloatArray(byte[] input, int count, ScalarType scalarType) {
        float[] output = new float[count];
        DataInput in = createDataInput(new ByteArrayInputStream(input));

        try {
            if (scalarType == ScalarType.SINT16) {
                for (int i = 0; i < count; ++i) {
                    output[i] = in.readShort();
                }
            } else if (scalarType == ScalarType.UINT16) {
                for (int i = 0; i < count; ++i) {
                    output[i] = in.readUnsignedShort();
                }
            } else if (scalarType == ScalarType.SBYTE) {
                for (int i = 0; i < count; ++i) {
                    output[i] = in.readByte();
                }
            } else {
                if (scalarType != ScalarType.UBYTE) {
                    throw new IllegalArgumentException("Only Sint16, Uint16, Sbyte and Ubyte data types are supported, but it is " + scalarType.name());
                }

                for (int i = 0; i < count; ++i) {
                    output[i] = in.readUnsignedByte();
                }
            }

            return output;
        } catch (IOException e) {
            throw new RuntimeException("Exception catched: ", e);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes a caller makes alter which operator
     * classes readTaggedCommand creates.
     */
    public Map<Integer, Class<? extends Operator>> getCommandClasses() {
        return this.commandClassesByTag;
    }
}
