/*
 * Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the
 * members that the app calls. It answers unpaid.
 */
package cn.gundam.sdk.shell.open;

/**
 * An order that pay placed. Nothing here marks an order paid.
 */
public class OrderInfo {
    private final String orderId;
    private final String cpOrderId;
    private final String accountId;
    private final String amount;
    private final String callbackInfo;
    private final String sign;
    private final String signType;

    public OrderInfo(String orderId, String cpOrderId, String accountId, String amount, String callbackInfo, String sign, String signType) {
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
        this.accountId = accountId;
        this.amount = amount;
        this.callbackInfo = callbackInfo;
        this.sign = sign;
        this.signType = signType;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + " cpOrderId=" + cpOrderId + " accountId=" + accountId + " amount=" + amount
                + " callbackInfo=" + callbackInfo + " sign=" + sign + " signType=" + signType + " paid=false";
    }
}
