// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): its log levels.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
