/*
 * Stand-in for the licensing library's obfuscator of cached answers: the stand-in caches no
 * answer, so it keeps nothing.
 */
package com.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
