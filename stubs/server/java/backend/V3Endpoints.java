package backend;

/**
 * Backend stand-in (tests and Start only): the v3 app's endpoints (com.torravik.movie.yod_v3), under
 * /v3/ (ApiUrls.BASE_URL + "X.do").
 */
final class V3Endpoints {

    static final String AREA = "v3";

    private V3Endpoints() {
    }

    static void register(Backend b) {
    }
}
