/*
 * Builds five Compose UI pieces for the upload artwork screen: a bold title, a back arrow, two
 * close icons and a submit label. Each piece is wrapped by composableLambdaInstance and cast to a
 * plain function type so it can be passed straight into a composable slot. Pieces typed as
 * Function2 take no receiver. Pieces typed as Function3 run with a RowScope receiver, which is the
 * shape of content laid out inside a Row.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import art.pixai.pixai.library.compose.R

// Composable lambdas of the upload artwork screen, created once and shared
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$UploadArtworkKt` {
    /**
     * The Composer and Int arguments in the function type are what the Compose runtime passes to
     * every composable lambda.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1583131933, false) @Composable {
        Text(text = stringResource(R.string.upload_image), fontWeight = FontWeight.Bold)
    } as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(1935359676, false) @Composable {
        Icon(Icons.Outlined.ArrowBack, contentDescription = stringResource(R.string.func_back))
    } as Function2<Composer, Int, Unit>

    /**
     * The RowScope receiver lets this icon use Row-only modifiers when it is placed as content
     * inside a row.
     */
    internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1903422465, false, @Composable fun RowScope.() {
            // A null contentDescription makes accessibility services skip the icon, and the
            // onPrimary tint keeps it visible on a primary-colored surface.
            Icon(Icons.Rounded.Close, null, tint = MaterialTheme.colorScheme.onPrimary)
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda-4`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        289756949, false, @Composable fun RowScope.() {
            // The negative letter spacing tightens the submit label at its 16sp size.
            Text(stringResource(R.string.generation_submit), letterSpacing = (-.5f).sp, fontSize = 16.sp)
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This icon differs from lambda-3 only in its primary tint and in taking no RowScope receiver.
     */
    internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-598213184, false) @Composable {
        Icon(Icons.Rounded.Close, null, tint = MaterialTheme.colorScheme.primary)
    } as Function2<Composer, Int, Unit>
}
