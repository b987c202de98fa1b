/*
 * Stand-in for the licensing library's policy: the stand-in's server always refuses, so there is
 * no answer to keep.
 */
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
