/*
 * One static method writes the given adapter into VIPCenterActivity's
 * mMemberPackageHorizontalAdapter field, and a null adapter is stored as given.
 */
package vip;

import com.elvivan.lib_vip.activity.VIPCenterActivity;
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the goods adapter that VIPCenterActivity declares with @Inject.
 */
@DaggerGenerated
public final class VIPCenterActivityMembersInjector {
    /**
     * Never instantiated; only the static method is used.
     */
    private VIPCenterActivityMembersInjector() {
    }

    /**
     * The annotation names the activity field that this method fills.
     */
    @InjectedFieldSignature("com.elvivan.lib_vip.activity.VIPCenterActivity.mMemberPackageHorizontalAdapter")
    public static void injectAdapter(VIPCenterActivity instance, MemberPackageHorizontalAdapter mMemberPackageHorizontalAdapter) {
        instance.mMemberPackageHorizontalAdapter = mMemberPackageHorizontalAdapter;
    }
}
