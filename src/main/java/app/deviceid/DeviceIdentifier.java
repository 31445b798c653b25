package app.deviceid;

import android.content.Context;

/**
 * Holds no state; every method fetches the helper and delegates one call to it.
 */
public class DeviceIdentifier {
    /**
     * 获取开放匿名标识符OAID。
     * @param context 上下文
     * @return OAID
     */
    public static String getOaid(Context context) {
        // The helper is looked up on every call; this class keeps no reference to it.
        IdentifierHelper helper = IdentifierHelper.getInstance(context);
        return helper.getOaid();
    }

    /**
     * 手机是否支持OAID。
     * @param context 上下文
     * @return true 支持, false 不支持
     */
    public static boolean isSupported(Context context) {
        IdentifierHelper helper = IdentifierHelper.getInstance(context);
        return helper.isSupported();
    }

    /**
     * 获取应用数据存储标识符VAID。
     * @param context 上下文
     * @return VAID
     */
    public static String getVaid(Context context) {
        IdentifierHelper helper = IdentifierHelper.getInstance(context);
        return helper.getVaid();
    }

    /**
     * 应用软件标识符AAID。
     * @param context 上下文
     * @param appId 应用APP ID
     * @return AAID
     */
    public static String getAppIdentifier(Context context, String appId) {
        // appId goes to the helper unchanged; this method adds no checks of its own.
        IdentifierHelper helper = IdentifierHelper.getInstance(context);
        return helper.getAaid(appId);
    }

    /**
     * 按给定类型获取标识符。
     * @param context 上下文
     * @param idType 标识符类型
     * @return 标识符
     */
    public static String getSecondaryIdentifier(Context context, String idType) {
        // idType is passed through unchanged; which types give a value is decided by the helper.
        IdentifierHelper helper = IdentifierHelper.getInstance(context);
        return helper.getSecondaryIdentifier(idType);
    }
}
