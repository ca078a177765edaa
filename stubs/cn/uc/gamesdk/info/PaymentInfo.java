// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): what a payment asks for.
package cn.uc.gamesdk.info;

public class PaymentInfo {
	String mRoleId;
	String mCustomInfo;
	int mServerId;
	float mAmount;
	boolean mAllowContinuousPay;

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public void setCustomInfo(String customInfo) {
		mCustomInfo = customInfo;
	}

	public void setServerId(int serverId) {
		mServerId = serverId;
	}

	public void setAmount(float amount) {
		mAmount = amount;
	}

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		mAllowContinuousPay = allowContinuousPay;
	}

	@Override
	public String toString() {
		return "roleId=" + mRoleId + " customInfo=" + mCustomInfo + " amount=" + mAmount;
	}
}
