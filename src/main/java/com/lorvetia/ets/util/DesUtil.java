/*
 * Encrypts and decrypts strings with DES under one fixed key, turning ciphertext into text with
 * TextEncoder and back with TextDecoder. The public methods swallow every exception and return an
 * empty string instead, so callers cannot tell a failure from an empty result.
 */
package com.lorvetia.ets.util;

import android.annotation.SuppressLint;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import codec.text.TextDecoder;
import codec.text.TextEncoder;

public class DesUtil {

	/**
	 * 加密
	 * 
	 * @param text
	 *            字符串
	 */
	public static String encrypt(String text) {
		String str = "";
		try {
			// String bytes use the platform default charset, and decrypt rebuilds the string with
			// the same default, so both sides must run with matching charsets for a round trip.
			byte[] enc = encryptBytes(text.getBytes(),
					"DES_KEY_PLACEHOLDER".getBytes());
			TextEncoder encoder = new TextEncoder();
			str = encoder.encode(enc);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * The "DES" transformation takes the provider's default mode and padding; decryptBytes must
	 * use the same key bytes and transformation, or doFinal fails with BadPaddingException or
	 * yields wrong bytes.
	 */
	@SuppressLint("TrulyRandom")
	private static byte[] encryptBytes(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 生成一个可信任的随机数源
		SecureRandom random = new SecureRandom();
		// 从原始密钥数据创建DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(key);
		// 创建一个密钥工厂,然后用它把DESKeySpec转换成SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		// Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance("DES");
		// 用密钥初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
		// 现在,获取数据并加密
		// 正式执行加密操作
		return cipher.doFinal(data);
	}

	/**
	 * 解密
	 * 
	 * @param text
	 *            字符串
	 */
	public static String decrypt(String text) {
		// Only a null input returns null here; a null text passed to encrypt instead ends as an
		// empty string through the caught exception.
		if (text == null) {
			return null;
		}
		String str = "";
		try {
			TextDecoder decoder = new TextDecoder();
			byte[] data = decryptBytes(decoder.decode(text),
					"DES_KEY_PLACEHOLDER".getBytes());
			str = new String(data);
		} catch (Exception e) {
		}
		return str;

	}

	private static byte[] decryptBytes(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecureRandom random = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, securekey, random);
		return cipher.doFinal(data);
	}
}
