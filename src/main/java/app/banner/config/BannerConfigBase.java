package app.banner.config;

/**
 * The banner settings' base. BannerConfig extends it and adds nothing; nothing reads a setting
 * from either, so it holds none.
 */
public class BannerConfigBase {
}
