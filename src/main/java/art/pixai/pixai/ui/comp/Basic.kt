/*
 * Shared Compose building blocks: labelled text displays, switch rows, an outlined text field with
 * a minimum height in lines, a load-failure screen and a gradient avatar with initials. Most of
 * these composables hold no state of their own and send changes to caller lambdas or to a
 * MutableState the caller owns. The minimum-lines field works in two passes: first an invisible
 * field is composed to learn a height, then the visible field is shown at that height. The avatar
 * takes its gradient from a hash of the item id and its letters from the name, so the colour and
 * the initials come from separate inputs.
 */
package art.pixai.pixai.ui.comp

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.kits.copyFullLog
import art.pixai.pixai.kits.copyLog
import art.pixai.pixai.library.compose.R
import java.util.Locale
import kotlin.math.abs

/**
 * Emits the label, spacer and value box as siblings with no wrapping layout, so the caller's
 * Column or Row decides how they are arranged. The value box handles taps and long presses through
 * the two optional callbacks.
 */
@Composable
fun TextDisplayWithLabel(label: String, value: String, contentTap: (() -> Unit)? = null, contentLongPress: (() -> Unit)? = null) {
    Text(
        text = label,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Because of rememberUpdatedState, new lambdas passed on recomposition reach the gesture
    // detector without restarting pointerInput.
    val currentTap = rememberUpdatedState(contentTap)
    val currentLongPress = rememberUpdatedState(contentLongPress)

    Box(modifier = Modifier
        .fillMaxWidth()
        .background(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f), shape = RoundedCornerShape(16.dp))
        .padding(16.dp)
        .pointerInput(Unit) {
            // Keyed on Unit, so the detector keeps running across recompositions and reads the
            // latest callbacks. A null callback makes that gesture a no-op.
            detectTapGestures(
                onLongPress = { currentLongPress.value?.invoke() },
                onTap = { currentTap.value?.invoke() }
            )
        }) {
        Text(
            text = value,
            fontSize = 14.sp,
            fontWeight = FontWeight.Light
        )
    }
}

/**
 * Renders label and value on one line, adding ": " after the label; for example, label "Size" and
 * value "3" show as "Size: 3".
 */
@Composable
fun KeyValueText(label: String, value: String) {
    Row(modifier = Modifier) {
        Text(
            text = "$label: ",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * This overload writes the new checked value straight into the caller's MutableState, so the
 * switch updates with no callback.
 */
@Composable
fun SwitchText(modifier: Modifier = Modifier,
               valueState: MutableState<Boolean>,
               label: String) {
    Row(modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            modifier = Modifier.weight(1F),
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        // widthIn sets only a 24dp minimum gap between the label and the switch.
        Spacer(modifier = Modifier.widthIn(24.dp))

        Switch(checked = valueState.value, onCheckedChange = { valueState.value = it })
    }
}

/**
 * This overload is fully hoisted: the switch shows value and only reports changes through
 * updateValue, so it stays unchanged until the caller passes a new value.
 */
@Composable
fun SwitchText(modifier: Modifier = Modifier,
               label: String, value: Boolean, updateValue: (Boolean) -> Unit) {
    Row(modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            modifier = Modifier.weight(1F),
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        Spacer(modifier = Modifier.widthIn(24.dp))

        Switch(checked = value, onCheckedChange = { updateValue(it) })
    }
}

/**
 * Reproduces OutlinedTextField's parameters and adds a required minLines, kept by fixing the
 * visible field's height rather than passing minLines to it.
 */
@Composable
fun MinLinesOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    minLines: Int,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
    // Holds the measured pixel height. It is never reset to null, so after a re-measure the old
    // height stays in effect until the new one arrives.
    var calculateHeightState = remember{mutableStateOf<Int?>(null)}
    // Keyed on modifier and textStyle: passing a different modifier or text style creates a fresh
    // true state, which brings back the hidden measuring field for another pass.
    val shouldCalculateHeight = remember(modifier, textStyle){ mutableStateOf(true) }
    // Null until the first measurement, and while it is null only the invisible measuring field is
    // composed.
    val valueTextHigh: Dp? =
        with(LocalDensity.current) { calculateHeightState.value?.toDp() }
    // Intrinsic minimum sizing keeps the box from stretching to the fillMaxSize of the measuring
    // field.
    Box(modifier = modifier
        .height(IntrinsicSize.Min)
        .width(IntrinsicSize.Min)){

        // The measuring field gets the current text plus minLines - 1 line breaks. For example, "ab"
        // with minLines 3 becomes "ab\n\n", which is three lines tall.
        if(shouldCalculateHeight.value) {
            // 渲染一个隐藏的 OutlinedTextField 用于计算高度
            OutlinedTextField(
                value = value + ("\n".repeat((minLines - 1).coerceAtLeast(0))),
                onValueChange,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0f)
                    .onSizeChanged {
                        // Clearing the flag removes the measuring field on the next recomposition,
                        // so it reports its size once per measuring pass.
                        shouldCalculateHeight.value = false
                        println("onSizeChanged " + it)
                        // Stored in pixels and converted to Dp with the current density when read
                        // above.
                        calculateHeightState.value = it.height
                    },
                enabled,
                readOnly,
                textStyle,
                label,
                placeholder,
                leadingIcon,
                trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                shape = shape,
                colors = colors,
            )
        }
        // The visible field gets the real text and the measured height. Its interactionSource is
        // shared with the measuring field, so focus and press states are reported to the same
        // source.
        if(valueTextHigh != null) {
            OutlinedTextField(
                value = value,
                onValueChange,
                modifier = Modifier.fillMaxWidth().height(valueTextHigh),
                enabled,
                readOnly,
                textStyle,
                label,
                placeholder,
                leadingIcon,
                trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                shape = shape,
                colors = colors,
            )
        }
    }
}

/**
 * Full-screen error view with an optional back button and three actions: reload, and two ways of
 * copying the error. The error may be null and is passed on unchecked.
 */
@Composable
fun LoadFailedView(needBackBtn: Boolean = false,error: Throwable?, retry:()->Unit = {} ) {

    // Null when no back-dispatcher owner is provided, and then the back button does nothing when
    // tapped.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        if(needBackBtn) {
            IconButton(
                onClick = { backDispatcher?.onBackPressed() },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp)
            ) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_baseline_cloud_off_24),
                contentDescription = null,
                modifier = Modifier.size(150.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Reload only calls retry; the default is an empty lambda, so the button does nothing
            // unless the caller supplies one.
            TextButton(
                onClick = { retry() },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = "Reload",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary
                    ))
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Passes the possibly null error and the current Context to the copyLog extension.
            TextButton(
                onClick = { error.copyLog(context) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = "Copy Error",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Same as the button above, except that it calls copyFullLog.
            TextButton(
                onClick = { error.copyFullLog(context) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = "Copy Full Error",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary
                    )
                )
            }
        }
    }
}

/**
 * Builds avatar initials. Names shorter than three characters are uppercased whole ("ab" gives
 * "AB"). A name without "-" gives its first letter ("john" gives "J"). A hyphenated name gives the
 * first letters of its first two parts ("foo-bar-baz" gives "FB"). An empty part adds nothing:
 * "-bar" gives "B", and "ab-" gives "A".
 */
private fun formatNameForAvatar(name: String): String {
    if(name.length < 3) {
        return name.uppercase(Locale.ROOT)
    }
    // Names of the form "prefix-suffix" use the first letters of the first two parts
    val split = name.split("-")
    if(split.size < 2) {
        return name.first().toString().uppercase(Locale.ROOT)
    }
    // Safe because split returned at least two parts; any parts beyond the second are ignored.
    val take = split.slice(0..1)
    // Empty parts map to "" and others to a Char, so the list holds mixed types, and joinToString
    // turns each element into text.
    val map = take.map { if(it.isEmpty()) "" else it.first() }
    return map.joinToString("").uppercase(Locale.ROOT)
}
/**
 * Hashes the id to a non-negative Int used to pick an avatar colour. For example, "ab" gives 97,
 * then 31 * 97 + 98 = 3105.
 */
internal fun hashId(id: String): Int {
    var hash = 0
    for (i in id.indices) {
        // 31 * hash + code point, wrapped to 32 bits
        val char = id.codePointAt(i)
        hash = ((hash shl 5) - hash + char) or 0
    }
    // abs of Int.MIN_VALUE stays negative; the caller's mod still gives a valid index.
    return abs(hash)
}
/**
 * Ten two-colour gradient pairs, picked by index through elementAt. setOf keeps insertion order,
 * so a given id always maps to the same pair while this list and its order stay the same. Because
 * it is a var, reassigning it changes which pair each id gets.
 */
var avatarBgColors = setOf(
    listOf(Color(0xFFFECACA),Color(0xFFF87171)),
    listOf(Color(0xFF4ADE80),Color(0xFF60A5FA)),
    listOf(Color(0xFFEAB308),Color(0xFF991B1B)),
    listOf(Color(0xFFFEF9C3),Color(0xFFFEF08A)),
    listOf(Color(0xFFFCE7F3),Color(0xFFC4B5FD)),
    listOf(Color(0xFFEAB308),Color(0xFFFECACA)),
    listOf(Color(0xFFFEF08A),Color(0xFFBBF7D0)),
    listOf(Color(0xFFF9A8D4),Color(0xFFEF4444)),
    listOf(Color(0xFFDBEAFE),Color(0xFFFEF9C3)),
    listOf(Color(0xFFE0E7FF),Color(0xFFDBEAFE)),
)
/**
 * The same ten pairs in the same order, as Android ARGB ints parsed once on initialisation, for
 * code that needs platform colours and not Compose Color.
 */
var avatarBgColorsNative = setOf(
    intArrayOf(/*#FFFECACA*/android.graphics.Color.parseColor("#FFFECACA"),/*#FFF87171*/android.graphics.Color.parseColor("#FFF87171")),
    intArrayOf(/*#FF4ADE80*/android.graphics.Color.parseColor("#FF4ADE80"),/*#FF60A5FA*/android.graphics.Color.parseColor("#FF60A5FA")),
    intArrayOf(/*#FFEAB308*/android.graphics.Color.parseColor("#FFEAB308"),/*#FF991B1B*/android.graphics.Color.parseColor("#FF991B1B")),
    intArrayOf(/*#FFFEF9C3*/android.graphics.Color.parseColor("#FFFEF9C3"),/*#FFFEF08A*/android.graphics.Color.parseColor("#FFFEF08A")),
    intArrayOf(/*#FFFCE7F3*/android.graphics.Color.parseColor("#FFFCE7F3"),/*#FFC4B5FD*/android.graphics.Color.parseColor("#FFC4B5FD")),
    intArrayOf(/*#FFEAB308*/android.graphics.Color.parseColor("#FFEAB308"),/*#FFFECACA*/android.graphics.Color.parseColor("#FFFECACA")),
    intArrayOf(/*#FFFEF08A*/android.graphics.Color.parseColor("#FFFEF08A"),/*#FFBBF7D0*/android.graphics.Color.parseColor("#FFBBF7D0")),
    intArrayOf(/*#FFF9A8D4*/android.graphics.Color.parseColor("#FFF9A8D4"),/*#FFEF4444*/android.graphics.Color.parseColor("#FFEF4444")),
    intArrayOf(/*#FFDBEAFE*/android.graphics.Color.parseColor("#FFDBEAFE"),/*#FFFEF9C3*/android.graphics.Color.parseColor("#FFFEF9C3")),
    intArrayOf(/*#FFE0E7FF*/android.graphics.Color.parseColor("#FFE0E7FF"),/*#FFDBEAFE*/android.graphics.Color.parseColor("#FFDBEAFE")),
)

/**
 * Draws a gradient circle with white initials behind them. The colour comes from itemId and the
 * letters from name, so an item keeps its colour even if its name changes.
 */
@Composable
fun AvatarPlaceholder(modifier: Modifier = Modifier, name: String?,itemId: String?, fontSize: TextUnit = 32.sp,) {
    // With a blank or null name or a null id, only the text "Un" is shown, and modifier and
    // fontSize are ignored.
    if (name.isNullOrBlank() || itemId == null){
        Text("Un")
        return
    }
    // mod, unlike %, always returns a value from 0 to size - 1 for a positive size, even for a
    // negative hash; "ab" hashes to 3105, so it gets index 5, the sixth pair.
    val i = hashId(itemId).mod(avatarBgColors.size)
    val brush = Brush.horizontalGradient(avatarBgColors.elementAt(i))

    // drawCircle with default arguments fills a circle centred in the box, with a radius of half
    // its smaller side, so a non-square modifier still gives a circle.
    Box(modifier = modifier.drawBehind {
        drawCircle(brush = brush)
    }) {
        Text(text = formatNameForAvatar(name), modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
        )
    }
}
