package com.landalia.mobile.fdm.encryption;

import android.util.Base64;

import com.landalia.mobile.fdm.logging.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and decryption utils provider class.
 * Methods may raise EncryptionException
 */

public class EncryptionEngine {

    private static final String KEY_CIPHER_PWORD = "<CIPHER_PASSWORD>";
    private static final String KEY_CIPHER_ALGORITHM = "AES";
    private static final String KEY_MSG_DIGEST_ALGORITHM = "MD5";

    private static final String KEY_CIPHER_TRANSFORM = "AES/CBC/PKCS5Padding";

    //fixed initialization vector used for every encryption and decryption
    protected static byte[] rawSecretKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0};

    private final String cipherTransformation;
    private final String cipherAlgorithm;
    private final String messageDigestAlgorithm;

    private Cipher cipher;
    private final SecretKey secretKey;
    private final IvParameterSpec ivParameterSpec;


    /**
     * Handles encryption and decryption by AES algorithm through Java cipher API.
     * @throws EncryptionException if there was error creating instance of cipher
     */
    public EncryptionEngine() throws EncryptionException {
        //initialize variables
        cipherTransformation = KEY_CIPHER_TRANSFORM;
        cipherAlgorithm = KEY_CIPHER_ALGORITHM;
        messageDigestAlgorithm = KEY_MSG_DIGEST_ALGORITHM;

        byte[] secretKeyBytes = encodeDigest(KEY_CIPHER_PWORD);

        try {
            // get instance of cipher - Java API
            this.cipher = Cipher.getInstance(cipherTransformation);
        } catch (NoSuchAlgorithmException e) { // invalid AES algorithm
            Logger.error("No such algorithm - " + cipherAlgorithm
                    + " : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);

        } catch (NoSuchPaddingException e) { // not supported padding
            Logger.error("No such padding PKCS5 : "
                    + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        }

        secretKey = new SecretKeySpec(secretKeyBytes, cipherAlgorithm);
        ivParameterSpec = new IvParameterSpec(rawSecretKey);
    }

    /**
     * Encryption algorithm. Uses AES encryption algorithm from Java API.
     *
     * @param message Base64-encoded data to be encrypted
     * @return encrypted data as byte array
     * @throws EncryptionException if encryption fails
     */
    public byte[] encryptUsingAES(String message) throws EncryptionException {
        // message is Base64-encoded, decode it before encrypting
        byte[] cipherData;
        byte[] bytes = Base64.decode(message, Base64.DEFAULT);
        cipherData = encrypt(bytes);
        return cipherData;
    }

    /**
     * Encryption algorithm. Uses AES encryption algorithm from Java API.
     *
     * @param data byte array data to be encrypted
     * @return encrypted data as byte array
     * @throws EncryptionException if encryption fails
     */
    public byte[] encryptUsingAES(byte[] data) throws EncryptionException {
        return encrypt(data);
    }

    /**
     * Decryption algorithm. Uses AES encryption algorithm from Java API.
     *
     * @param encryptedData byte array data to be decrypted
     * @return decrypted data as byte array
     * @throws EncryptionException if error happens during decryption
     */
    public byte[] decryptUsingAES(byte[] encryptedData)
            throws EncryptionException {

        try { // use Java API to decrypt
            return decrypt(encryptedData);
        } catch (Exception e) {
            throw new EncryptionException("Decryption Failed", e);
        }
    }

    /**
     * Private method for decryption.
     * @param cipherData byte array data to be decrypted
     * @throws EncryptionException if error happens during decryption
     */
    private byte[] decrypt(byte[] cipherData) throws EncryptionException {

        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        } catch (InvalidKeyException e) { // invalid key
            Logger.error("Invalid key : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        } catch (InvalidAlgorithmParameterException e) { // invalid IV parameters
            Logger.error("Invalid algorithm - " + cipherAlgorithm
                    + " : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        }

        try {
            // decrypt the data field and return it
            return cipher.doFinal(cipherData);
        } catch (IllegalBlockSizeException e) { // illegal block size exception
            Logger.error("Illegal block size : "
                    + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        } catch (BadPaddingException e) { // bad padding
            Logger.error("Bad padding : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        } catch (Exception e) { // general anything wrong
            Logger.error("General exception : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        }
    }

    /**
     * Private method for encryption.
     * @param data byte array data to be encrypted
     * @throws EncryptionException if error happens during encryption
     */
    private byte[] encrypt(byte[] data) throws EncryptionException {

        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        } catch (InvalidKeyException e) { // invalid key
            Logger.error("Invalid key : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);

        } catch (InvalidAlgorithmParameterException e) { // invalid IV params
            Logger.error("Invalid algorithm - " + cipherAlgorithm
                    + " : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        }

        try {
            // encrypt the data field and return it
            return cipher.doFinal(data);
        } catch (IllegalBlockSizeException e) { // illegal block size exception
            Logger.error("Illegal block size : "
                    + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        } catch (BadPaddingException e) { // bad padding
            Logger.error("Bad padding : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        } catch (Exception e) { // general anything wrong
            Logger.error("General exception : " + Logger.stack2string(e));
            throw new EncryptionException("EncryptionEngine could not be created", e);
        }
    }

    /**
     * Hash a string using message digest.
     * @param value The value to hash.
     * @return The digest bytes, or null if the digest algorithm is unavailable.
     */
    private byte[] encodeDigest(String value) {

        try {
            MessageDigest digest = MessageDigest.getInstance(messageDigestAlgorithm);
            return digest.digest(value.getBytes());

        } catch (NoSuchAlgorithmException e) { // invalid algorithm
            Logger.error("No such algorithm - "
                    + messageDigestAlgorithm + " : " + Logger.stack2string(e));

            return null;
        }
    }
}
