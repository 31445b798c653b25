package app.config4;

import aggregation.Root;
import entrypoint.RootMarker;

/**
 * The root and originating-root fields all name the same class and package.
 */
@Root(
        rootAnnotation = RootMarker.class,
        root = "com.elvivan.centerservice.app",
        rootPackage = "com.elvivan.centerservice",
        rootSimpleNames = "app",
        originatingRoot = "com.elvivan.centerservice.app",
        originatingRootPackage = "com.elvivan.centerservice",
        originatingRootSimpleNames = "app"
)
public class AppRootConfig {
}
