// Stand-in for the Umeng social SDK's SHARE_MEDIA: the share and sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SMS, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, TENCENT, SINA
}
