/*
 * Forwards content-change notifications to IdentifierHelper, passing along the type and key fixed
 * at construction so the helper can tell which observed identifier changed.
 */
package app.deviceid;

import android.database.ContentObserver;

/**
 * ContentObserver监听，内容变化时把类型和键回调给 IdentifierHelper。
 */
public class IdentifierObserver extends ContentObserver {

    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public IdentifierHelper helper;
    public int observerType;
    public String key;

    public IdentifierObserver(IdentifierHelper helper,int observerType,String key) {
        // A null Handler means onChange runs directly on the thread that delivers the
        // notification.
        super(null);
        this.helper = helper;
        this.observerType = observerType;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (helper != null) {
            helper.onDataChanged(observerType, key);
        }
    }
}
