package art.pixai.pixai.kits

/**
 * Provides the view type of an item that has only one type.
 */
interface SingleViewType {

    /**
     * One view type value shared by every item of this type.
     */
    val singleViewType: Int
}
