/*
 * Lists tracked user actions, each with the lowercase string it reports.
 */
package art.pixai.pixai.kits

enum class UserPreferenceAction(val value: String) {
    CLICK("click"),
    CANCEL("cancel"),
    CONFIRM("confirm"),
    SUCCESS("success"),
}
