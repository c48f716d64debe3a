/*
 * Registers the device with GCM and reports the registration ID to one of several servers listed
 * in a remote JSON file. register gets the ID, downloads the list, sorts entries by their "prb"
 * weight, draws them into a weighted random order, splits each url into scheme, host and path, and
 * posts the ID to each host in turn until one accepts it; the accepted ID is saved to shared
 * preferences. startRegistration runs this on a RegisterTask worker thread, and register's 0, 1 or
 * 2 result tells how far it got.
 */
package gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppContext;

/**
 * GCMへのデバイス登録
 *
 *
 */
public final class GcmRegistrar {
	
	/** コンテキスト */
	private Context context = null;
	/** GCM使用クラス */
	private GoogleCloudMessaging gcmClient = null;
	/** デバイスID */
	private String regId = null;
	
	/**
	 * コンストラクタ。
	 * @param context コンテキスト
	 * @param gcmClient GCM使用クラス
	 */
	public GcmRegistrar(Context context, GoogleCloudMessaging gcmClient)
	{
		this.context = context;
		this.gcmClient = gcmClient;
	}
	
	/**
	 * Copies the JSON array into a list sorted by the named integer field, highest first; on any
	 * error it returns null, which later throws inside register and ends it with result 1.
	 */
	private ArrayList sortServers(String strPrbName, JSONArray jsonAryServers)
	{
		ArrayList res = null;
		try
		{
			ArrayList serversList = new ArrayList();
			for (int i = 0; i < jsonAryServers.length(); ++i)
				serversList.add( jsonAryServers.getJSONObject(i) );

			// prb降順にソート
			Collections.sort(serversList, new ServerOrderComparator(this, strPrbName));
			res = serversList;
		} catch (Exception e)
		{
			res = null;
		}

		return res;
	}
	
	private static String[][] splitUrls(ArrayList serversList)
	{
		String[][] res = null;
		try
		{
			res = new String[3][];
			for (int i = 0; i < 3; ++i)
				res[i] = new String[serversList.size()];
			
			for (int i = 0; i < serversList.size(); ++i)
			{
				JSONObject jsonObj = (JSONObject)serversList.get(i);
				if (jsonObj == null)
					throw new Exception(Integer.toString(i) + " is null");
				String strUrl = jsonObj.getString("url");
				String[] arrSplitLine = strUrl.split("://");
				res[0][i] = arrSplitLine[0];		// スキームは先頭を使う
				
				arrSplitLine = arrSplitLine[1].split("/");
				if (arrSplitLine.length < 2)
					throw new Exception("arrSplitLine.length < 2");
				res[1][i] = arrSplitLine[0];		// ホストも先頭を使う
				res[2][i] = ""; 								// パスは自己連結
				for (int j = 1; j < arrSplitLine.length; ++j)
					res[2][i] += "/" + arrSplitLine[j];
			}
		} catch (Exception e)
		{
			res = null;
		}

		return res;
	}

    /**
     * デバイス登録実施
     *
     * @return 0:成功、1:サーバリスト取得失敗、2:デバイスID登録失敗
     */
    final int register()
    {
    	// Starts at 1, so any failure before the posting loop, including GCM registration itself,
    	// reports a server-list failure.
    	int result = 1;

    	try
        {
            // The client is created on first use when none was passed in.
            if (gcmClient == null)
                gcmClient = GoogleCloudMessaging.getInstance(context);
            // A blocking network call that throws IOException on failure, which is why register
            // runs off the main thread.
            String myRegid = gcmClient.register("YOUR_GCM_SENDER_ID");
            
            String strServerList = AppContext.httpGet("https", "server.example", "/SmartRoom/android/serverlist03.json", null, null);
            // A null reply from AppContext.httpGet is treated as a failed download.
            if (strServerList == null)
            	throw new Exception("strServerList == null");

            JSONObject jsonServerList = new JSONObject(strServerList);
            JSONArray servers = jsonServerList.getJSONArray("servers");
            
            ArrayList serversList = sortServers("prb", servers);
            
            // Replaces the sorted list with a weighted random order; entries lost to a JSON error
            // are dropped.
            serversList = pickWeighted(serversList);
            
            // A null result from splitUrls only fails once the loop below indexes it, after result
            // is already 2.
            String[][] splitUrls = splitUrls(serversList);
            
            String[] arrPost = { "no" };
	        String[] arrValue = { myRegid };
            boolean bRegOk = false;
            
            // ここから先の失敗はデバイスID登録失敗
            result = 2;
            
			// 全サーバにファンクション呼出
			for (int i = 0; i < serversList.size(); ++i)
			{
				String logline = "try to " + splitUrls[1][i];

				// Each server gets one POST with the single field "no" set to the registration ID;
				// a null reply moves on to the next server.
				String strResult = AppContext.httpPost("https", splitUrls[1][i],splitUrls[2][i], arrPost, arrValue);
                if (strResult == null)
                	continue;

                // "ok" means newly registered and "bye" already registered; both count as success
                // and stop the loop, and any other reply tries the next server.
                if (strResult.equals("ok"))
                {
                	logline = "registered to server " + splitUrls[1][i];
                	bRegOk = true;
                }
                else if (strResult.equals("bye"))
                {
                	logline = "already registered at " + splitUrls[1][i];
                	bRegOk = true;
                }

                if (bRegOk)
                	break;
                else
                	logline = "fail reg to " + splitUrls[1][i];
			}

			// Every server failed or was skipped, so result stays 2.
			if (bRegOk == false)
				return result;	// エラーのまま
			
            result = 0;
            // Locks on this registrar while updating regId and the saved copy; apply() writes the
            // preference asynchronously.
            synchronized(this)
            {
                regId = myRegid;
                Context c = AppContext.getInstance();
                SharedPreferences pref = c.getSharedPreferences("gcm_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("gcm_regid", regId);
                editor.apply();
            }
        } catch (IOException e) {
        	// 失敗した段階のresultを返す
        } catch (JSONException e) {
        	// 失敗した段階のresultを返す
        } catch (Exception e)
        {
        	// 失敗した段階のresultを返す
        }
        return result;    
    }
    
	/**
	 * Builds a random order where each pick favours larger "prb" weights, choosing from the
	 * remaining entries without replacement. Example with weights 5, 3, 2: the sum is 10; if r is
	 * 6, then 6-5=1 and 1-3=-2, so the weight-3 entry is taken first. The entry at slot i then
	 * moves into the chosen slot, so slots after i always hold the entries not yet picked.
	 */
	private static ArrayList pickWeighted(ArrayList serversList)
	{
		ArrayList res = new ArrayList();
		try
		{
			long seed = System.currentTimeMillis();

			Random random = new Random(seed);

			JSONObject[] serversTable = new JSONObject[0];
			serversTable = (JSONObject[])serversList.toArray(serversTable);
			
			for (int i = 0; i < serversTable.length ; ++i)
			{
				int sumPrb = 0;
				// 対象範囲の重み付き和を計算
				for (int j = i; j < serversList.size(); ++j)
				{
					sumPrb += serversTable[j].getInt("prb");
				}

				// そこから値を選ぶ
				int curR = random.nextInt();
				// 負にならないよう符号ビットを落とす
				curR &= 0x4fffffff;
				// If the remaining weights sum to zero this throws ArithmeticException, which is
				// not caught here and ends register with result 1.
				curR %= sumPrb;

				int j = 0;
				// 対象をストライド(短い綱でつないで引っ張るイメージ）する
				int serversTableIdx = i;
				for (j = i; j < serversTable.length; ++j)
				{
					// 一つずつデクリメントしていき、
					// デクリメント自体で未到達のものがないかを調べる
					// 範囲を当てていき途中で終わらないなら配列終端まで来ているはず
					curR -= serversTable[j].getInt("prb");
					if (curR < 0)
					{
						// 末端まで来ずに見つかった場合は選択オブジェクトを登録
						serversTableIdx = j;						
						break;
					}
				}
				// 選択オブジェクトが見つからない場合は選択失敗と判断
				if (j < serversTable.length)
				{
					// 選択されたオブジェクトを結果に追加
					res.add(serversTable[serversTableIdx]);
					// リストからの除外をわかりやすくするため削除対象埋めを行う
					serversTable[serversTableIdx] = serversTable[i];
					serversTable[i] = null;
				}
			}
		} catch (JSONException e)
		{		
			// On a JSON error the entries picked so far are returned.
			e.printStackTrace();
		}

		return res;
	}

    /**
     * Returns at once; the work happens on the task's worker thread, and AsyncTask.execute is
     * meant to be called from the main thread.
     */
    public final void startRegistration()
    {
    	// ワーカスレッド起動
		new RegisterTask(this).execute();
    }
}
