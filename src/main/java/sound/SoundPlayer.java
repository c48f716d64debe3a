/*
 * Plays short sound effects through a SoundPool and a background track through a MediaPlayer,
 * using AppContext for resources and the audio service. init creates the shared instance that the
 * static playSound uses. loadSoundNames fills a list with effect names, and loadSounds must then
 * receive that list to build the pool before any effect plays. Effect indices are positions in
 * that list.
 */
package sound;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import app.AppContext;

import com.peltatra.smartroom03.R;

import java.util.ArrayList;

// ################################################################################# //
// サウンドプレイヤー
// ################################################################################# //
public final class SoundPlayer {

  /** インスタンス */
  private static SoundPlayer instance = null;

  /** サウンドプール */
  private SoundPool soundPool = null;
  /** サウンドIDリスト */
  private ArrayList soundIds = null;
  /** ボリューム値 */
  private int volume = 0;
  /** ボリューム最大値 */
  private int maxVolume = 0;
  /** BGM */
  private MediaPlayer music = null;

  
  /**
   * コンストラクタ
   */
  public SoundPlayer()
  {
    // Each new player replaces the static instance, so after repeated init calls only the latest
    // player is reachable.
    instance = this;
    
    // AudioManagerのインスタンス
    AudioManager am = (AudioManager)AppContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
    // 現在の音量
    int volume    = am.getStreamVolume(AudioManager.STREAM_RING);
    // 最大音量
    int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
  }
  

  public static SoundPlayer getInstance()
  {
    return instance;
  }

  public static void init()
  {
    new SoundPlayer();
  }

  
  public static void loadSoundNames(ArrayList soundNames)
  {
    // loadSounds turns each name into the raw resource sound_<name>. When the list starts empty,
    // each name's array position becomes its playSound index, so "ok" is index 1.
    String[] sounds = {
        "moji",             // 0
        "ok",               // 1
        "cancel",           // 2
        "number",           // 3
        "key_open",         // 4
        "open",             // 5
        "pi",               // 6
        "selectitem",       // 7
        "page",             // 8
        "close",            // 9
        "cardread",         // 10
        "explosion",        // 11
        "gogogo",           // 12
        "finaldoor",        // 13
        "valve",            // 14
        "kachi",            // 15
        "kaidan",           // 16
        "break",            // 17
        "chiru",            // 18
        "karakuri",         // 19
        "sword",            // 20
        "kin",              // 21
    };
    
    for (int i=0; i<sounds.length; ++i) {
      soundNames.add( sounds[i] );
    }
  }
  
  public static void playSound(int id)
  {
    if (instance != null) {
      instance.playSoundIndex( id );
    }
  }
  
  public final void playSoundIndex(int index)
  {
    try
    {
      // An index outside the loaded list, or a call before loadSounds, throws here and the catch
      // swallows it, so nothing plays.
      int id = (Integer)soundIds.get(index);
  
      // Plays at full volume on both channels with the lowest priority, no repeat and normal rate.
      soundPool.play(id, 1, 1, 0, 0, 1);
    }
    catch(Exception e)
    {
      e.getMessage();
    }
  }
 
  

  /**
   * BGM再生
   */
  // playMusic
  public final void playMusic(int id, int loop)
  {
    // The previous track is stopped and released first so only one MediaPlayer is held at a time.
    stopMusic();
    
    AppContext context = AppContext.getInstance();

    // サウンドID
    int soundId = 0;
    
    // Only ids 0 and 1 map to raw tracks. Any other id leaves soundId at 0, and the check below
    // throws.
    switch (id)
    {
    case 0:
      soundId = R.raw.sound_alarm;
      break;
    case 1:
      soundId = R.raw.sound_clear;
      break;
    
    }

    if (soundId == 0) {
      throw new RuntimeException();
    }
    
    music = MediaPlayer.create(context, soundId);
    // Any negative loop value repeats the track forever; zero or a positive value plays it once.
    if (loop < 0) {
      music.setLooping(true);
    }
    music.start();
  }

  /**
   * BGM停止
   */
  // stopMusic
  public final void stopMusic()
  {
    if (music == null) {
      return;
    }
    
    // The player is released whether or not it was playing, and clearing the field turns repeated
    // calls into no-ops.
    if (music.isPlaying()) {
      music.stop();
    }
    music.release();
    music = null;
  }
  
  
  public final boolean loadSounds(ArrayList soundNames)
  {
    try
    {
      // The pool allows as many simultaneous streams as there are names.
      soundPool = new SoundPool( soundNames.size(), AudioManager.STREAM_MUSIC, 0);

      soundIds = new ArrayList();

      String path = "sound_";
      
      for (int i=0; i<soundNames.size(); ++i)
      {
        try
        {
          String fullname = path + (String)soundNames.get(i);

          AppContext c = AppContext.getInstance();
          Resources r = c.getResources();
          
          // The name is resolved at run time, so a raw resource with the sound_ prefix must exist
          // for every name.
          int rawId = r.getIdentifier(fullname, "raw", c.getPackageName());
          
          int loadId = soundPool.load(c, rawId, 1);   // 第3引数の1は、プライオリティ(優先順位)
          soundIds.add(loadId);
        }
        catch (Exception e)
        {
          e.getMessage();
          // A failure on any one name aborts the whole load, and the outer catch then returns
          // false.
          throw new RuntimeException();
        }
      }

      return true;
    }
    catch(Exception e)
    {
      e.getMessage();
      return false;
    }
  }
  
  public final void updateVolume()
  {
    // AudioManagerのインスタンス
    AudioManager am = (AudioManager)AppContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
    // 現在の音量
    int volume    = am.getStreamVolume(AudioManager.STREAM_RING);
    // 最大音量
    int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
    
    boolean flag = false;
    
    // The first call records the maximum; later calls only track changes in the current ring
    // volume.
    if (this.maxVolume == 0) {   // 変数初期化
      this.maxVolume = maxVolume;
      flag = true;
    }

    if (volume != this.volume) {
      this.volume = volume;
      flag = true;
    }

    if (flag) {
      String s = "vol = " + this.volume + " volMax = " + this.maxVolume;
    }
  }
}
