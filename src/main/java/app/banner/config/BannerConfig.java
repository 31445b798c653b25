/*
 * Declares a final class that adds no members to BannerConfigBase, which it extends.
 */
package app.banner.config;

public final class BannerConfig extends BannerConfigBase {
}
