package com.aspose.python.barcode.internal.aztec;

/**
 * Turns the corrected data bits of an Aztec symbol (a string of '0' and '1') into text, following
 * the symbology's character modes: upper, lower, mixed, punctuation and digit tables (5-bit codes,
 * 4-bit in digit mode), their latches and single-character shifts, byte shift, and FLG(n): FNC1
 * becomes the GS character and an ECI is written as char 256 followed by the ECI number, the
 * escape that AztecScanner.decodeEscapes reads. A message that opens with M/L U/L carries the
 * structured append header (optional " fileId ", then the symbol's position and the symbol count
 * as letters A to Z), which is taken into segmentInfo and left out of the text.
 */
class TextDecoder {
    private static final int UPPER = 0;
    private static final int LOWER = 1;
    private static final int MIXED = 2;
    private static final int PUNCT = 3;
    private static final int DIGIT = 4;

    static class SegmentInfo {
        boolean present = false;
        int startIndex = 0;
        int endIndex = 0;
        String tag = "";
    }

    SegmentInfo segmentInfo = new SegmentInfo();

    private String bits;
    private int position;

    /** The text, or null when the bits end inside a code that cannot be completed. */
    String decode(String data) {
        if (data == null) {
            return null;
        }
        this.bits = data;
        this.position = 0;
        StringBuilder text = new StringBuilder();
        int mode = UPPER;
        int shiftBack = -1;
        int codeIndex = 0;
        boolean appendHeader = false;
        while (true) {
            int size = mode == DIGIT ? 4 : 5;
            if (position + size > bits.length()) {
                break;
            }
            int code = read(size);
            int current = mode;
            if (shiftBack >= 0) {
                mode = shiftBack;
                shiftBack = -1;
            }
            if (codeIndex == 0) {
                appendHeader = current == UPPER && code == 29;
            } else if (codeIndex == 1) {
                appendHeader &= current == MIXED && code == 29;
            }
            codeIndex++;
            switch (current) {
                case UPPER:
                case LOWER:
                    if (code == 0) {
                        shiftBack = mode;
                        mode = PUNCT;
                    } else if (code == 28) {
                        if (current == UPPER) {
                            mode = LOWER;
                        } else {
                            shiftBack = mode;
                            mode = UPPER;
                        }
                    } else if (code == 29) {
                        mode = MIXED;
                    } else if (code == 30) {
                        mode = DIGIT;
                    } else if (code == 31) {
                        if (!readBytes(text)) {
                            return finish(text, appendHeader);
                        }
                    } else {
                        text.append((char) (current == UPPER ? AztecTables.upperChars : AztecTables.lowerChars)[code]);
                    }
                    break;
                case MIXED:
                    if (code == 0) {
                        shiftBack = mode;
                        mode = PUNCT;
                    } else if (code == 28) {
                        mode = LOWER;
                    } else if (code == 29) {
                        mode = UPPER;
                    } else if (code == 30) {
                        mode = PUNCT;
                    } else if (code == 31) {
                        if (!readBytes(text)) {
                            return finish(text, appendHeader);
                        }
                    } else {
                        text.append((char) AztecTables.mixedChars[code]);
                    }
                    break;
                case PUNCT:
                    if (code == 0) {
                        if (!readFlag(text)) {
                            return null;
                        }
                    } else if (code == 31) {
                        mode = UPPER;
                    } else if (code >= 2 && code <= 5) {
                        text.append(new String[]{"\r\n", ". ", ", ", ": "}[code - 2]);
                    } else {
                        text.append((char) AztecTables.punctChars[code]);
                    }
                    break;
                default:
                    if (code == 0) {
                        shiftBack = mode;
                        mode = PUNCT;
                    } else if (code == 14) {
                        mode = UPPER;
                    } else if (code == 15) {
                        shiftBack = mode;
                        mode = UPPER;
                    } else {
                        text.append((char) AztecTables.digitChars[code]);
                    }
                    break;
            }
        }
        return finish(text, appendHeader);
    }

    private int read(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (bits.charAt(position++) == '1' ? 1 : 0);
        }
        return value;
    }

    /** Byte shift: a 5-bit length (0 means an 11-bit length plus 31 follows), then 8-bit bytes. */
    private boolean readBytes(StringBuilder text) {
        if (position + 5 > bits.length()) {
            return false;
        }
        int length = read(5);
        if (length == 0) {
            if (position + 11 > bits.length()) {
                return false;
            }
            length = read(11) + 31;
        }
        for (int i = 0; i < length; i++) {
            if (position + 8 > bits.length()) {
                return false;
            }
            text.append((char) read(8));
        }
        return true;
    }

    /** FLG(n): n = 0 is FNC1, 1 to 6 gives an ECI of n digits; 7 is not a valid flag. */
    private boolean readFlag(StringBuilder text) {
        if (position + 3 > bits.length()) {
            return false;
        }
        int n = read(3);
        if (n == 0) {
            text.append((char) 29);
            return true;
        }
        if (n == 7 || position + 4 * n > bits.length()) {
            return false;
        }
        int eci = 0;
        for (int i = 0; i < n; i++) {
            int digit = read(4) - 2;
            if (digit < 0 || digit > 9) {
                return false;
            }
            eci = eci * 10 + digit;
        }
        text.append((char) 256).append((char) eci);
        return true;
    }

    private String finish(StringBuilder text, boolean appendHeader) {
        String result = text.toString();
        if (!appendHeader) {
            return result;
        }
        int start = 0;
        String fileId = "";
        if (result.startsWith(" ")) {
            int end = result.indexOf(' ', 1);
            if (end < 0) {
                return result;
            }
            fileId = result.substring(1, end);
            start = end + 1;
        }
        if (result.length() < start + 2) {
            return result;
        }
        char id = result.charAt(start);
        char count = result.charAt(start + 1);
        if (id < 'A' || id > 'Z' || count < 'A' || count > 'Z') {
            return result;
        }
        segmentInfo.present = true;
        segmentInfo.startIndex = id - 'A' + 1;
        segmentInfo.endIndex = count - 'A' + 1;
        segmentInfo.tag = fileId;
        return result.substring(start + 2);
    }
}
