package com.aspose.python.pdf;

public enum CryptoAlgorithm {
	
	/**
	 * The RC4 algorithm with key40 length.
	 */
	RC4x40(0),
	
	/**
	 * The RC4 algorithm with key128 length.
	 */
	RC4x128(1),
	
	/**
	 * The AES algorithm with key128 length.
	 */
	AESx128(2),
	
	/**
	 * The AES algorithm with key256 length.
	 */
	AESx256(3);
	
	private final int value;
	
	CryptoAlgorithm(int newValue) {
		value = newValue;
	}
	
	/**
	* Gets the Java value.
	*/
	public int getValue() {return value;}
	
    /**
     * Cached once, because values() builds a new array on every call.
     */
    public static final CryptoAlgorithm[] values = values();

    /**
     * Returns previous algorithm in the CryptoAlgoritm chain.
     */
    public CryptoAlgorithm prev() {
        // The chain runs RC4x40, RC4x128, AESx128, AESx256. The first entry returns itself.
        switch (this) {
        case AESx256:
            return CryptoAlgorithm.AESx128;
        case AESx128:
            return CryptoAlgorithm.RC4x128;
        case RC4x128:
            return CryptoAlgorithm.RC4x40;
        case RC4x40:
        default:
            return CryptoAlgorithm.RC4x40;
        }
    }

    /**
     * Returns next algorithm in the CryptoAlgoritm chain.
     */
    public CryptoAlgorithm next() {
        // The last entry returns itself, so repeated calls stop at AESx256.
        switch (this) {
        case AESx256:
            return CryptoAlgorithm.AESx256;
        case AESx128:
            return CryptoAlgorithm.AESx256;
        case RC4x128:
            return CryptoAlgorithm.AESx128;
        case RC4x40:
        default:
            return CryptoAlgorithm.RC4x128;
        }
    }
}
