/*
 * Read and write external storage permissions, checked and requested as one set.
 */
package com.meltavan.xdteacher.utils.power;

import android.Manifest;

/*
 * 需要获取的权限：安装包存在外部存储
 * */
public class Management {
	public static final String[] PERMISSIONS = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
}
