package ads;

interface AdEventListener {
	void onStart();
	void onStop();
	void onFinish();
	boolean matches(int x, int y);
}
