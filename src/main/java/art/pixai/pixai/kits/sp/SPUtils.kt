package art.pixai.pixai.kits.sp

import android.content.Context
import android.content.SharedPreferences
import art.pixai.pixai.const_.SP_NAME

/**
 * Holds the app's SharedPreferences (the file [SP_NAME]); [init] must run at application start,
 * before GlobalValues is read.
 */
object SPUtils {
    var sp: SharedPreferences? = null

    fun init(context: Context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }
}
