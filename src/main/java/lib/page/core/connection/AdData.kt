package lib.page.core.connection

/**
 * The ad list of the ad CMS (or the bundled one): the ad keys in order (comma-separated) and, per
 * key, the keyset of its network.
 */
class AdData {
    var adList: String = ""
    var keysets: HashMap<String, KeysetModel> = HashMap()

    /**
     * One ad unit: its network type, level name, whether it is shown, and its unit keys. The
     * full-screen ad configs use the same keyset (FirebaseOpenAdConfig.KeysetModel).
     */
    open class KeysetModel {
        var type: String = ""
        var name: String = ""
        var isShow: Boolean = true
        var keySet: Map<String, String> = emptyMap()
    }
}
