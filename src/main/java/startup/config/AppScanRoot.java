package startup.config;

import scan.ScanRoots;

/**
 * Holds a single package root; further roots go in this same array.
 */
@ScanRoots(roots = {
        "com.elvivan.centerservice.app",
})
public final class AppScanRoot {
}
