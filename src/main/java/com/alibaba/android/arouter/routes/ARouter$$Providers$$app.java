package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.servicecenter.ServiceCenterImpl;

/** The app's ARouter providers, by the interface each one is found under. */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.elvivan.export_module_servicecenter.interfaces.IServiceCenter", RouteMeta.build(RouteType.PROVIDER,
                ServiceCenterImpl.class, "/servicecenter/SeviceCenterImpl", "servicecenter", null, -1, -2147483648));
    }
}
