package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import app.servicecenter.ServiceCenterImpl;

/** Routes of the group "servicecenter". */
public class ARouter$$Group$$servicecenter implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/servicecenter/SeviceCenterImpl", RouteMeta.build(RouteType.PROVIDER,
                ServiceCenterImpl.class, "/servicecenter/SeviceCenterImpl", "servicecenter", null, -1, -2147483648));
    }
}
