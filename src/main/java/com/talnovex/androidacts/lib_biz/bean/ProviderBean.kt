package com.talnovex.androidacts.lib_biz.bean

/**
 * What an IPlatformService is asked to make a fragment for. No implementation reads a field of
 * it, so it names none.
 */
class ProviderBean
