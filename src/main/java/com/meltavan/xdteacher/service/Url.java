/*
 * Static endpoint strings. teacher is built once when the class loads, so later changes to service
 * do not alter it.
 */
package com.meltavan.xdteacher.service;

/*
 * url
 * */
public class Url {
	public static String  service = "https://teaching-service.example/",
			projectUrl = "webapp-teacher/",
			updata = "edu-service/util/update?platform=Android-teacher",
			teacher = service + projectUrl + "login.html";
}
