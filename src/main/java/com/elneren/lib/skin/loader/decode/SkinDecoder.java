/*
 * Decrypts skin package bytes with AES in ECB mode and PKCS5 padding. decryptSkinData builds the
 * key by hashing a fixed string with SHA-256, which always yields 32 bytes, and passes it to
 * decrypt. On any failure it prints the stack trace and returns the input array unchanged, so
 * callers cannot tell decrypted output from raw input.
 */
package com.elneren.lib.skin.loader.decode;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SkinDecoder {

    public static byte[] decrypt(SecretKeySpec secretKeySpec, byte[] dataBytes)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(dataBytes);
    }

    public static byte[] decryptSkinData(byte[] dataBytes) {
        byte[] result = dataBytes;
        try {
            SecretKeySpec secretKeySpec = deriveKey("SKIN_KEY_PLACEHOLDER");
            result = SkinDecoder.decrypt(secretKeySpec, dataBytes);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private static SecretKeySpec deriveKey(String key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] fixedLengthKey = digest.digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(fixedLengthKey, "AES");
    }
}
