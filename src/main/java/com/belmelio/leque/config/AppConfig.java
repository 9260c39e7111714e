/*
 * Holds app-wide settings as mutable statics: two boolean flags, key strings for the origin type
 * and activity index, three image URLs, the platform name, the page size and the server base URL.
 */
package com.belmelio.leque.config;

public class AppConfig {
	public static Boolean enabledFlag = true;
	public static Boolean disabledFlag = false;

	public static String fromTypeKey = "FROM_TYPE";
	public static String fromActivityIndexKey = "FROM_ACTIVITY_INDEX";
	
	public static String imageUrlFirst  = "http://images.example/group1/M01/15/3B/wKgCP1jTQ2SETCRIAAAAAAAAAAA893.jpg";
	public static String imageUrlSecond = "http://images.example/group1/M01/12/55/wKgAKliVmvKEHkZYAAAAAAAAAAA041.jpg";
	public static String imageUrlThird  = "http://images.example/group1/M01/15/3B/wKgCP1jTQ6iEcnPeAAAAAAAAAAA146.jpg";

	//平台
	public static String platform  = "ANDROID";
	/**
	 * Number of items per page, 18.
	 */
	public static int    pageSize  = 18;

	//服务器地址: 本机的桩服务器, 测试会改写
	public static String serverUrl = "http://127.0.0.1:8080/";

	//微信开放平台 AppID
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	
}
