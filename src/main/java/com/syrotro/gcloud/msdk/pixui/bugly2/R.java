package com.syrotro.gcloud.msdk.pixui.bugly2;

/**
 *  资源文件，请勿修改
 */
public final class R {
	private R() {
	}
}
