/*
 * Encrypts and decrypts strings with AES-CBC under a 128-bit key taken from the SHA-256 of the
 * seed. sign puts a fresh random IV in front of each ciphertext and Base64-encodes both together.
 * getOrigin splits the two the same way, so both ends must use the same seed and the same layout.
 */
package co.alrorex.comm.reconstruction.config;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密用户信息，密钥由seed（设备串+手势）得出。
 * sign得到 Base64(iv + 密文)，getOrigin用同一个seed还原；seed不对时返回null。
 */
public class AlrorexAES {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKeySpec key;

    public AlrorexAES(String seed) {
        byte[] digest;
        try {
            // A null seed fails here with a NullPointerException.
            digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Only the first 16 of the 32 digest bytes are kept, which makes this AES-128.
        key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /**
     * 加密
     *
     * @param origin 明文
     * @return Base64的密文，加密失败返回null
     */
    public String sign(String origin) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on every call makes the same plaintext encrypt differently each time. For
            // example, "abc" pads to one 16-byte block, which with the IV gives 32 bytes, or 44
            // Base64 characters.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(origin.getBytes(UTF8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param sign sign得到的密文
     * @return 明文；密文为空、已损坏或seed不对时返回null
     */
    public String getOrigin(String sign) {
        if (sign == null || sign.isEmpty()) {
            return null;
        }
        try {
            byte[] in = Base64.decode(sign, Base64.NO_WRAP);
            // Input no longer than the IV cannot hold a ciphertext block.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (GeneralSecurityException e) {
            // Both handlers return null for failed input: GeneralSecurityException covers padding
            // or block-size failures, and IllegalArgumentException covers bad Base64.
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
