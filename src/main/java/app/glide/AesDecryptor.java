/*
 * Decrypts text made of three base64 parts separated by ']': a salt, an IV and AES-CBC ciphertext.
 * The AES key is derived from a fixed password and the salt with PBKDF2-HMAC-SHA1, and the
 * plaintext bytes are decoded as UTF-8.
 */
package app.glide;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    // Input format: base64(salt)]base64(iv)]base64(ciphertext)
    public static String decrypt(String encryptedText) {
        String[] text = encryptedText.split("]");
        // split drops trailing empty parts, so "a]b]c]" still passes this check, while "a]b" or
        // "a]b]c]d" are rejected.
        if (text.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }
        // Each part is decoded as a single line.
        byte[] salt = Base64.decode(text[0], Base64.NO_WRAP);
        byte[] iv = Base64.decode(text[1], Base64.NO_WRAP);
        byte[] ciphertext = Base64.decode(text[2], Base64.NO_WRAP);
        SecretKeySpec key;

        try {
            // Uses 1000 PBKDF2 iterations and a 256-bit key length, so the derived AES key is 32
            // bytes.
            PBEKeySpec keySpec =
                    new PBEKeySpec("PLACEHOLDER_PASSWORD".toCharArray(), salt, 1000, 256);

            key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded(), "AES");
        } catch (GeneralSecurityException securityException) {
            throw new RuntimeException(securityException);
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // An IV that is not 16 bytes long, a wrong key or bad padding raises a
            // GeneralSecurityException, which is rethrown as an unchecked RuntimeException.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] cleartext = cipher.doFinal(ciphertext);
            return new String(cleartext, "UTF-8");
        } catch (GeneralSecurityException securityException) {
            throw new RuntimeException(securityException);
        } catch (UnsupportedEncodingException encodingException) {
            throw new RuntimeException(encodingException);
        }
    }

    static {
        new SecureRandom();
    }
}
