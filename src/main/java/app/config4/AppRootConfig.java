/*
 * Holds Hilt's aggregated-root record: an empty class whose annotation tells Hilt processing which
 * application class carries HiltAndroidApp and where it originated.
 */
package app.config4;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
        rootAnnotation = HiltAndroidApp.class,
        root = "com.elvivan.centerservice.app",
        rootPackage = "com.elvivan.centerservice",
        rootSimpleNames = "app",
        originatingRoot = "com.elvivan.centerservice.app",
        originatingRootPackage = "com.elvivan.centerservice",
        originatingRootSimpleNames = "app"
)
public class AppRootConfig {
}
