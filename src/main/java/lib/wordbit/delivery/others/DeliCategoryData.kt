package lib.wordbit.delivery.others

/** A category delivered by DeliveryOthersActivity and the uiType of the screen that shows it. */
data class DeliCategoryData(val categoryCode: Int, val uiType: Int)
