/*
 * Turns code text into an Aztec symbol and renders it as rows of '0' and '1' characters. The
 * constructor reads the options once: symbol mode, error-correction share, ECI, structured append
 * data, reader initialization flag and layer count. getText calls transform, which rewrites the
 * text into segments with embedded ECI escapes. It then either builds a rune with encodeRune or
 * takes the path toCodewords, encodeHighLevel, bitsToCodewords, chooseSymbolLayer, padCodewords
 * and buildMatrix. The chosen layer and the data codeword count travel back through one-element
 * arrays so that buildModeMessage can describe the symbol.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.python.barcode.internal.aztec.AztecTables;
import com.aspose.python.barcode.internal.aztec.AztecToken;
import com.aspose.python.barcode.internal.aztec.BitArray;
import com.aspose.python.barcode.internal.aztec.BitMatrix;
import com.aspose.python.barcode.internal.aztec.ParseEdge;
import com.aspose.python.barcode.internal.aztec.ParseState;
import com.aspose.python.barcode.internal.aztec.SymbolLayer;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.IntHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding2.EciEncoder;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.options.AztecOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Aztec encoder implementation.
 */
public class AztecEncoder extends BaseEncoder2 {
    /**
     * ECI id given to binary segments; joinSegments leaves out its escape when such a segment
     * comes first, so plain binary text gets no ECI prefix.
     */
    private static final int BINARY_ECI_ID = 3;

    private final AztecSymbolMode symbolMode;
    /**
     * Percentage of the symbol capacity reserved for error correction, always between 5 and 95
     * after construction.
     */
    private final int eccPercent;

    /** When false, the code text is used as is, without ECI transformation. */
    public boolean encodeEnabled = true;

    /**
     * Initializes a new instance of the <see cref="AztecEncoder"/> class.
     */
    public AztecEncoder(AztecOptions options) {
        super(options);

        symbolMode = options.getSymbolMode();
        // Values outside 5..95 fall back to 23; keeping the value at 95 or below also keeps the
        // divisor 100 - eccPercent in chooseSymbolLayer at 5 or more.
        eccPercent = options.getErrorCorrection() >= 5 && options.getErrorCorrection() <= 95
                ? options.getErrorCorrection()
                : 23;
        // The options carry the ECI in margin, the structured append id and count in width and
        // height, and the file id in content.
        eciValue = options.getMargin();
        encodeMode = options.getEncodeMode();
        structuredAppendId = options.getWidth();
        structuredAppendCount = options.getHeight();
        fileId = options.getContent();
        readerInit = options.getReaderInitialization();
        layers = options.getLayers();
    }

    private int eciValue;
    private AztecEncodeMode encodeMode;
    private int structuredAppendId;
    private int structuredAppendCount;
    private String fileId;
    private boolean readerInit;
    private int layers;

    /**
     * Generates text representation of the barcode.
     *
     * @param codeText Text to encode
     * @return Text representation of barcode: one line of '0'/'1' characters per matrix row,
     * or an empty string if encoding fails.
     */
    @Override
    public String getText(String codeText) {
        try {
            Integer[] codewords;
            // One-element arrays act as out parameters that toCodewords fills with the chosen
            // layer and the data codeword count before padding.
            SymbolLayer[] layerHolder = new SymbolLayer[1];
            int[] dataWordsHolder = new int[1];
            // The original text is recorded before transform adds ECI escapes to the working copy.
            setEncodedText(codeText);
            String text = transform(codeText);
            BitMatrix matrix;

            // A rune needs no layer selection or data codewords; the value itself goes into an 11
            // by 11 matrix's mode message.
            if (symbolMode == AztecSymbolMode.RUNE) {
                matrix = encodeRune(text);
            } else {
                codewords = toCodewords(text, layerHolder, dataWordsHolder);
                matrix = buildMatrix(codewords, layerHolder[0], dataWordsHolder[0]);
            }

            MutableText output = new MutableText();
            // Rows run from top to bottom and columns from left to right, each row ending with
            // '\n'; cells holding 1 or 3 print as '1' and every other value prints as '0'.
            for (int y = matrix.getTop(); y <= matrix.getBottom(); ++y) {
                for (int x = matrix.getLeft(); x <= matrix.getRight(); ++x) {
                    if (matrix.get(x, y) == 1 || matrix.get(x, y) == 3) {
                        output.append('1');
                    } else {
                        output.append('0');
                    }
                }
                output.append('\n');
            }

            return output.toString();
        } catch (InvalidCodeException ex) {
            // Validation errors about the text reach the caller, while any other runtime failure
            // makes getText return an empty string.
            throw ex;
        } catch (RuntimeException ex) {
            return "";
        }
    }

    /**
     * Transforms text for encoding.
     *
     * @param codeText Text to encode
     * @return Transformed text
     */
    @Override
    protected String transform(String codeText) {
        // With encoding turned off no segments, escapes or transcoding are applied.
        if (!encodeEnabled) {
            return codeText;
        }
        GenericList2<EciEncoder.Segment> segments = new GenericList2<EciEncoder.Segment>();

        switch (encodeMode) {
            case AUTO:
                // AUTO lets EciEncoder split the text, using the binary id and the configured ECI
                // value.
                segments.addRange(EciEncoder.splitByEci(codeText, BINARY_ECI_ID, eciValue));
                break;

            case EXTENDED:
                // EXTENDED takes ECI changes from markers inside the text itself.
                segments.addRange(EciEncoder.splitByEciMarkers(codeText, BINARY_ECI_ID));
                break;

            case BINARY:
                // BINARY checks every char first, so text with a char above 0xFF fails here
                // instead of during transcoding.
                checkBinaryRange(codeText);
                segments.add(new EciEncoder.Segment(BINARY_ECI_ID, codeText));
                break;

            case ECI:
                // ECI mode treats the whole text as one segment in the configured ECI.
                segments.add(new EciEncoder.Segment(eciValue, codeText));
                break;

            default:
                throw new BarCodeException("Unknown Aztec encode mode.");
        }
        // For a single binary segment the result is just the transcoded text, because the first
        // binary escape is left out.
        return joinSegments(segments);
    }

    /**
     * Check whether input symbols are in Latin-1 range
     *
     * @param codeText Barcode text
     */
    private static void checkBinaryRange(String codeText) {
        // The first char above 0xFF stops the check and is named in the message; an empty text
        // passes.
        for (int i = 0; i < codeText.length(); ++i)
            if (0xFF < (int) codeText.charAt(i))
                throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        new Object[]{codeText, NumberUtil.toText(codeText.charAt(i))}));
    }

    /**
     * Joins EciEncoder segments to single string like this: [escapecharacter]ECICharacter[text]
     *
     * @param segments EciEncoder segments.
     * @return String with imbedded ECI characters and escape character.
     */
    private String joinSegments(GenericList2<EciEncoder.Segment> segments) {
        String result = "";
        for (int i = 0; i < segments.size(); ++i) {
            // Each segment is written as its escape pair followed by its text transcoded into that
            // segment's encoding.
            String eciEscape = eciEscape(segments.getAt(i).encoding);

            // Only a leading binary segment loses its escape; a binary segment later in the list
            // keeps it, so the switch back is marked.
            if (i == 0 && segments.getAt(i).encoding == BINARY_ECI_ID)
                eciEscape = "";
            
            // A null result means the text cannot be represented in that encoding, which is
            // reported as an invalid code.
            String str = EciEncoder.transcode(segments.getAt(i).encoding, segments.getAt(i).text);
            if (str == null)
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        new Object[]{segments.getAt(i).text, Integer.valueOf(segments.getAt(i).encoding)}));

            result = StringHelper.concat(result, StringHelper.concat(new String[]{eciEscape, str}));
        }
        return result;
    }

    /**
     * Create escape ECI character.
     *
     * @param encoding ECI
     * @return Escaped ECI.
     */
    private String eciEscape(int encoding) {
        // The escape is char 256, just past the single-byte range, followed by a char whose code
        // is the ECI id; encodeHighLevel looks for char 256 and reads the id from the next char.
        char first = (char) 256;
        char second = (char) encoding;
        return new StringBuilder().append(first).append(second).toString();
    }

    /**
     * Chooses symbol layer by size
     *
     * @param bits Encoded data bits array
     * @return Symbol layer
     */
    private SymbolLayer chooseSymbolLayer(BitArray bits) {
        // The size is the count of data bits before stuffing, so the estimate below can fall
        // slightly short of the stuffed length.
        int dataSize = bits.getSize();

        // A layer count of 0 means any layer count may be chosen; other values are checked here
        // and then used as a filter in the loop.
        if (layers != 0) {
            if (layers < 0)
                throw new InvalidCodeException("The number of layers must be a positive integer.");

            if (layers > 4 && symbolMode == AztecSymbolMode.COMPACT)
                throw new InvalidCodeException("The maximum number of layers in compact mode is limited to 4.");

            if (layers > 32)
                throw new InvalidCodeException("The maximum number of layers should not exceed 32.");
        }

        // The 36 table entries are scanned in table order and the first one that fits is returned.
        for (int i = 0; i < 36; ++i) {
            // COMPACT skips full-range entries and FULL_RANGE skips compact ones; any other symbol
            // mode accepts both kinds.
            if (symbolMode == AztecSymbolMode.COMPACT && AztecTables.getLayer(i).isFullRange())
                continue;

            if (symbolMode == AztecSymbolMode.FULL_RANGE && !AztecTables.getLayer(i).isFullRange())
                continue;

            if (layers != 0 && layers != AztecTables.getLayer(i).getLayers())
                continue;

            // Worked example with 100 data bits, 6-bit words and 23 percent: word_count = ceil(100
            // / 6) = 17 and ecc_words = ceil(17 * 23 / 77) = ceil(5.08) = 6.
            int word_count = (int) MathHelper.ceiling((double) dataSize / (double) AztecTables.getLayer(i).getWordSize());
            int ecc_words = (int) MathHelper.ceiling((double) (word_count * eccPercent) / (double) (100 - eccPercent));
            // Three more check words are always added, so that example needs (17 + 9) * 6 = 156
            // bits of capacity.
            ecc_words += 3;
            if (AztecTables.getLayer(i).getCapacityBits() >= (word_count + ecc_words) * AztecTables.getLayer(i).getWordSize())
                return AztecTables.getLayer(i);
        }

        // Reached when no entry passes the mode and layer filters with enough capacity, including
        // when a fixed layer count is too small for the data.
        throw new InvalidCodeException("Layers count is not enough to encode data.");
    }

    /**
     * Builds full bit matrix (data + ECC bits + Mode message) from codewords, using given layer definition settings
     *
     * @param codewords Data codewords
     * @param layer Symbol layer
     * @param numDataCodewords Data codewords count
     * @return Full bit matrix
     */
    private BitMatrix buildMatrix(Integer[] codewords, SymbolLayer layer, int numDataCodewords) {
        // Each codeword, data and check words alike, is written with exactly the layer's word size
        // in bits.
        BitArray bits = new BitArray();
        for (int i = 0; i < codewords.length; ++i) {
            bits.appendBits(codewords[i], layer.getWordSize());
        }

        // The count passed in is the number of data codewords before the zero fill, not the padded
        // total.
        BitArray modeMessageBits = buildModeMessage(layer, numDataCodewords);
        // The second argument is true for compact layers, so the matrix uses the compact layout.
        BitMatrix matrix = new BitMatrix(layer.getMatrixSize(), !layer.isFullRange());
        matrix.setModeMessage(modeMessageBits);

        matrix.setData(bits);
        return matrix;
    }

    /**
     * Builds mode message bits array
     *
     * @param layer Symbol layer
     * @param messageSizeInWords Message size in 6/8/10/12-bit words
     * @return Mode message bits array
     */
    private BitArray buildModeMessage(SymbolLayer layer, int messageSizeInWords) {
        // A compact mode message starts with 8 bits (2 for layers, 6 for data words); a full-range
        // one starts with 16 bits (5 and 11).
        boolean compact = !layer.isFullRange();
        int layers = layer.getLayers();
        int data_codewords = messageSizeInWords;

        BitArray modeMessage = new BitArray();
        if (compact) {
            // Layers and word counts are stored minus one, so 1 layer is written as 0 in two bits.
            modeMessage.appendBits(layers - 1, 2);
            if (readerInit) {
                if (layers > 1) {
                    throw new InvalidCodeException("" +
                            "1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                // Adding 32 sets the top bit of the 6-bit field; for 10 data words the field
                // becomes 9 + 32 = 41, binary 101001, instead of 001001.
                modeMessage.appendBits((data_codewords - 1) + 32, 6);
            } else {
                modeMessage.appendBits(data_codewords - 1, 6);
            }
            // The 8 compact bits form two 4-bit words, and 5 check words are added, giving 7 words
            // or 28 bits.
            int ecc_size = 5;
            int[] messageWords = new int[2 + ecc_size];

            // The two reads take the 8 bits back off the array, the same way bitsToCodewords
            // empties its message, so the words appended below make up the whole mode message.
            messageWords[0] = modeMessage.readBits(4);
            messageWords[1] = modeMessage.readBits(4);

            ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.aztecParam());
            encoder.encode(messageWords, ecc_size);
            // Data words are written first, then the check words, each as 4 bits.
            for (int i = 0; i < 2 + ecc_size; ++i) {
                modeMessage.appendBits(messageWords[i], 4);
            }
        } else {
            // Full-range symbols allow up to 32 layers, stored minus one in 5 bits.
            modeMessage.appendBits(layers - 1, 5);
            if (readerInit) {
                if (layers > 22) {
                    throw new InvalidCodeException(
                            "1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                // Adding 1024 sets the top bit of the 11-bit field, marking reader initialization
                // the same way as the compact case.
                modeMessage.appendBits((data_codewords - 1) + 1024, 11);
            } else {
                modeMessage.appendBits(data_codewords - 1, 11);
            }
            // The 16 full-range bits form four 4-bit words, and 6 check words are added, giving 10
            // words or 40 bits.
            int ecc_size = 6;
            int[] messageWords = new int[4 + ecc_size];

            messageWords[0] = modeMessage.readBits(4);
            messageWords[1] = modeMessage.readBits(4);
            messageWords[2] = modeMessage.readBits(4);
            messageWords[3] = modeMessage.readBits(4);

            ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.aztecParam());
            encoder.encode(messageWords, ecc_size);
            for (int i = 0; i < 4 + ecc_size; ++i) {
                modeMessage.appendBits(messageWords[i], 4);
            }
        }
        return modeMessage;
    }

    /**
     * Encodes given text into codewords
     *
     * @param codeText Barcode text
     * @param specLayer Symbol layer
     * @param dataCodeWords Data codewords count, without remainder fill
     * @return Data codewords array
     */
    private Integer[] toCodewords(String codeText, SymbolLayer[] specLayer, int[] dataCodeWords) {
        // Layer selection happens inside bitsToCodewords, because it depends on the size of the
        // bit stream produced here.
        BitArray dataBits;
        dataBits = encodeHighLevel(codeText);
        GenericList2<Integer> codewords = bitsToCodewords(dataBits, specLayer);
        // The count is taken before padCodewords adds fill and check words, since the mode message
        // must report only data words.
        dataCodeWords[0] = codewords.size();
        return padCodewords(codewords, specLayer[0]);
    }

    /**
     * Pads codewords by zeros and adds a right number of ECC codewords using Reed Solomon algorithm
     *
     * @param codewords Data codewords
     * @param symbolLayer Symbol layer
     * @return Full codewords array
     */
    private Integer[] padCodewords(GenericList2<Integer> codewords, SymbolLayer symbolLayer) {
        // eccNumber is the room left after the data codewords; it is clamped to zero so the
        // encoder is never asked for a negative count.
        int totalSize = symbolLayer.getTotalCodewords();
        int eccNumber = totalSize - codewords.size();
        if (eccNumber < 0)
            eccNumber = 0;

        // The list is filled with zeros up to the layer's total codeword count before the encoder
        // is called with eccNumber.
        for (int i = codewords.size(); i < symbolLayer.getTotalCodewords(); ++i) {
            codewords.addItem(Integer.valueOf(0));
        }
        GaloisField gf;
        // The field is chosen by word size; only 6, 8, 10 and 12 bits are accepted, and anything
        // else throws.
        switch (symbolLayer.getWordSize()) {
            case 6:
                gf = GaloisField.aztecData6();
                break;
            case 8:
                gf = GaloisField.aztecData8();
                break;
            case 10:
                gf = GaloisField.aztecData10();
                break;
            case 12:
                gf = GaloisField.aztecData12();
                break;
            default:
                throw new BarCodeException("Unsupported byte length");
        }

        ReedSolomonEncoder encoder = new ReedSolomonEncoder(gf);

        Integer[] messageWords = codewords.toArray(new Integer[0]);
        // The encoder works on the full-length array in place, and that same array is returned as
        // the symbol's codewords.
        encoder.encode(messageWords, eccNumber);

        return messageWords;
    }

    /**
     * Splits a bits array into codewords, stuffing a bit where a codeword would be all zeros or all ones
     *
     * @param message Bit message
     * @param symbolLayer Symbol layer
     * @return Codewords
     */
    private GenericList2<Integer> bitsToCodewords(BitArray message,
                                                  SymbolLayer[] symbolLayer) {
        // The layer fixes the word size used below, so it must be chosen before the stream is
        // split.
        symbolLayer[0] = chooseSymbolLayer(message);
        GenericList2<Integer> codewords = new GenericList2<Integer>();
        int byteLength = symbolLayer[0].getWordSize();

        // readBits takes bits off the front of the message, so the loop ends once every data bit
        // has gone into a codeword.
        while (message.getSize() > 0) {
            // Reads one bit less than a word; with 6-bit words, 00000 becomes 000001 (1) and 11111
            // becomes 111110 (62), and in both cases the next data bit is left for the following
            // codeword.
            int codeword = message.readBits(byteLength - 1);
            if (codeword == 0) {
                codeword *= 2;
                codeword++;
            } else if (codeword == (1 << (byteLength - 1)) - 1) {
                codeword *= 2;
            } else {
                codeword *= 2;
                codeword += message.readBits(1);
            }
            // Any other 5-bit prefix, such as 10110, takes the next data bit as its last bit,
            // giving 101100 or 101101.
            codewords.addItem(Integer.valueOf(codeword));
        }

        return codewords;
    }

    /**
     * Encodes a decimal value from 0 to 255 as an Aztec rune
     *
     * @param codeText Barcode text
     * @return Rune bit matrix
     */
    private BitMatrix encodeRune(String codeText) {
        // An empty text leaves the rune at 0.
        int rune = 0;
        for (int i = 0; i < codeText.length(); ++i) {
            // Only ASCII digits are accepted; signs, spaces and other chars are rejected.
            if (codeText.charAt(i) < '0' || codeText.charAt(i) > '9')
                throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
            rune = 10 * rune + (((int) codeText.charAt(i)) - ((int) '0'));
            // The check after each digit stops values such as "256" at the third digit and keeps
            // long digit strings from growing further.
            if (rune > 255)
                throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
        }

        BitArray message = new BitArray();
        // The 8-bit rune is split into two 4-bit words, then gets 5 check words, the same shape as
        // a compact mode message.
        message.appendBits(rune, 8);

        int ecc_size = 5;
        int[] messageWords = new int[2 + ecc_size];

        messageWords[0] = message.readBits(4);
        messageWords[1] = message.readBits(4);

        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.aztecParam());
        encoder.encode(messageWords, ecc_size);
        for (int i = 0; i < 2 + ecc_size; ++i) {
            // All 7 words are XORed with 0xA after the check words are computed, so check words
            // and data words alike are changed.
            messageWords[i] ^= 0xA;
        }

        for (int i = 0; i < 2 + ecc_size; ++i) {
            message.appendBits(messageWords[i], 4);
        }

        // A rune always uses an 11 by 11 compact matrix and sets only its mode message, never
        // data.
        BitMatrix runeMatrix = new BitMatrix(11, true);
        runeMatrix.setModeMessage(message);

        return runeMatrix;
    }

    /**
     * Encodes text
     *
     * @param codeText Barcode text
     * @return Bit array with stuffed bits
     */
    private BitArray encodeHighLevel(String codeText) {
        // The six states stand for the upper, lower, mixed, punctuation and digit tables (0 to 4)
        // and the byte table (5), matching the cases in lookupCharToken.
        ParseState[] parseStates = new ParseState[6];
        ParseState[] newParseStates;
        ParseEdge[] edges0;
        ParseEdge[] edges1;
        AztecToken charToken;
        for (int i = 0; i < 6; ++i) {
            parseStates[i] = new ParseState(i);
        }

        String[] textHolder = new String[1];
        textHolder[0] = codeText;
        // State 0 may already carry the structured append header, and the text may gain its
        // prefix, before the first char is parsed.
        parseStates[0] = buildStructuredAppendState(textHolder);
        String text = textHolder[0];

        // Each pass keeps, for every state, the cheapest parse that ends in that table after the
        // current char; the order of steps matters because later steps build on states changed
        // earlier in the same pass.
        for (int index = 0; index < text.length(); ++index) {
            // Latch from one state to another where that is cheaper
            edges0 = new ParseEdge[6];
            for (int stateFrom = 0; stateFrom < 6; ++stateFrom) {
                for (int stateTo = 0; stateTo < 6; ++stateTo) {
                    // A source replaces the edge whenever its cost plus the latch cost beats the
                    // target's current cost, so a later source can overwrite an earlier edge that
                    // also passed.
                    if (parseStates[stateFrom].getCost() + AztecTables.latchCosts[stateFrom][stateTo] <
                            parseStates[stateTo].getCost()) {
                        edges0[stateTo] = new ParseEdge(parseStates[stateFrom]);
                        edges0[stateTo].latchTo(stateTo);
                    }
                }
            }

            newParseStates = new ParseState[6];
            for (int stateTo = 0; stateTo < 6; ++stateTo) {
                if (edges0[stateTo] != null) {
                    newParseStates[stateTo] = edges0[stateTo].toState();
                }
            }

            // Closing an open binary shift may be cheaper than the state it returns to
            if (parseStates[5].getBinaryByteCount() > 0 &&
                    (newParseStates[parseStates[5].getOriginState()] == null ||
                            parseStates[5].getCost() <
                                    newParseStates[parseStates[5].getOriginState()].getCost())) {
                // The copy keeps the binary state's bits and cost but becomes the state the shift
                // started from once endBinaryShift is applied.
                newParseStates[parseStates[5].getOriginState()] = new ParseState(
                        parseStates[5]);
                newParseStates[parseStates[5].getOriginState()].endBinaryShift();
            }

            // A latched or closed state is adopted only when it is strictly cheaper than the one
            // already held.
            for (int j = 0; j < 6; ++j) {
                if (newParseStates[j] != null && parseStates[j].getCost() > newParseStates[j].getCost()) {
                    parseStates[j] = newParseStates[j];
                }
            }

            // newParseStates is reused here for the states that emit the char directly in their
            // own table.
            newParseStates = new ParseState[6];
            char letter = text.charAt(index);
            for (int j = 0; j < 6; ++j) {
                // '\u0100' escapes the ECI id in the following character
                if (letter == '\u0100' && j == 3 && index < text.length() - 1) {
                    // The ECI token consumes the id held in the next char, which is skipped at the
                    // end of the pass.
                    charToken = buildEciToken(text.charAt(index + 1));
                } else {
                    charToken = lookupCharToken(letter, j);
                }

                // newParseStates[j] is always empty at this point, so any table that has a token
                // for the char gets a new state.
                if (charToken != null && (newParseStates[j] == null ||
                        parseStates[j].getCost() + charToken.bitCount < newParseStates[j].getCost())) {

                    newParseStates[j] = new ParseState(parseStates[j]);
                    newParseStates[j].addToken(charToken);
                }
            }

            // Add edges with states
            edges1 = new ParseEdge[6];
            // Edges are taken from the direct-emit states so the shift step below can compare its
            // costs against them.
            for (int stateTo = 0; stateTo < 6; ++stateTo) {
                if (newParseStates[stateTo] != null) {
                    edges1[stateTo] = new ParseEdge(newParseStates[stateTo]);
                }
            }

            // Shift for a single character where that is cheaper
            for (int stateFrom = 0; stateFrom < 6; ++stateFrom) {
                if (letter == '\u0100' && stateFrom == 3 && index < text.length() - 1) {
                    charToken = buildEciToken(text.charAt(index + 1));
                } else {
                    charToken = lookupCharToken(letter, stateFrom);
                }

                // Binary state 5 is never shifted into here; states with no token for the char are
                // skipped as well.
                if (charToken == null || stateFrom == 5) {
                    continue;
                }

                // Shifts start only from states 0 to 4, never from the state being shifted into.
                for (int modeChanger = 0; modeChanger < 5; ++modeChanger) {
                    if (modeChanger == stateFrom) {
                        continue;
                    }
                    // A shift edge is added when the state had no edge and the shift cost is below
                    // the unreachable cost, or when shifting plus the token costs less than the
                    // edge already there; the result stays in the state it came from.
                    if (edges1[modeChanger] == null &&
                            AztecTables.shiftCosts[modeChanger][stateFrom] < AztecTables.unreachableCost ||
                            edges1[modeChanger] != null &&
                                    parseStates[modeChanger].getCost() +
                                            AztecTables.shiftCosts[modeChanger][stateFrom] +
                                            charToken.bitCount < edges1[modeChanger].getCost()) {

                        edges1[modeChanger] = new ParseEdge(parseStates[modeChanger]);
                        edges1[modeChanger].shiftTo(stateFrom);
                        edges1[modeChanger].addToken(charToken);
                    }
                }
            }

            // These edges, shifted or direct, become the new states for this char.
            for (int j = 0; j < 6; ++j) {
                if (edges1[j] != null) {
                    newParseStates[j] = edges1[j].toState();
                }
            }

            // A newline or space that merges into the previous token adds no cost
            if (letter == '\n' || letter == ' ') {
                for (int stateFrom = 0; stateFrom < 5; ++stateFrom) {
                    // A space or newline merged into the last token keeps the previous state
                    // unchanged, replacing a costlier new state.
                    if (parseStates[stateFrom].canMergeWithLast(letter) &&
                            (newParseStates[stateFrom] == null ||
                                    parseStates[stateFrom].getCost() < newParseStates[stateFrom].getCost())) {
                        newParseStates[stateFrom] = new ParseState(parseStates[stateFrom]);
                    }
                }
            }

            // States the char did not reach are reset to fresh ones, so they cannot carry a stale
            // parse into the next char.
            for (int j = 0; j < 6; ++j) {
                parseStates[j] = new ParseState(j);
            }

            for (int j = 0; j < 6; ++j) {
                if (newParseStates[j] != null) {
                    parseStates[j] = newParseStates[j];
                }
            }

            // Skips the char that held the ECI id, which the escape already consumed.
            if (letter == '\u0100') {
                ++index;
            }
        }

        // The final bits come from whichever state ended with the lowest cost; a state the last
        // character did not reach costs more than any reached one.
        ParseState best = parseStates[0];
        // Ties go to the lower state index, because only a strictly smaller cost replaces the
        // current best.
        for (int j = 1; j < 6; ++j) {
            if (parseStates[j].getCost() < best.getCost()) {
                best = parseStates[j];
            }
        }

        // The bits returned are the cheapest state's bits, not yet split into codewords or
        // stuffed.
        return new BitArray(best.getBits());
    }

    /**
     * Builds the initial parse state with the Structured Append header when the respective
     * parameters are given, and prefixes the text with the Structured Append data.
     *
     * @param specTextHolder The barcode text items parameter (only)
     * @return Initial parse state
     */
    private ParseState buildStructuredAppendState(String[] specTextHolder) {
        // The returned state stands in for state 0 and holds the header tokens when structured
        // append is in use.
        ParseState sas = new ParseState(0);
        sas.initialize();

        // With no id, no count and no file id, structured append is off and the text is left
        // alone.
        if (structuredAppendId == 0 && structuredAppendCount == 0 && StringHelper.isNullOrEmpty(fileId))
            return sas;

        // The checks run in order: a file id without id and count, then an id outside 1..count,
        // then a count outside 1..26; the last keeps the letters below within 'A'..'Z'.
        if (structuredAppendId == 0 && structuredAppendCount == 0 && !StringHelper.isNullOrEmpty(fileId)) {
            throw new InvalidCodeException("File ID parameter for Structured Append mode was provided, but Barcode ID and Barcodes count were not provided.");
        } else
        if (structuredAppendId <= 0 || structuredAppendId > structuredAppendCount)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodeId must be in range from 1 to StructuredAppendBarcodesCount.");
        else
        if (structuredAppendCount < 1 || structuredAppendCount > 26)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodesCount must be in range between 1 and 26.");
        if (!StringHelper.isNullOrEmpty(fileId) && StringHelper.indexOfString(fileId, " ") >= 0)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendFileId must not contain spaces.");

        // Two 5-bit tokens, each with value 29 and labelled M/L and U/L, open the header.
        sas.addToken(new AztecToken(29, 5, "M/L"));
        sas.addToken(new AztecToken(29, 5, "U/L"));

        // The count letter goes in first and the id letter is then put in front of it; id 2 of 3
        // turns "DATA" into "BCDATA".
        specTextHolder[0] = StringHelper.concat(new Object[]{NumberUtil.toText((char) ('A' + structuredAppendCount - 1)), specTextHolder[0]});
        specTextHolder[0] = StringHelper.concat(new Object[]{NumberUtil.toText((char) ('A' + structuredAppendId - 1)), specTextHolder[0]});
        // A file id adds a space on each side in front of the letters, so file id "X" gives " X
        // BCDATA".
        if (!StringHelper.isNullOrEmpty(fileId))
            specTextHolder[0] = StringHelper.concat(new String[]{" ", fileId, " ", specTextHolder[0]});

        return sas;
    }

    /**
     * Builds a single token of the ECI flag, digits count and ECI id digits
     *
     * @param eciId ECI id
     * @return ECI token
     */
    private AztecToken buildEciToken(int eciId) {
        GenericList2<AztecToken> eciTokens = new GenericList2<AztecToken>();
        // Digits come out least significant first; each is stored in 4 bits as its value plus 2.
        // An id of 0 gives no digits, so its token is 8 zero bits.
        for (; eciId > 0; eciId /= 10) {
            int digit = eciId % 10;
            digit += 2;
            eciTokens.addItem(new AztecToken(digit, 4, "ECI ID digit"));
        }
        // The digit count goes into a 3-bit field and the flag into 5 bits; reversing then puts
        // the flag first, the count next and the most significant digit before the others.
        eciTokens.addItem(new AztecToken(eciTokens.size(), 3,
                "ECI digits count"));
        eciTokens.addItem(new AztecToken(0, 5, "ECI flag"));
        eciTokens.reverse();

        int value = 0;
        int bit_count = 0;
        // Worked example for id 26: the fields 0, 2, 4 and 8 combine to ((2 << 4) + 4) << 4 + 8 =
        // 584 in 5 + 3 + 4 + 4 = 16 bits.
        for (int i = 0; i < eciTokens.size(); ++i) {
            value = (value << eciTokens.getAt(i).bitCount) + eciTokens.getAt(i).value;
            bit_count += eciTokens.getAt(i).bitCount;
        }
        return new AztecToken(value, bit_count, "ECI token");
    }

    /**
     * Looks through alphabet mappings for a match
     *
     * @param ch One character
     * @param table Encoder alphabet
     * @return Token value
     */
    private static AztecToken lookupCharToken(int ch, int table) {
        // Tables 0 to 4 each hold 32 entries; the first matching index becomes the token value.
        for (int i = 0; i < 32; i++) {
            switch (table) {
                case 0:
                    if (AztecTables.upperChars[i] == ch) {
                        return new AztecToken(i, 5, CharHelper.charToString((char) ch));
                    }
                    break;
                case 1:
                    if (AztecTables.lowerChars[i] == ch) {
                        return new AztecToken(i, 5, CharHelper.charToString((char) ch));
                    }
                    break;
                case 2:
                    if (AztecTables.mixedChars[i] == ch) {
                        return new AztecToken(i, 5, CharHelper.charToString((char) ch));
                    }
                    break;
                case 3:
                    // Char 257 in the punctuation table gives an 8-bit token labelled FNC1 with
                    // value 0, which is checked before the table entries.
                    if (257 == ch) {
                        return new AztecToken(0, 8, "FNC1");
                    }
                    if (AztecTables.punctChars[i] == ch) {
                        return new AztecToken(i, 5, CharHelper.charToString((char) ch));
                    }
                    break;
                case 4:
                    // Digit tokens are 4 bits wide; every other table gives 5-bit tokens.
                    if (AztecTables.digitChars[i] == ch) {
                        return new AztecToken(i, 4, CharHelper.charToString((char) ch));
                    }
                    break;
                default:
                    break;
            }
        }

        // The byte table takes any char below 256 as an 8-bit token of its own code; other chars,
        // such as the 256 escape, get no token there.
        if (table == 5 && ch < 256) {
            return new AztecToken(ch, 8, IntHelper.intToString(ch));
        }
        return null;
    }
}
