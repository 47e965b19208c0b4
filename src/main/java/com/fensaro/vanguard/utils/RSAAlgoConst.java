/*
 * Encrypts a password with an RSA public key whose modulus and exponent arrive as Base64 text, and
 * returns the ciphertext as a single Base64 line. doRSAEncreption rebuilds the key, and
 * encryptWithPublicKey performs the cipher step.
 */
package com.fensaro.vanguard.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA (Rivest–Shamir–Adleman) algorithm encryption.<BR>
 * Steps:
 * 1. Get public key.
 * 2. Encrypted data using public key.
 * 3. Do Base64 encoding of encrypted data.
 */
public class RSAAlgoConst {
  public static String doRSAEncreption(String password, String publicKeyModulus, String publicKeyExponent)
          throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
          InvalidKeyException, IllegalBlockSizeException, BadPaddingException, Exception {
    byte[] decoded = Base64.decode(publicKeyModulus.getBytes("UTF-8"), Base64.DEFAULT);
    byte[] decode1 = Base64.decode(publicKeyExponent.getBytes("UTF-8"), Base64.DEFAULT);
    // Signum 1 reads the bytes as an unsigned big-endian number. A leading byte of 0x80 or more
    // therefore still yields a positive modulus or exponent.
    BigInteger n = new BigInteger(1, decoded);
    BigInteger e = new BigInteger(1, decode1);

    RSAPublicKeySpec keySpec = new RSAPublicKeySpec(n, e);
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    PublicKey publicKey = keyFactory.generatePublic(keySpec);

    // getBytes() without a charset encodes the password with the platform default charset.
    byte[] cipherData = encryptWithPublicKey(password.getBytes(), publicKey);
    // NO_WRAP keeps the output on one line with no trailing newline.
    String encodedBytes = Base64.encodeToString(cipherData, Base64.NO_WRAP);
    return encodedBytes;
  }

  private static byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) throws Exception {
    // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, for example 245 bytes
    // for a 2048-bit key. Longer input makes doFinal throw. The random padding means the same
    // password encrypts differently on each call.
    Cipher cipher = Cipher.getInstance("RSA/None/PKCS1PADDING");
    cipher.init(Cipher.ENCRYPT_MODE, publicKey);

    return cipher.doFinal(data);
  }
}
