/*
 * Holiday membership event with an optional tracking name; fromXmas2023 returns Xmas2023 only for
 * true, and None for false or null.
 */
package art.pixai.pixai.kits

enum class MembershipHolidayEvent(val trackName: String? = null) {
    None(),
    Xmas2023("xmas-2023");

    companion object {
        fun fromXmas2023(isAvailable: Boolean?) =
            if (isAvailable == true)
                Xmas2023
            else
                None
    }
}
