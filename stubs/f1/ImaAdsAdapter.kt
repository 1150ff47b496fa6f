// Stand-in for the video-analytics library's IMA ads adapter, which the player view model uses; the
// library is not served by any registry. It holds the ads loader it watches.
package f1

import com.google.ads.interactivemedia.v3.api.AdsLoader

class ImaAdsAdapter(val adsLoader: AdsLoader?)
