package server;

/**
 * For the tests: the payment service reports an order paid. Nothing in the app or the server
 * stand-in can do this; only a test calls it.
 */
public final class TestPayment {

    private TestPayment() {
    }

    public static void markPaid(String orderId) {
        VipCommands.markPaid(Data.byId("vipOrders", orderId));
    }
}
