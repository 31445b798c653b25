package sdk;

/** The SDK's identity as the tenant configured it (see app.tenant.config.SdkConfig). */
public final class SdkParams {
    private static String applicationId;
    private static String tenantCode;
    private static String productId;
    private static String channel;
    private static String country;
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

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        SdkParams.country = country;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        SdkParams.deviceId = deviceId;
    }

    /** The user's token (a tourist's too); the HTTP client sends it as the header "token". */
    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SdkParams.token = token;
    }

    public static String getUserToken() {
        return token;
    }
}
