package com.landalia.mobile.fdm.encryption;

/**
 * exception to be thrown when encryption or decryption fails in EncryptionEngine
 */

public class EncryptionException extends Exception {

    /**
     * ctor with message and cause as arguments
     *
     * @param message message associated with the exception
     * @param cause   exception that caused the failure
     */
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
