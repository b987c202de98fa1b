/*
 * Stand-in for the licensing library's callback: what the licence check answers.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/** The stand-in's check never fails this way, so it names no error. */
	enum ApplicationErrorCode {
	}
}
