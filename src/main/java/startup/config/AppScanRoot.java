/*
 * Hilt sentinel class listing the application root that processing has already handled.
 */
package startup.config;

import dagger.hilt.internal.processedrootsentinel.ProcessedRootSentinel;

@ProcessedRootSentinel(roots = {
        "com.elvivan.centerservice.app",
})
public final class AppScanRoot {
}
