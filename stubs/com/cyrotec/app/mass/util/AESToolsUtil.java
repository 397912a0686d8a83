// Stand-in for the host app's AES tool: encrypts cache files with a key the caller gives (16 characters), or with this install's own key.
package com.cyrotec.app.mass.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.HostAccount;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESToolsUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom random = new SecureRandom();

    /** The signed-in account's session token ("" when signed out). */
    public static String getToken() {
        return HostAccount.prefs().getString(HostAccount.SID, "");
    }

    /** Lowercase hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of a random IV followed by the AES-CBC ciphertext. */
    public static String encrypt(String content, String key) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text, or "" when the content was not encrypted with this key. */
    public static String decrypt(String content, String key) {
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            if (in.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(Arrays.copyOfRange(in, 0, 16)));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    public static String encrypt(String content) {
        return encrypt(content, installKey());
    }

    public static String decrypt(String content) {
        return decrypt(content, installKey());
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    /** A random key made on first use and kept in the app's private preferences. */
    private static synchronized String installKey() {
        SharedPreferences prefs = YMTApp.getContext().getSharedPreferences("aes_tools", Context.MODE_PRIVATE);
        String key = prefs.getString("install_key", null);
        if (key == null) {
            byte[] bytes = new byte[12];
            random.nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("install_key", key).commit();
        }
        return key;
    }
}
