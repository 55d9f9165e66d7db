// Stand-in for the Kakao AdFit SDK (not served by any registry): a failed download.
package com.kakao.adfit.common.volley

open class VolleyError(cause: Throwable?) : Exception(cause)
