package se.talrolor.garraro;

public final class BuildConfig {
  public static final int VERSION_CODE = 31604395;
}
