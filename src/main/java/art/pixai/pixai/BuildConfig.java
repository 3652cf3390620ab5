package art.pixai.pixai;

/**
 * The build constants the Android build would generate for the app module; the Maven build has no
 * such step, so they are written here. A version name with '-' marks a pre-release build; this is
 * a release build, so DEBUG is false.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.0.0";
}
