package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.util.List;

/**
 * Represents a Qr segment
 */
public class QrSegment {
    protected com.aspose.python.barcode.internal.encoding.EncodingMode mode = com.aspose.python.barcode.internal.encoding.EncodingMode.Auto;
    public com.aspose.python.barcode.internal.encoding.Fnc1Encoder encoder;
    protected boolean nested = false;

    private com.aspose.python.barcode.internal.encoding.QrSegmentType privateType = com.aspose.python.barcode.internal.encoding.QrSegmentType.Data;

    /**
     * Gets the type.
     *
     * @return The type.
     */
    public final com.aspose.python.barcode.internal.encoding.QrSegmentType getType() {
        return privateType;
    }

    /**
     * Sets the type.
     *
     * @param value The type.
     */
    private void setType(com.aspose.python.barcode.internal.encoding.QrSegmentType value) {
        privateType = value;
    }

    private StructuredAppendInfo privateHeader;

    /**
     * Gets the header.
     *
     * @return The header.
     */
    public final StructuredAppendInfo getHeader() {
        return privateHeader;
    }

    /**
     * Sets the header.
     *
     * @param value The header.
     */
    private void setHeader(StructuredAppendInfo value) {
        privateHeader = value;
    }

    /**
     * Gets the mode.
     *
     * @return The mode.
     */
    public final com.aspose.python.barcode.internal.encoding.EncodingMode getMode() {
        return mode;
    }

    /**
     * Sets the mode.
     *
     * @param value The mode.
     */
    public final void setMode(com.aspose.python.barcode.internal.encoding.EncodingMode value) {
        mode = value;
    }

    /**
     * Gets a value indicating whether this <see cref="QrSegment"/> is nested.
     *
     * @return <c>true</c> if nested; otherwise, <c>false</c>.
     */
    public final boolean isNested() {
        return nested;
    }

    /**
     * Sets a value indicating whether this <see cref="QrSegment"/> is nested.
     *
     * @param value <c>true</c> if nested; otherwise, <c>false</c>.
     */
    public final void setNested(boolean value) {
        nested = value;
    }

    private int privateEciValue = 0;

    /**
     * Gets the eci header value  or eci data value N
     *
     * @return The eci value.
     */
    public final int getEciValue() {
        return privateEciValue;
    }

    /**
     * Sets the eci header data N.
     *
     * @param value The eci value.
     */
    private void setEciValue(int value) {
        privateEciValue = value;
    }

    private Encoding privateCharset;

    /**
     * Gets the charset.
     *
     * @return The charset.
     */
    public final Encoding getCharset() {
        return privateCharset;
    }

    /**
     * Sets the charset.
     *
     * @param value The charset.
     */
    private void setCharset(Encoding value) {
        privateCharset = value;
    }

    private String privateText;

    /**
     * Gets the text.
     *
     * @return The text.
     */
    public final String getText() {
        return privateText;
    }

    /**
     * Sets the text.
     *
     * @param value The text.
     */
    public final void setText(String value) {
        privateText = value;
    }

    /**
     * Encodes this instance.
     *
     * @return Data encoded as byte array
     */
    public final List<Byte> encode() {
        // Only segments with an encoder and non-empty text can be encoded; segments built by the
        // type-only, header, ECI or charset constructors have neither, so this throws for them.
        if (encoder != null && !com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(getText())) {
            return encoder.encodeValue(getText());
        } else {
            throw new IllegalArgumentException("QR encoding error! Data segment is incorrect.");
        }
    }

    /**
     * Uses Auto mode and marks the segment as not nested.
     */
    public QrSegment(com.aspose.python.barcode.internal.encoding.QrSegmentType qrType, String data, com.aspose.python.barcode.internal.encoding.Fnc1Encoder EncoderFn1) {
        this(qrType, data, EncoderFn1, com.aspose.python.barcode.internal.encoding.EncodingMode.Auto, false);
    }

    public QrSegment(com.aspose.python.barcode.internal.encoding.QrSegmentType qrType, String data, com.aspose.python.barcode.internal.encoding.Fnc1Encoder EncoderFn1, com.aspose.python.barcode.internal.encoding.EncodingMode mode) {
        this(qrType, data, EncoderFn1, mode, false);
    }

    /**
     * Initializes a new instance of the <see cref="QrSegment"/> class.
     *
     * @param qrType The qr segment type.
     * @param data The text data.
     * @param EncoderFn1 The EncoderFn1 to encode special items.
     * @param mode The encoding mode.
     * @param nested <c>true</c> if nested; otherwise, <c>false</c>.
     */
    public QrSegment(com.aspose.python.barcode.internal.encoding.QrSegmentType qrType, String data, com.aspose.python.barcode.internal.encoding.Fnc1Encoder EncoderFn1, com.aspose.python.barcode.internal.encoding.EncodingMode mode, boolean nested) {
        // Every type other than Data, EciData and FNC1_SecondPos must be given null data.
        // FNC1_SecondPos may carry data, and that data may be empty or null.
        if ((qrType != com.aspose.python.barcode.internal.encoding.QrSegmentType.Data) && (qrType != com.aspose.python.barcode.internal.encoding.QrSegmentType.EciData) && (qrType != com.aspose.python.barcode.internal.encoding.QrSegmentType.FNC1_SecondPos) && (data != null)) {
            throw new IllegalArgumentException("QR encoding error! Special items can't have nested data.");
        }

        // Only Data and EciData must have non-empty text; FNC1_SecondPos is exempt from this
        // check.
        if (((qrType == com.aspose.python.barcode.internal.encoding.QrSegmentType.Data) || (qrType == com.aspose.python.barcode.internal.encoding.QrSegmentType.EciData)) && ((data == null) || (data.length() == 0))) {
            throw new IllegalArgumentException("QR encoding error! Data segment can't be empty.");
        }

        setMode(mode);
        setType(qrType);
        setText(data);
        encoder = EncoderFn1;
        this.nested = nested;
    }

    /**
     * Leaves text, encoder, header and charset null, the ECI value 0, and the mode Auto.
     */
    public QrSegment(com.aspose.python.barcode.internal.encoding.QrSegmentType qrType) {
        setType(qrType);
    }

    public QrSegment(StructuredAppendInfo header) {
        setType(com.aspose.python.barcode.internal.encoding.QrSegmentType.StructuredAppendHeader);
        setHeader(header);
    }

    /**
     * The value is stored as given, with no range check.
     */
    public QrSegment(int eciValue) {
        setType(com.aspose.python.barcode.internal.encoding.QrSegmentType.EciHeader);
        setEciValue(eciValue);
    }

    public QrSegment(Encoding encoding) {
        setType(com.aspose.python.barcode.internal.encoding.QrSegmentType.UtfWithBomHeader);
        setCharset(encoding);
    }

    /**
     * Copies references and skips the checks of the validating constructor, so a copy shares its
     * encoder, charset and header with the source.
     */
    public QrSegment(QrSegment instance) {
        setType(instance.getType());
        setEciValue(instance.getEciValue());
        mode = instance.mode;
        nested = instance.nested;
        setText(instance.getText());
        encoder = instance.encoder;
        setCharset(instance.getCharset());
        setHeader(instance.getHeader());
    }

    /**
     * Can combine the specified segments.
     *
     * @param enclevel If <c>true</c>, segments at or above byte mode can only be combined when all modes are equal.
     * @param segments The segments.
     * @return <c>true</c> if this segments can be combined; otherwise, <c>false</c>.
     * @throws IllegalArgumentException We need at least 2 segments
     */
    public static boolean canCombine(boolean enclevel, QrSegment... segments) {
        // Fewer than two segments is a caller error, not a false result.
        if (segments.length < 2) {
            throw new IllegalArgumentException("We need at least 2 segments");
        }

        if (com.aspose.python.barcode.internal.encoding.QrSegmentType.Data != segments[0].getType()) {
            return false;
        }

        // Every segment needs a non-null encoder. Only encoder classes are compared, so two
        // different instances of one class still match.
        com.aspose.python.barcode.internal.encoding.Fnc1Encoder enc = segments[0].encoder;
        com.aspose.python.barcode.internal.encoding.EncodingMode maxMode = segments[0].getMode(), minimalMode = segments[0].getMode(), trackedMode = com.aspose.python.barcode.internal.encoding.EncodingMode.Auto;
        boolean equalMode = true, modeSetted = false;
        for (int i = 0; i < segments.length; i++) {
            QrSegment segment = segments[i];
            if (com.aspose.python.barcode.internal.encoding.QrSegmentType.Data != segment.getType()) {
                return false;
            }

            if (enc.getClass() != segment.encoder.getClass()) {
                return false;
            }

            // The mode is compared with the first segment's mode, which never changes. For
            // example, Numeric followed by Bytes clears equalMode.
            if (segment.getMode() != minimalMode) {
                equalMode = false;
            }

            if (segment.isNested()) {
                // the first nested segment fixes the mode all nested segments must share
                if (!modeSetted) {
                    trackedMode = segment.getMode();
                    modeSetted = true;
                }

                if (trackedMode != segment.getMode()) {
                    return false;
                }
            }

            // Depends on EncodingMode values rising with mode capacity, so the highest value is
            // the widest mode.
            maxMode = EncodingMode.fromValue(Math.max(maxMode.getValue(), segment.getMode().getValue()));
        }

        // With enclevel set, mixed modes are refused once any segment is Bytes or higher. Numeric
        // plus Bytes gives false here; without enclevel it passes this check.
        if (enclevel && (EncodingMode.Bytes.getValue() <= maxMode.getValue()) && !equalMode) {
            return false;
        }

        // Kanji can be merged only when every segment has the same mode, whatever enclevel is.
        if ((com.aspose.python.barcode.internal.encoding.EncodingMode.Kanji == maxMode) && !equalMode) {
            return false;
        }

        // The combined segment takes the highest mode, so nested segments must already be in that
        // mode or they would change mode on merging.
        if (modeSetted && (trackedMode != maxMode)) {
            return false;
        }

        return true;
    }

    /**
     * Combines the specified segments.
     *
     * @param segments The segments.
     * @return Combined segment
     * @throws IllegalArgumentException We need at least 2 segments
     */
    public static QrSegment combine(QrSegment... segments) {
        // Does not call canCombine itself; callers run that check first.
        if (segments.length < 2) {
            throw new IllegalArgumentException("We need at least 2 segments");
        }

        // The result takes the highest mode and the first encoder, and it is nested if any input
        // is nested.
        com.aspose.python.barcode.internal.encoding.EncodingMode maxMode = segments[0].getMode();
        boolean nested = segments[0].isNested();
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < segments.length; i++) {
            QrSegment segment = segments[i];
            strBuilder.append(segment.getText());
            maxMode = EncodingMode.fromValue(Math.max(maxMode.getValue(), segment.getMode().getValue()));
            nested |= segment.isNested();
        }

        // Goes through the validating constructor, so the joined Data text must be non-empty.
        return new QrSegment(com.aspose.python.barcode.internal.encoding.QrSegmentType.Data, strBuilder.toString(), segments[0].encoder, maxMode, nested);
    }

    /**
     * Copies all segments.
     *
     * @param list The list.
     */
    public static java.util.List<com.aspose.python.barcode.internal.encoding.QrSegment> copyAll(java.util.List<com.aspose.python.barcode.internal.encoding.QrSegment> list) {
        // Returns a new list of shallow copies; encoders, charsets and headers stay shared with
        // the input.
        java.util.List<com.aspose.python.barcode.internal.encoding.QrSegment> segments = new java.util.ArrayList<com.aspose.python.barcode.internal.encoding.QrSegment>();
        for (int i = 0; i < list.size(); i++) {
            segments.add(new com.aspose.python.barcode.internal.encoding.QrSegment(list.get(i)));
        }

        return segments;
    }
}
