package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.security.Asn1Converter;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.imaging.internal.crypto.DataBlock;
import com.aspose.python.pdf.internal.imaging.internal.crypto.KeyPurposeList;
import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

/**
 * Represents an X.509 version 3 Enhanced Key Usage extension.
 */
public final class EnhancedKeyUsageExtension extends AbstractExtension {
    public static final String OID = "2.5.29.37";
    public static final String DESCRIPTION = "Enhanced Key Usage";
    /**
     * Holds a single OID string; format asks it for the index of each purpose's value and uses the
     * server-authentication label only when indexOf returns 0.
     */
    private static final NameTable serverAuthOid = new NameTable("1.3.6.1.5.5.7.3.1");
    private KeyPurposeList keyPurposes;
    /**
     * Result code of the last parseKeyPurposes call: 0 decoded, 1 empty input or decoding failure,
     * 2 first byte not a SEQUENCE tag; stays 0 when no parse has run.
     */
    private int status;

    /**
     * Initializes a new instance of the EnhancedKeyUsageExtension class.
     */
    public EnhancedKeyUsageExtension() {
        super();

        this.oid = new ObjectIdentifier(OID, "Enhanced Key Usage");
        this.keyPurposes = new KeyPurposeList();
    }

    /**
     * Takes the bytes of rawData and decodes them at once; keyPurposes is still null here and gets
     * created inside parseKeyPurposes. A null argument throws before any field is set.
     */
    public EnhancedKeyUsageExtension(DataBlock rawData, boolean critical) {
        if (rawData == null) {
            throw new NullReferenceException();
        }

        this.oid = new ObjectIdentifier(OID, "Enhanced Key Usage");

        // copy the data raw

        this.rawData = rawData.getRawData();
        super.setCritical(critical);

        // decode the enhanced key usage extension

        this.status = this.parseKeyPurposes(this.getRawData());
    }

    /**
     * Initializes a new instance of the EnhancedKeyUsageExtension class.
     *
     * @param enhancedKeyUsages A KeyPurposeList instance specifying the enhanced key uses.
     */
    public EnhancedKeyUsageExtension(KeyPurposeList enhancedKeyUsages, boolean critical) {
        if (enhancedKeyUsages == null) {
            throw new ArgumentNullException("enhancedKeyUsages");
        }

        // copy the enhanced key usages

        this.oid = new ObjectIdentifier(OID, "Enhanced Key Usage");
        super.setCritical(critical);

        // The list has to be in place before encode runs, because encode reads keyPurposes to
        // build the raw bytes; status keeps its default 0, so the getter works without any parse.
        this.keyPurposes = enhancedKeyUsages.copy();
        this.setRawData(this.encode());
    }

    /**
     * Gets a KeyPurposeList instance specifying the key usage rights.
     */
    public KeyPurposeList getEnhancedKeyUsages() {
        // Statuses 0 and 4 return the list; any other value, such as 1 or 2 from a failed parse,
        // throws.
        switch (this.status) {
            case 4:
            case 0: {
                // the enhanced key usages have been parsed

                if (this.keyPurposes == null) {
                    this.keyPurposes = new KeyPurposeList();
                }

                // Marks the stored list read-only and then returns that same instance, so the flag
                // stays on the extension's own list afterwards.
                this.keyPurposes.setReadOnly(true);
                return this.keyPurposes;
            }
        }

        // there has been some parse error

        throw new CryptographicException("Badly encoded extension.");
    }

    /**
     * Copies the extension data from a DataBlock instance, which must be an
     * AbstractExtension.
     *
     * @param encodedExtension A DataBlock instance specifying the
     *                         enhanced key usage encoded extension.
     */
    @Override
    public void copyFrom(DataBlock encodedExtension) {
        if (encodedExtension == null) {
            throw new ArgumentNullException("encodedData");
        }

        // make sure the passed in instance is an AbstractExtension instance

        AbstractExtension extension = TypeChecks.asType(encodedExtension, AbstractExtension.class);

        if (extension == null) {
            throw new ArgumentException(StringHelper.format("Wrong type.", new Object[0]), "asnEncodedData");
        }

        if (extension.oid == null) {
            // set the object identifier

            this.oid = new ObjectIdentifier(OID, "Enhanced Key Usage");
        } else {
            // copy the object identifier value

            this.oid = new ObjectIdentifier(extension.oid);
        }

        // copy over the encoded data

        this.setRawData(extension.getRawData());
        super.setCritical(extension.isCritical());
        // Resets the list before decoding because parseKeyPurposes only appends; without this,
        // purposes from an earlier state would be mixed with the new ones.
        this.keyPurposes = new KeyPurposeList();

        // decode the enhanced key usage extension

        this.status = this.parseKeyPurposes(this.getRawData());
    }

    /**
     * Decodes a DER SEQUENCE of OIDs into keyPurposes in encoded order and returns a status code
     * instead of throwing. Null or empty input gives 1, and a first byte other than 48 (0x30, the
     * SEQUENCE tag) gives 2. A decoding error raised as a RuntimeException gives 1, and any
     * purposes added before that error stay in the list.
     */
    public int parseKeyPurposes(byte[] encodedKeyPurposes) {
        if (encodedKeyPurposes == null || encodedKeyPurposes.length == 0) {
            return 1;
        }

        // Checking the first byte before parsing gives a non-SEQUENCE value the distinct code 2,
        // which format shows as unknown data rather than an empty string.
        if (TypeChecks.toInt(encodedKeyPurposes[0], 6) != 48) {
            return 2;
        }

        if (this.keyPurposes == null) {
            this.keyPurposes = new KeyPurposeList();
        }

        try {
            Asn1Object asn = new Asn1Object(encodedKeyPurposes);

            if (TypeChecks.toInt(asn.getTag(), 6) != 48) {
                throw new CryptographicException(StringHelper.format("Invalid ASN.1 Tag", new Object[0]));
            }

            for (int index = 0; index < asn.getCount(); index++) {
                this.keyPurposes.add(new ObjectIdentifier(Asn1Converter.toOid(asn.get(index))));
            }
        } catch (RuntimeException e) {
            return 1;
        }

        return 0;
    }

    /**
     * Builds a SEQUENCE (tag 48) holding one encoded OID per purpose in list order and returns its
     * bytes; an empty list gives an empty sequence. keyPurposes must not be null here.
     */
    public byte[] encode() {
        Asn1Object asn = new Asn1Object((byte) 48);

        Iterator iterator = this.keyPurposes.iterator();
        while (iterator.hasNext()) {
            asn.add(Asn1Converter.fromOid(((ObjectIdentifier) iterator.next()).getValue()));
        }

        return asn.getBytes();
    }


    /**
     * {@inheritDoc}
     *
     * @param multiLine whether each key usage goes on its own line
     */
    @Override
    public String format(boolean multiLine) {
        TextBuilder2 builder;

        // Status 2 or 3 prints the raw bytes through formatUnknownData, 1 prints nothing, 4 prints
        // a fixed notice, and 0 lists the purposes.
        switch (this.status) {
            case 3:
            case 2: {
                return formatUnknownData(rawData);
            }
            case 1: {
                return StringHelper.EMPTY;
            }
            case 4: {
                return "Information Not Available";
            }
            default: {
                // parse out the enhanced key usages

                if (!OID.equals(this.oid.getValue())) {
                    return StringHelper.format("Unknown Key Usage ({0})", new Object[]{this.oid.getValue()});
                }

                if (this.keyPurposes.size() == 0) {
                    return "Information Not Available";
                }

                builder = new TextBuilder2();

                for (int index = 0; index < this.keyPurposes.size(); index++) {
                    ObjectIdentifier oid = this.keyPurposes.get(index);

                    switch (serverAuthOid.indexOf(oid.getValue())) {
                        case 0: {
                            builder.append("Server Authentication (");
                            break;
                        }
                        default: {
                            builder.append("Unknown Key Usage (");
                            break;
                        }
                    }

                    builder.append(oid.getValue());

                    builder.append(")");

                    // In multi-line mode every entry, including the last, ends with a newline;
                    // otherwise entries are joined by ", " with nothing after the last. For
                    // example, the server-authentication OID followed by 1.3.6.1.5.5.7.3.2 gives
                    // "Server Authentication (1.3.6.1.5.5.7.3.1), Unknown Key Usage
                    // (1.3.6.1.5.5.7.3.2)".
                    if (multiLine) {
                        builder.append(LineSeparator.getNewLine());
                    } else if ((index != this.keyPurposes.size() - 1)) {
                        builder.append(", ");
                    }
                }

                return builder.toString();
            }
        }
    }
}
