package velsaren.browser.redtube;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "velsaren.browser.redtube";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "productionApi21";
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "1.5.2";
    public static final String FLAVOR_environment = "production";
    public static final String FLAVOR_minApi = "api21";
}
