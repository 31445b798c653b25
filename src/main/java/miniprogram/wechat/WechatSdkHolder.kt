/*
 * Makes wxapi.WechatSdkHolder usable under this package; both names are one type.
 */
package miniprogram.wechat

typealias WechatSdkHolder = wxapi.WechatSdkHolder
