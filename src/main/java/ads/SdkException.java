/*
 * Checked exception whose message comes from an ErrorCode's description, optionally formatted with
 * a detail string. The no-argument form carries no message.
 */
package ads;

/**
 * SDK内部で使用する例外クラス。
 */
final class SdkException extends Exception {
	
	SdkException(){
		super();
	}

    /**
     * コンストラクタ。
     * 事前定義されたメッセージを元に例外を生成する。
     * @param errorCode 事前定義されたメッセージ
     */
	SdkException(final ErrorCode errorCode) {
		this(errorCode.describe());
	}

    /**
     * コンストラクタ。
     * 事前定義されたメッセージを元に例外を生成する。
     * 第2引数は第1引数のメッセージで使用するフォーマットパラメータ。
     * @param errorCode 事前定義されたメッセージ
     * @param details フォーマットパラメータ
     */
	SdkException(final ErrorCode errorCode, final String details) {
		this(errorCode.describe(details));
	}

	/**
	 * Private, so every message built through the other constructors comes from an ErrorCode.
	 */
	private SdkException(final String message) {
		super(message);
	}
}
