// Stand-in for the billing helper's result: response 0 is success.
package org.onepf.oms.appstore.googleUtils;

public class IabResult {

	private final int response;
	private final String message;

	/**
	 * The message is kept as given; the library's IabResult appends the response's description to
	 * a non-empty message.
	 */
	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
