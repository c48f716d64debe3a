// Stand-in for the nend SDK's error messages (ads.ErrorCode).
package ads;

enum ErrorCode {
	ERR_HTTP_REQUEST("HTTP request failed. %s"),
	ERR_UNEXPECTED("Unexpected error. %s"),
	ERR_INVALID_URL("Invalid URL. %s");

	private final String message;

	ErrorCode(String message) {
		this.message = message;
	}

	String describe() {
		return String.format(message, "");
	}

	String describe(String details) {
		return String.format(message, details);
	}
}
