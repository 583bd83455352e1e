package fruit.Fruit.King;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
