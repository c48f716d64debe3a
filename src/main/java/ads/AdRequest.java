package ads;

/**
 * 広告リクエスト情報
 */
final class AdRequest {

  /** ウェブビューのURL */
  String url;

  /** 広告画像URL */
  String imageUrl;

  /** 画像からの遷移先URL */
  String clickUrl;

  /** 幅 */
  int width;

  /** 高さ */
  int height;

  /** パディング */
  int padding;

  /** 広告種別 */
  AdFormat type = AdFormat.NONE;

  /** テストモードか? */
  boolean testMode = false;


  /**
   * 広告情報を生成します
   * @return 広告情報
   */
  final AdRequestParams build()
  {
    return new AdRequestParams(this);
  }

  // Builder
  /**
   * @param width 幅
   */
  final AdRequest setWidth(int width)
  {
    this.width = width;
    return this;
  }

  /**
   * @param type 広告種別
   */
  final AdRequest setType(AdFormat type)
  {
    // This is checked only when assertions are enabled; otherwise null is stored.
    assert type != null;
    this.type = type;
    return this;
  }

  /**
   * @param url ウェブビューのURL
   */
  final AdRequest setUrl(String url)
  {
    if (url != null) {
      // Only spaces are encoded as %20; every other character is kept as given.
      this.url = url.replaceAll(" ", "%20");
    } else {
      this.url = null;
    }
    return this;
  }

  /**
   * @param padding パディング
   */
  final AdRequest setPadding(int padding)
  {
    this.padding = padding;
    return this;
  }

  /**
   * @param imageUrl 広告画像URL
   */
  final AdRequest setImageUrl(String imageUrl)
  {
    if (imageUrl != null) {
      // Same space encoding as setUrl.
      this.imageUrl = imageUrl.replaceAll(" ", "%20");
    } else {
      this.imageUrl = null;
    }
    return this;
  }

  /**
   * @param height 高さ
   */
  final AdRequest setHeight(int height)
  {
    this.height = height;
    return this;
  }

  /**
   * @param clickUrl 画像からの遷移先URL
   */
  final AdRequest setClickUrl(String clickUrl)
  {
    if (clickUrl != null) {
      this.clickUrl = clickUrl.replaceAll(" ", "%20");
    } else {
      this.clickUrl = null;
    }
    return this;
  }

  /**
   * @param testMode テストモード
   */
  final AdRequest setTestMode(String testMode)
  {
    // Only the exact string "1" enables test mode; null or any other value disables it.
    this.testMode = "1".equals(testMode);
    return this;
  }
}
