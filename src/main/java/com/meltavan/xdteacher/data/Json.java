/*
 * Gson fills this from the update check reply: each entry has versionNo, forcible and the package
 * url.
 */
package com.meltavan.xdteacher.data;

import java.util.List;

/*
 * 检查更新的返回值
 * */
public class Json {
	public List<Data> data;
	public static class Data {
		public float versionNo;/*最新版本号*/
		public boolean forcible;/*是否强制更新*/
		private String url;/*安装包地址*/
		public String getUrl() {
			return url;
		}
	}
}
