/*
 * Hashes passwords with a fresh random salt and checks a typed password against a stored
 * "salt:hash" string. hash and check both derive the key through pbkdf2 with the same iteration
 * count and key length, so changing either constant makes every earlier stored value fail check.
 */
package cymerel.com.viewworldmvc.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 密码加盐哈希: a stored password is "salt:hash" (Base64), the hash PBKDF2WithHmacSHA1 of the
 * password with a random 16-byte salt.
 */
public class PasswordUtil {

    private static final int ITERATIONS = 10000;
    /**
     * 256 bits give a 32-byte hash before Base64 encoding.
     */
    private static final int KEY_BITS = 256;

    public static String hash(String psw) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return encode(salt) + ":" + encode(pbkdf2(psw, salt));
    }

    /**
     * 输入的密码是否与保存的 "salt:hash" 一致
     */
    public static boolean check(String psw, String stored) {
        int colon = stored.indexOf(':');
        // A value without a colon is not in "salt:hash" form and never matches.
        if (colon < 0) {
            return false;
        }
        byte[] salt = Base64.decode(stored.substring(0, colon), Base64.NO_WRAP);
        byte[] expected = Base64.decode(stored.substring(colon + 1), Base64.NO_WRAP);
        // isEqual compares every byte instead of returning at the first mismatch.
        return MessageDigest.isEqual(expected, pbkdf2(psw, salt));
    }

    private static byte[] pbkdf2(String psw, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(psw.toCharArray(), salt, ITERATIONS, KEY_BITS);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
