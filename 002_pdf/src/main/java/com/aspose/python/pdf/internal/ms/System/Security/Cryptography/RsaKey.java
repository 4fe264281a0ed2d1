package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/** An RSA key; a public one is imported from its parameters (modulus, exponent). */
public class RsaKey extends AsymmetricKey {

    public RsaKey() {
        super(null);
    }

    RsaKey(Key key) {
        super(key);
    }

    /** Imports a public key from RsaParameters.toBytes(). */
    public void importKey(byte[] parameters) {
        RsaParameters values = RsaParameters.fromBytes(parameters);
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(1, values.modulus), new BigInteger(1, values.exponent)));
        } catch (GeneralSecurityException e) {
            throw new CryptographicException("The RSA key can't be imported: " + e.getMessage(), e);
        }
    }

    /** The public parameters (modulus, exponent) of the key. */
    public RsaParameters getParameters() {
        RsaParameters result = new RsaParameters();
        result.modulus = unsigned(((RSAKey) key).getModulus());
        result.exponent = unsigned(((RSAPublicKey) key).getPublicExponent());
        return result;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    @Override
    public String getName() {
        return "RSA-PKCS1-KeyEx";
    }

    @Override
    public int getKeySize() {
        return ((RSAKey) key).getModulus().bitLength();
    }
}
