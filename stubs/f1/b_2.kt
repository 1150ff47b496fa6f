// Stand-in for the video-analytics library's IMA ads adapter, under the minified name the player view
// model uses (f1.b_2); the library is not served by any registry. It holds the ads loader it watches.
package f1

import com.google.ads.interactivemedia.v3.api.AdsLoader

class b_2(val adsLoader: AdsLoader?)
