// Stand-in for Umeng's social share service (not rebuilt): the platforms a share goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN_CIRCLE, WEIXIN, SINA, TENCENT
}
