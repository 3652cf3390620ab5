/*
 * Lists tracking scenes, each with the lowercase string it reports.
 */
package art.pixai.pixai.kits

enum class UserPreferenceScene(val value: String) {
    GEN("gen"),
    PROFILE("profile"),
    TASK("task"),
}
