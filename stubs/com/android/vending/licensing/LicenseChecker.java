/*
 * Stand-in for the licensing library and the licence server behind it, which can't be had here:
 * every check is refused. The answer comes later on the main thread, as a server's would, and
 * nothing can make it allow.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * All arguments are ignored, so a malformed public key raises no error here, whereas the
	 * library's constructor throws IllegalArgumentException on one.
	 */
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.dontAllow();
			}
		});
	}

	/** No service is bound, so nothing is released; an answer already on its way still comes. */
	public void onDestroy() {
	}
}
