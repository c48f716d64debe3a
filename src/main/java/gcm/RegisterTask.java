/*
 * Runs GcmRegistrar.register on an AsyncTask worker thread, maps its 0, 1 or 2 result to a short
 * message and sends that as a "gcm"/"regid" tracking event.
 */
package gcm;

import android.os.AsyncTask;

import app.AdActivity;

/**
 * デバイスの登録のための非同期タスク
 *
 */
final class RegisterTask
        extends AsyncTask {
	
	/** デバイス登録処理 */
	private GcmRegistrar registrar;
	
	/**
	 * コンストラクタ。
	 * @param registrar 処理を実行するデバイス登録
	 */
	RegisterTask(GcmRegistrar registrar)
	{
		this.registrar = registrar;
	}
	
	private String getResultMessage()
	{
		// Kept for any code other than 0, 1 or 2; register as written returns only those three.
		String resultMessage = "unknown error";
		// デバイス登録
		int resultCode = registrar.register();
		synchronized(this)
		{
			switch (resultCode)
			{
			// 成功
			case 0:
				resultMessage = "ok";
				break;
    		// サーバリスト取得失敗
			case 1:
				resultMessage = "cant read serverlist";
				break;
    		// デバイスID登録失敗
			case 2:
				resultMessage = "cant regist regid";
				break;
			}
			// Called on the worker thread, once for every outcome.
			AdActivity.trackEvent("gcm", "regid", resultMessage);
		}
		return resultMessage;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return getResultMessage();
	}
	
    @Override
    protected final void onPostExecute(Object res)
    {
    }
}
