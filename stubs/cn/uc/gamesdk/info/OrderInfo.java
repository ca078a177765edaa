// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): a paid order.
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String mOrderId;
	private final float mOrderAmount;
	private final int mPayWay;

	public OrderInfo(String orderId, PaymentInfo payment, int payWay) {
		mOrderId = orderId;
		mOrderAmount = payment.mAmount;
		mPayWay = payWay;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public float getOrderAmount() {
		return mOrderAmount;
	}

	public int getPayWay() {
		return mPayWay;
	}
}
