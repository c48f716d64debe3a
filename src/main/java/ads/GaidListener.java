/*
 * Appends a resolved advertising id to the owner AdView's baseUrl as a gaid query parameter, then
 * passes the resulting URI to IntentLauncher.launch.
 */
package ads;

/**
 * GAIDのAsyncTaskを処理するリスナ。
 */
class GaidListener {

	final AdView owner;

	GaidListener(final AdView owner) {
		this.owner = owner;
	}

    /**
     * GaidTaskで取得した文字列をbaseUrlに付加して、IntentLauncherに渡す。
     * @param gaid 取得した広告ID
     */
    public void onGaidResolved(final String gaid) {
        // The id is joined as it stands, so a null id produces "&gaid=null".
        final String adIntentUri = this.owner.baseUrl + "&gaid=" + gaid;
        IntentLauncher.launch(owner.getContext(), adIntentUri);
    }
}
