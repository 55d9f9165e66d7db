package lib.page.core.events

import lib.page.core.connection.AdData

/** A new ad list came from the ad CMS. */
class AdRefreshEvent(val adData: AdData)
