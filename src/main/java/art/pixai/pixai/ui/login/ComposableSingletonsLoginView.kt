/*
 * Builds the login screen's reusable composable lambdas once, when the object is first used, so
 * every composition reuses the same instances. Each field passes the INSTANCE of a numbered
 * sibling class to composableLambdaInstance, with the number as the key and false as the tracked
 * flag. Fields typed Function3 with a RowScope receiver are Row content. Function2 fields take
 * only the Composer and the changed-flags Int. Callers read them through the getters at the end.
 */
package art.pixai.pixai.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the login screen; each body lives in its numbered sibling class.
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$LoginViewKt` {
  /**
   * lambda_1 wraps sibling $1, and the returned lambda object is cast to the function type its
   * call sites expect, which is why unchecked casts are suppressed.
   */
  @JvmField
  public var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -262500505,
      false,
      `ComposableSingletons$LoginViewKt$1`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * From here field numbers and sibling suffixes differ: lambda_2 to lambda_9 use $4 to $11, and
   * lambda_10 and lambda_11 use $2 and $3, so match a field to its body by the INSTANCE it names.
   */
  @JvmField
  public var lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -848574629,
      false,
      `ComposableSingletons$LoginViewKt$4`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  public var lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -33491852,
      false,
      `ComposableSingletons$LoginViewKt$5`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  public var lambda_4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      560776522,
      false,
      `ComposableSingletons$LoginViewKt$6`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_5 has no RowScope receiver, so it fits a plain composable slot rather than Row content.
   */
  @JvmField
  public var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1610669373,
      false,
      `ComposableSingletons$LoginViewKt$7`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  @JvmField
  public var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -342900102,
      false,
      `ComposableSingletons$LoginViewKt$8`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  @JvmField
  public var lambda_7: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -106976630,
      false,
      `ComposableSingletons$LoginViewKt$9`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  public var lambda_8: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -948897541,
      false,
      `ComposableSingletons$LoginViewKt$10`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  public var lambda_9: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      2032239869,
      false,
      `ComposableSingletons$LoginViewKt$11`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_10 wraps $2, not $10, following the mapping noted at lambda_2.
   */
  @JvmField
  public var lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1448955778,
      false,
      `ComposableSingletons$LoginViewKt$2`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  @JvmField
  public var lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1908088,
      false,
      `ComposableSingletons$LoginViewKt$3`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * Each getter returns the field's current value, so a reassignment of the public var is seen by
   * later calls, while instances already handed out stay as they were.
   */
  public fun `getLambda_1$library_compose_release`(): Function2<Composer, Int, Unit> = lambda_1

  public fun `getLambda_10$library_compose_release`(): Function2<Composer, Int, Unit> = lambda_10

  public fun `getLambda_11$library_compose_release`(): Function2<Composer, Int, Unit> = lambda_11

  public fun `getLambda_2$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_2

  public fun `getLambda_3$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_3

  public fun `getLambda_4$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_4

  public fun `getLambda_5$library_compose_release`(): Function2<Composer, Int, Unit> = lambda_5

  public fun `getLambda_6$library_compose_release`(): Function2<Composer, Int, Unit> = lambda_6

  public fun `getLambda_7$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_7

  public fun `getLambda_8$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_8

  public fun `getLambda_9$library_compose_release`(): Function3<RowScope, Composer, Int, Unit> = lambda_9
}
