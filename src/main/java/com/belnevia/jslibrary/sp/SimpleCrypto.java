/*
 * Encrypts and decrypts strings with AES in CBC mode, deriving the key from a seed string on each
 * call. encrypt puts a fresh random IV before the ciphertext and encodes both as Base64, so
 * decrypt reads the IV back from the first 16 bytes.
 */
package com.belnevia.jslibrary.sp;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 保存在本地的登录信息的加解密:AES/CBC,密钥取 seed 的 SHA-256 前 16 字节,
 * 密文为 Base64(随机 IV + 密文)
 */
public class SimpleCrypto {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String seed, String clear) throws Exception {
        byte[] iv = new byte[16];
        // A new IV on every call makes equal inputs encrypt to different strings.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(seed), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(clear.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + enc.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(enc, 0, out, iv.length, enc.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Bytes 0 to 15 are the IV and the rest is ciphertext; a wrong seed or altered text
        // usually fails the padding check with an exception.
        cipher.init(Cipher.DECRYPT_MODE, key(seed), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }

    private static SecretKeySpec key(String seed) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        // Keeps the first 16 of the 32 digest bytes, which gives an AES-128 key.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
