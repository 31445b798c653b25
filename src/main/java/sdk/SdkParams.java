package sdk;

/** The SDK's identity as the tenant configured it (see app.tenant.config.SdkConfig). */
public final class SdkParams {
    private static String applicationId;
    private static String tenantCode;
    private static String productId;
    private static String channel;
    private static String country;
    /** The device id and the token the server issued; kept across starts in this MMKV file. */
    private static final String STORE = "CS_SdkParams";
    private static String deviceId;
    private static String token;

    private SdkParams() {
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationId(String applicationId) {
        SdkParams.applicationId = applicationId;
    }

    public static String getTenantCode() {
        return tenantCode;
    }

    public static void setTenantCode(String tenantCode) {
        SdkParams.tenantCode = tenantCode;
    }

    public static String getProductId() {
        return productId;
    }

    public static void setProductId(String productId) {
        SdkParams.productId = productId;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        SdkParams.channel = channel;
    }

    /** The device's brand as it names itself (Build.BRAND), read when asked: a field would load Build with SdkParams. */
    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        SdkParams.country = country;
    }

    /** "" until the server has issued one. */
    public static String getDeviceId() {
        return load("deviceId", deviceId);
    }

    public static void setDeviceId(String deviceId) {
        SdkParams.deviceId = deviceId == null ? "" : deviceId;
        save("deviceId", SdkParams.deviceId);
    }

    /** The user's token (a tourist's too); the HTTP client sends it as the header "token". */
    public static String getToken() {
        return load("token", token);
    }

    public static void setToken(String token) {
        SdkParams.token = token == null ? "" : token;
        save("token", SdkParams.token);
    }

    /** The HTTP user agent of this device. */
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** The secret the SMS request's sign starts with. */
    public static String appSecret() {
        return "YOUR_APP_SECRET";
    }

    // Without an initialised MMKV (a plain JVM test) the values live in memory only.
    private static String load(String key, String inMemory) {
        try {
            return com.tencent.mmkv.MMKV.mmkvWithID(STORE, com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE).decodeString(key, "");
        } catch (IllegalStateException e) {
            return inMemory == null ? "" : inMemory;
        }
    }

    private static void save(String key, String value) {
        try {
            com.tencent.mmkv.MMKV.mmkvWithID(STORE, com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE).encode(key, value);
        } catch (IllegalStateException ignored) {
        }
    }
}
