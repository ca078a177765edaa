// Stand-in for Umeng's social share service (not rebuilt): the kind of service asked for.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
