/*
 * Holds two static int request codes, 1001 and 1002.
 */
package com.belmelio.leque.config;

public class RequestCodes {
	
	public static int requestCodeFirst  = 1001;
	public static int requestCodeSecond = 1002;
	
}
