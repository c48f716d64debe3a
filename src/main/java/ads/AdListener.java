package ads;

import java.util.EventListener;

/**
 * 広告のイベントを通知するリスナー
 */
public interface AdListener extends EventListener {
}
