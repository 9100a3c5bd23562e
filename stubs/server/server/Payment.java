// Stands in for the payment service the exhibition's server asks: no payment is ever made here.
package server;

/**
 * Every order is unpaid.
 */
public final class Payment {

    public static final String UNPAID = "UNPAID";

    private Payment() {
    }

    public static String status(String orderNo) {
        ServerLog.log("payment status of order " + orderNo + ": " + UNPAID);
        return UNPAID;
    }
}
