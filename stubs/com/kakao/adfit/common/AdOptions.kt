// Stand-in for the Kakao AdFit SDK (not served by any registry): the options an ad is requested with.
package com.kakao.adfit.common

class AdOptions
