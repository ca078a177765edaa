// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): the features a game turns on.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean mPay;
	private final boolean mUpgrade;

	public FeatureSwitch(boolean pay, boolean upgrade) {
		mPay = pay;
		mUpgrade = upgrade;
	}
}
