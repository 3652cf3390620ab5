/*
 * Holds SDK version checks that lint accepts as guards for newer API calls.
 */
package art.pixai.pixai.kits

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object OsUtils {
    /** Android 12 (API 31) or newer. */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    fun atLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
