/*
 * Static helpers that translate between this library's certificate, attribute and key types and
 * Bouncy Castle ASN.1 objects or JDK security classes. Each conversion is a standalone call, and
 * the two provider-name constants are the only shared state. Certificates and attribute values
 * cross over as encoded bytes and are parsed again on the other side. Checked exceptions and other
 * failures during conversion are rethrown as CryptographicException, carrying only the original
 * message.
 */
package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1Encodable;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1EncodableVector;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1ObjectIdentifier;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1Primitive;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.DERSet;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.cms.Attribute;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.cms.AttributeTable;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.x509.Certificate;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerId;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CertificateHolder;
import com.aspose.python.pdf.internal.imaging.internal.crypto.AttributeCollection;
import com.aspose.python.pdf.internal.imaging.internal.crypto.AttributeEntry;
import com.aspose.python.pdf.internal.imaging.internal.crypto.AttributeValues;
import com.aspose.python.pdf.internal.imaging.internal.crypto.DataBlock;
import com.aspose.python.pdf.internal.imaging.internal.crypto.DsaKey;
import com.aspose.python.pdf.internal.imaging.internal.crypto.KeyInfo;
import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;
import com.aspose.python.pdf.internal.crypto2.RsaKey;
import com.aspose.python.pdf.internal.imaging.internal.crypto.RsaKeyComponents;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.identity.StringPair;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Map;

import sun.security.rsa.RSAPrivateCrtKeyImpl;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X509CertImpl;

final class CertificateConverter {
    private static String fipsProviderName = "BCFIPS";
    private static String providerName = "BC";

    private CertificateConverter() {
    }

    /**
     * The lookup runs on every call: the FIPS provider wins when both are registered, and having
     * neither throws.
     */
    public static String getProviderName() {
        if (Security.getProvider(fipsProviderName) != null)
            return fipsProviderName;

        if (Security.getProvider(providerName) != null)
            return providerName;

        throw new CryptographicException("Cannot find factory provider for Bouncy Castle");
    }

    /**
     * Converts by parsing the encoded bytes again; an encoding failure surfaces as
     * CryptographicException.
     */
    public static CertificateHolder toCertificateHolder(Certificate certificate) {
        try {
            return new CertificateHolder(certificate.getEncoded());
        } catch (IOException writeException) {
            throw new CryptographicException(writeException.getMessage());
        }
    }

    public static Certificate toCertificate(CertificateHolder certHolder) {
        return Certificate.getInstance(certHolder.getEncoded());
    }

    /**
     * A null collection gives null, whereas fromAttributeTable turns null into an empty
     * collection. Each stored value is parsed from its raw bytes into an ASN.1 primitive, and all
     * values of one entry go into a single SET under that entry's OID.
     */
    public static AttributeTable toAttributeTable(AttributeCollection collection) {
        if (collection == null)
            return null;

        ASN1EncodableVector vector = new ASN1EncodableVector();
        for (AttributeEntry entry : (Iterable<AttributeEntry>) collection) {
            Iterable data = entry.getValues();
            ASN1EncodableVector values = new ASN1EncodableVector();
            for (DataBlock datum : (Iterable<DataBlock>) data) {
                try {
                    values.add(ASN1Primitive.fromByteArray(datum.getRawData()));
                } catch (IOException writeException) {
                    throw new CryptographicException(writeException.getMessage());
                }
            }
            vector.add(new Attribute(new ASN1ObjectIdentifier(entry.getOid().getValue()), new DERSet(values)));
        }

        return new AttributeTable(vector);
    }

    public static AttributeCollection fromAttributeTable(AttributeTable table) throws IOException, IOException {
        if (table == null)
            return new AttributeCollection();

        AttributeCollection collection = new AttributeCollection();

        // Entries come from the table's hash table view, so the resulting collection follows that
        // map's iteration order rather than the table's encoding. Each value is encoded back to
        // bytes for a DataBlock.
        for (Object o : table.toHashtable().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            ASN1ObjectIdentifier key = (ASN1ObjectIdentifier) entry.getKey();
            ObjectIdentifier oid = new ObjectIdentifier(key.getId());
            AttributeValues values = new AttributeValues();
            for (ASN1Encodable oVal : ((Attribute) entry.getValue()).getAttrValues().toArray()) {
                values.add(new DataBlock(oVal.toASN1Primitive().getEncoded()));
            }
            collection.add(new AttributeEntry(oid, values));
        }

        return collection;
    }

    /**
     * Because Throwable is caught, even Errors raised while parsing become CryptographicException,
     * whose message may be null.
     */
    public static X509Certificate parseX509Certificate(byte[] rawCert) {
        try {
            return new X509CertImpl(rawCert);
        } catch (Throwable certEncodingException) {
            throw new CryptographicException(certEncodingException.getMessage());
        }
    }

    /**
     * Only RSA keys are converted: a DsaKey throws NotImplementedException and any other KeyInfo
     * yields null. The RSA parts are exported with private values included and turned into
     * non-negative big integers before encoding.
     */
    public static PrivateKey toPrivateKey(KeyInfo keyInfo) {
        if (keyInfo instanceof RsaKey) {
            RsaKeyComponents components = ((RsaKey) keyInfo).exportParameters(true);

            BigInteger modulus = new BigInteger(CertificateConverter.toPositiveBytes(components.modulus));
            BigInteger publicExponent = new BigInteger(CertificateConverter.toPositiveBytes(components.exponent));
            BigInteger privateExponent = new BigInteger(CertificateConverter.toPositiveBytes(components.d));
            BigInteger p = new BigInteger(CertificateConverter.toPositiveBytes(components.p));
            BigInteger q = new BigInteger(CertificateConverter.toPositiveBytes(components.q));
            BigInteger pExponent = new BigInteger(CertificateConverter.toPositiveBytes(components.dp));
            BigInteger qExponent = new BigInteger(CertificateConverter.toPositiveBytes(components.dq));
            BigInteger crtCoefficient = new BigInteger(CertificateConverter.toPositiveBytes(components.inverseQ));


            DerOutputStream output;
            try {
                output = new DerOutputStream();
                // Writes the RSA private key sequence in its fixed field order: version 0,
                // modulus, public exponent, private exponent, p, q, the two CRT exponents and the
                // CRT coefficient. Reordering these would make the parsed key wrong or
                // unparseable.
                output.putInteger(BigInteger.ZERO);
                output.putInteger(modulus);
                output.putInteger(publicExponent);
                output.putInteger(privateExponent);
                output.putInteger(p);
                output.putInteger(q);
                output.putInteger(pExponent);
                output.putInteger(qExponent);
                output.putInteger(crtCoefficient);
                DerValue derValue = new DerValue((byte) 48, output.toByteArray());

                // Wraps that sequence in the PKCS#8 layout that newKey parses: version 0, an
                // algorithm identifier sequence holding the RSA encryption OID, and the inner key
                // as an octet string.
                DerOutputStream paStream = new DerOutputStream();
                paStream.putOID(AlgorithmId.RSAEncryption_oid);
                DerOutputStream vStream = new DerOutputStream();
                vStream.putInteger(BigInteger.ZERO);
                vStream.putDerValue(new DerValue((byte) 48, paStream.toByteArray()));
                vStream.putOctetString(derValue.toByteArray());
                DerValue derPrivateKey = new DerValue((byte) 48, vStream.toByteArray());

                return RSAPrivateCrtKeyImpl.newKey(derPrivateKey.toByteArray());

            } catch (Throwable ex) {
                throw new CryptographicException(ex.getMessage());
            }
        } else if (keyInfo instanceof DsaKey) {
            throw new NotImplementedException("DSA to java private key conversion is not implemented.");
        }

        return null;
    }

    /**
     * BigInteger reads bytes as two's complement, so an unsigned value whose first byte has its
     * top bit set would come out negative; in that case a zero byte is prepended. For example,
     * {0x80, 0x01} would read as -32767 but becomes {0x00, 0x80, 0x01}, which is 32769. Otherwise
     * the same array is returned. An empty array fails on value[0], and because the callers sit
     * outside the try block, that failure is not wrapped.
     */
    private static byte[] toPositiveBytes(byte[] value) {
        int size = value.length;
        byte[] result = value;

        if (value[0] < 0) {
            result = new byte[value.length + 1];
            System.arraycopy(value, 0, result, 1, size);
        }

        return result;
    }

    /**
     * Prefers the subject key identifier, giving type 2 with its bytes as concatenated "X2" hex
     * pairs. Otherwise issuer plus serial gives type 1, pairing the issuer's string form with the
     * serial's hex. A signer with neither throws NotImplementedException.
     */
    public static SubjectIdentifier getSignerIdentifier(SignerId signerInfo) {
        if (signerInfo.getSubjectKeyIdentifier() != null) {
            // identifier type 2: subject key identifier
            int type = 2;
            TextBuilder2 strId = new TextBuilder2();
            for (int index = 0; index < signerInfo.getSubjectKeyIdentifier().length; index++)
                strId.append(ByteFormatter.format(signerInfo.getSubjectKeyIdentifier()[index], "X2"));
            return new SubjectIdentifier(type, strId.toString());
        } else if (signerInfo.getIssuer() != null && signerInfo.getSerialNumber() != null) {
            // identifier type 1: issuer and serial number
            int type = 1;
            TextBuilder2 strIssuer = new TextBuilder2();
            // The serial comes from BigInteger.toByteArray, which is two's complement, so serial
            // 128 gives the bytes {0x00, 0x80} and therefore two hex pairs rather than one.
            for (int index = 0; index < signerInfo.getSerialNumber().toByteArray().length; index++)
                strIssuer.append(ByteFormatter.format(signerInfo.getSerialNumber().toByteArray()[index], "X2"));
            return new SubjectIdentifier(type, new StringPair(signerInfo.getIssuer().toString(), strIssuer.toString()));
        } else
            throw new NotImplementedException();
    }

    /**
     * With reverse set, the bytes are emitted last first, so {0x01, 0x02} yields the pair for 0x02
     * before the pair for 0x01.
     */
    private static String toHexString(byte[] fromBytes, boolean reverse) {
        TextBuilder2 builder = new TextBuilder2();
        if (reverse)
            for (int index = fromBytes.length - 1; index >= 0; index--)
                builder.append(ByteFormatter.format(fromBytes[index], "X2"));
        else
            for (int index = 0; index < fromBytes.length; index++)
                builder.append(ByteFormatter.format(fromBytes[index], "X2"));

        return builder.toString();
    }
}
