package app.locale;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES as the remote config arrives in: AES/ECB/PKCS5Padding, the key the UTF-8 bytes of the key
 * text (16, 24 or 32 of them), the cipher text Base64.
 */
public final class AesUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtils() {
    }

    /**
     * Gives the plain text, or "" when the text or key doesn't decrypt.
     */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
