/* Stand-in for the payment SDK's native library "smsiap", which cannot be had here.
 * AndroidLauncher loads it with System.loadLibrary("smsiap"); it holds nothing. */
