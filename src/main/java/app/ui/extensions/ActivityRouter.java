package app.ui.extensions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page by its ARouter path: an activity is started, a fragment is made (with the bundle
 * as its arguments) and returned. {@code from} is the Context, Activity, Fragment or View that
 * opens it; with {@code finish}, the activity it stands in is finished after the page opens. A
 * path that no page declares is lost as ARouter loses it: nothing opens and null is returned.
 */
public final class ActivityRouter {
    private ActivityRouter() {
    }

    public static Fragment open(Object from, String path) {
        return open(from, path, null, false);
    }

    public static Fragment open(Object from, String path, Bundle bundle) {
        return open(from, path, bundle, false);
    }

    public static Fragment open(Object from, String path, Bundle bundle, boolean finish) {
        Context context = NavigationKt.contextOf(from);
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        Object page = postcard.navigation(context);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
        if (!(page instanceof Fragment)) {
            return null;
        }
        // ARouter 1.5.2 hands arguments only to the support library's fragments.
        Fragment fragment = (Fragment) page;
        if (fragment.getArguments() == null) {
            fragment.setArguments(postcard.getExtras());
        }
        return fragment;
    }

    public static Fragment getFragment(Object from, String path, Bundle args) {
        return open(from, path, args, false);
    }
}
