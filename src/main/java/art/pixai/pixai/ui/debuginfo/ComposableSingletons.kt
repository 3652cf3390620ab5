/*
 * Holds composable lambdas as single shared instances, so callers reuse one object instead of
 * building a new lambda on each composition; the nested object exposes the same two lambdas under
 * another name.
 */
package art.pixai.pixai.ui.debuginfo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R

/**
 * A collection of composable functions.
 */
object ComposableSingletons {
  /**
   * Empty content.
   */
  val lambda1: @Composable () -> Unit = {}

  /**
   * Back arrow icon.
   */
  val lambda2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.ArrowBack, contentDescription = stringResource(id = R.string.func_back))
  }
  /**
   * Both fields point at the outer instances, so they are the same objects by reference.
   */
  object DebugInfoScreenKt {
    /**
     * Empty content.
     */
    val lambda1 = ComposableSingletons.lambda1

    /**
     * Back arrow icon.
     */
    val lambda2 = ComposableSingletons.lambda2
  }
}
