package jp.basicinc.gamefeat.android.sdk.ads;

/**
 * Ad Type enum
 * 
 */
public enum AdType
    {
        DEFAULT( "https://www.adservice.example/api/v1/requestAds/", null ),
        /**
         * A non-null param replaces the site id in BaseAdActivity.createAdsManager. DEFAULT keeps
         * the site id from the intent or from storage.
         */
        RANKING( "https://www.adservice.example/api/v1/requestAdsRanking/", "10" );
        
        private String url;
        private String param;
        
        AdType( String url, String param ) {
            this.url = url;
            this.param = param;
        }
        /**
         * Get request base url
         * @return Request base url
         */
        public final String getUrl()
        {
            return this.url;
        }
        /**
         * Get additional request param
         * @return Additional parameter, may be null 
         */
        public final String getParam()
        {
            return this.param;
        }
    }
