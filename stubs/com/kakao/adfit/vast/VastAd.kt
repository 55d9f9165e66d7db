// Stand-in for the Kakao AdFit SDK (not served by any registry): a VAST video ad document.
package com.kakao.adfit.vast

class VastAd(val content: String)
