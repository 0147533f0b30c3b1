package config;

/**
 * Every address of the game server, built on one base address. The Java system property
 * api.base.url sets it (the stub server in stubs/ on this machine listens on localhost:8080).
 */
public final class ApiConfig {
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080");

    public static final String GAME_LIST_URL = BASE_URL + "/game/types";
    public static final String GAME_LIST_BY_TYPE_URL = BASE_URL + "/game/list";
    public static final String HOT_GAME_COUNT_URL = BASE_URL + "/game/hotCount";
    public static final String UPLOAD_URL = BASE_URL + "/upload";
    public static final String SUPPORT_URL = BASE_URL + "/support";
}
