package com.quasanor.quasanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.paytm.pgsdk.PaytmPGService;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.entities.Shopping.myOrders.Order;
import com.quasanor.quasanor.fragments.shopping.*;
import com.quasanor.quasanor.javaClasses.PhoneVerifiedClass;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.*;

@Config(shadows = CheckoutTest.PostingWebView.class)
public class CheckoutTest extends AppTestBase {

    /** Keeps what the app posts to a WebView, so the test can load the page as the WebView would. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    private ApiService api() {
        return RetrofitBuilder.createServiceWithAuth(ApiService.class, TokenManager.getInstance(prefs()));
    }

    /** In the seed, bill n (n < 18) is variation n; bill 1 sells at 390 less 39, bill 15 (stock 7) not on delivery. */
    private void addToCart(int stock, int bill, int quantity) throws Exception {
        api().AddToCart("" + stock, "" + bill, "" + bill, "" + quantity).execute();
    }

    private String addAddress() throws Exception {
        return api().CreateAddress("Asha", "1 MG Road", null, "9876543210", null, "560001", "Bengaluru", "Karnataka", "Home", 0)
                .execute().body().getResponseCode();
    }

    /** Places a pay-on-delivery order of the bag plus one of the bill, and returns its order id. */
    private String placeOrder(String address, int stock, int bill) throws Exception {
        api().sendOtp("9876543210").execute();
        api().verifyOtp("9876543210", server.accounts.lastOtp).execute();
        addToCart(stock, bill, 1);
        api().preCheckoutResponse(address, "Pay On Delivery", "Android").execute();
        return lastOrder().getOrderId();
    }

    private Order lastOrder() throws Exception {
        return api().fetchOrders(1).execute().body().getOrdersCollection().getData().get(0).getOrders().get(0);
    }

    private String lastStatus() throws Exception {
        Order order = lastOrder();
        return order.getOrderStatuses().get(order.getOrderStatuses().size() - 1).getStatus();
    }

    private void prepare(String pin, int... items) throws Exception {
        signIn();
        savePinCode(pin);
        for (int i = 0; i < items.length; i += 3) addToCart(items[i], items[i + 1], items[i + 2]);
    }

    /** From home: the shop tile, then the bag in the menu. */
    private MainActivity openCart() {
        MainActivity main = startMain();
        tap(main, R.id.bhola_shola_shopping_web_view);
        menu(main, R.id.ic_group);
        return main;
    }

    private MainActivity openPayment(int... items) throws Exception {
        prepare("560001", items);
        addAddress();
        return toPayment(openCart());
    }

    private MainActivity toPayment(MainActivity main) {
        tap(main, R.id.place_order_button);
        tap(main, R.id.proceed_to_payment_btn);
        return main;
    }

    private void menu(MainActivity main, int item) {
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(item));
        step();
    }

    private void back(Activity a) {
        a.onBackPressed();
        step();
    }

    private void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private void click(View view) {
        assertTrue(view.performClick());
        step();
    }

    /** Lets the calls finish and the frames (layout, menus) run. */
    private void step() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private View row(Activity a, int list, int position) {
        RecyclerView view = a.findViewById(list);
        view.scrollToPosition(position);
        step();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field).setText(text);
    }

    private static String error(View root, int id) {
        return ((TextInputLayout) root.findViewById(id)).getError().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        step();
        return activity;
    }

    /** The pin code comes from the saved one; state 16 is Karnataka. */
    private void fillAddress(MainActivity main, String name, String landmark, String mobile) {
        View form = front(main).getView();
        type(form, R.id.add_address_name, name);
        type(form, R.id.add_address_address, "12 Park Street");
        type(form, R.id.add_address_landmark, landmark);
        type(form, R.id.add_address_mobile, mobile);
        type(form, R.id.add_address_city, "Bengaluru");
        ((Spinner) form.findViewById(R.id.add_address_state)).setSelection(16);
        tap(main, R.id.address_save_button);
    }

    private void onAddress(MainActivity main, int row, int action) {
        tap(main, R.id.edit_address);
        assertTrue(front(main) instanceof EditAddressRecyclerViewFragment);
        click(row(main, R.id.edit_address_recycler_view, row).findViewById(action));
    }

    @Test
    public void proceedFromCart() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        tap(main, R.id.place_order_button);
        assertTrue(front(main) instanceof AddShoppingAddressFragment);

        addAddress();
        back(main);
        tap(main, R.id.place_order_button);
        assertTrue(front(main) instanceof ReviewOrderFragment);
        assertEquals("Asha", text(main, R.id.address_name));

        server.shop.setQuantity("1", 1);
        back(main);
        tap(main, R.id.place_order_button);
        assertEquals("Please Update your Cart", alert());
        assertTrue(front(main) instanceof AddToCartFragment);
    }

    @Test
    public void addressesAddSelectEditDelete() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        tap(main, R.id.place_order_button);
        fillAddress(main, "Asha", "Near Cubbon Park", "9876543210");
        assertEquals("Address Successfully Saved", toast());
        assertTrue(front(main) instanceof ReviewOrderFragment);
        assertEquals("Near Cubbon Park", text(main, R.id.review_landmark));
        assertTrue(shown(main, R.id.default_address));
        List<Map<String, Object>> saved = server.shop.addresses.get(user.id);
        assertEquals("Near Cubbon Park", saved.get(0).get("land_mark"));
        assertEquals("Karnataka", saved.get(0).get("state"));

        tap(main, R.id.edit_address);
        tap(main, R.id.add_new_address_text);
        fillAddress(main, "Ravi", "", "9123456780");
        assertEquals("Ravi", text(main, R.id.address_name));
        assertFalse(shown(main, R.id.default_address));
        assertEquals(2, saved.size());

        onAddress(main, 0, R.id.use_this_address);
        assertEquals("Asha", text(main, R.id.address_name));
        onAddress(main, 1, R.id.edit_shopping_address);
        type(front(main).getView(), R.id.edit_address_city, "Mysuru");
        tap(main, R.id.address_save_button);
        assertEquals("Ravi", text(main, R.id.address_name));
        assertEquals("Mysuru", text(main, R.id.review_city));
        assertEquals("Mysuru", saved.get(1).get("city"));

        onAddress(main, 1, R.id.remove_address);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Address Removed Successfully", toast());
        assertEquals(1, saved.size());
        assertEquals(1, count(main, R.id.edit_address_recycler_view));
    }

    @Test
    public void addressFormErrors() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        tap(main, R.id.place_order_button);
        View form = front(main).getView();
        tap(main, R.id.address_save_button);
        assertEquals("select state", ((TextView) ((Spinner) form.findViewById(R.id.add_address_state)).getSelectedView()).getError().toString());
        fillAddress(main, "", "", "98765");
        assertEquals("The name field is required.", error(form, R.id.add_address_name));
        assertEquals("The mobile must be 10 digits.", error(form, R.id.add_address_mobile));
        assertTrue(server.shop.addresses.get(user.id).isEmpty());

        fillAddress(main, "Asha", "", "9876543210");
        onAddress(main, 0, R.id.edit_shopping_address);
        form = front(main).getView();
        type(form, R.id.edit_address_pin_code, "5600");
        tap(main, R.id.address_save_button);
        assertEquals("The pin code must be 6 digits.", error(form, R.id.edit_address_pin_code));
        assertEquals(560001, server.shop.addresses.get(user.id).get(0).get("pin_code"));
    }

    @Test
    public void reviewOrderToPaymentChoice() throws Exception {
        prepare("560001", 1, 1, 2, 7, 15, 1);
        addAddress();
        MainActivity main = openCart();
        tap(main, R.id.place_order_button);
        assertEquals("Rs.3742", text(main, R.id.review_total_payable_bottom));
        assertEquals("FREE", text(main, R.id.review_delivery_charges));
        // The review rows reuse the cart's quantity spinner without the cart's listeners.
        Spinner quantity = row(main, R.id.review_order_cart_recycler_View, 0).findViewById(R.id.cart_quantity_spinner);
        quantity.getOnItemSelectedListener().onItemSelected(quantity, null, 2, 2);
        step();
        assertEquals("Rs.3742", text(main, R.id.review_total_payable_bottom));

        tap(main, R.id.proceed_to_payment_btn);
        assertTrue(front(main) instanceof PaymentFragment);
        assertFalse(shown(main, R.id.cash_on_delivery_payment));
        assertTrue(shown(main, R.id.pay_online));
        assertEquals("Pay Via Paytm", text(main, R.id.paytm_payment));
    }

    @Test
    public void paymentRules() throws Exception {
        server.shop.paymentGateways.get(0).put("enabled", false);
        prepare("110001", 3, 7, 2);
        addAddress();
        MainActivity main = toPayment(openCart());
        assertTrue(front(main) instanceof ReviewOrderFragment);
        assertEquals("Your pincode must be same as you provided when you start shopping i.e 110001", alert());
        savePinCode("560001");
        tap(main, R.id.proceed_to_payment_btn);
        assertFalse(shown(main, R.id.pay_online));
        assertEquals("Pay Online", text(main, R.id.paytm_payment));
        tap(main, R.id.cash_on_delivery_payment);
        assertEquals("Maximum order amount limit for pay on delivery is below - 5000", toast());

        server.tokens.clear();
        tap(main, R.id.paytm_payment);
        next(main, LoginActivity.class);
        assertNull(TokenManager.getInstance(prefs()).getToken().getAccessToken());
    }

    @Test
    public void payOnDelivery() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        tap(main, R.id.cash_on_delivery_payment);
        View dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PhoneVerifiedClass) dialog = f.getView();
        assertEquals("Amount to pay on delivery: Rs.702", ((TextView) dialog.findViewById(R.id.phone_verify_amount)).getText());
        click(dialog.findViewById(R.id.phone_verify_send_otp));
        assertEquals("OTP sent to " + user.account.get("mobile"), toast());
        type(dialog, R.id.phone_verify_otp, "000000");
        click(dialog.findViewById(R.id.phone_verify_confirm));
        assertEquals("The OTP is invalid.", error(dialog, R.id.phone_verify_otp));
        type(dialog, R.id.phone_verify_otp, server.accounts.lastOtp);
        click(dialog.findViewById(R.id.phone_verify_confirm));

        assertTrue(front(main) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
        assertTrue(api().fetchCartItem().execute().body().getCarts().isEmpty());
        tap(main, R.id.view_order);
        assertTrue(front(main) instanceof OrdersFragment);
        assertEquals(1, count(main, R.id.my_order_recycler_view));
    }

    @Test
    public void payViaPaytm() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        tap(main, R.id.paytm_payment);
        PayTmActivity paytm = next(main, PayTmActivity.class);
        assertEquals("TXN_FAILURE", toast());
        assertTrue(paytm.isFinishing());
        assertEquals("Payment Failed", lastStatus());

        PaytmPGService.answerPaidForTest("TXN42");
        toPayment(main);
        tap(main, R.id.paytm_payment);
        assertTrue(front(next(next(main, PayTmActivity.class), MainActivity.class)) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
    }

    /** Loads what the app posted to the gateway page, as the WebView would, and follows its redirect. */
    private CcAvenueActivity throughGateway(MainActivity main) throws Exception {
        tap(main, R.id.pay_online);
        CcAvenueActivity gateway = next(main, CcAvenueActivity.class);
        WebView web = gateway.findViewById(R.id.cc_avenue_web_view);
        PostingWebView posted = Shadow.extract(web);
        String page = new OkHttpClient().newCall(new Request.Builder().url(posted.url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), posted.body)).build())
                .execute().body().string();
        Matcher redirect = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(redirect.find());
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect.group(1).replace("&amp;", "&"), null);
        step();
        return gateway;
    }

    @Test
    public void payOnline() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        CcAvenueActivity gateway = throughGateway(main);
        assertEquals("Transaction Failure", toast());
        assertTrue(gateway.isFinishing());
        assertEquals("Payment Failed", lastStatus());
        tap(toPayment(main), R.id.pay_online);
        back(next(main, CcAvenueActivity.class));
        assertEquals("Transaction Aborted", toast());

        server.shop.gatewayStatus = "Success";
        gateway = throughGateway(toPayment(main));
        assertTrue(front(next(gateway, MainActivity.class)) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
    }

    @Test
    public void razorPayAnswersUnpaid() {
        tap(Robolectric.buildActivity(RazorPayActivity.class, new Intent(context(), RazorPayActivity.class)).setup().get(),
                R.id.payment_button);
        assertEquals("Payment of 500 failed: Razorpay cannot be reached", toast());
    }

    @Test
    public void ordersPagedAndTracked() throws Exception {
        signIn();
        String address = addAddress();
        String oldest = placeOrder(address, 1, 1);
        for (int i = 0; i < 5; i++) placeOrder(address, 2, 5);
        server.shop.setOrderStatus(oldest, "Shipped");
        MainActivity main = startMain();
        menu(main, R.id.menu_orders);
        int list = R.id.my_order_recycler_view;
        assertEquals(5, count(main, list));

        // A page that fails is asked for again on the next scroll.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        row(main, list, 4);
        assertEquals(5, count(main, list));
        server.start(port);
        row(main, list, 0);
        row(main, list, 4);
        assertEquals(6, count(main, list));

        View order = row(main, list, 5);
        assertEquals("ORDER ID: " + oldest, ((TextView) order.findViewById(R.id.order_id)).getText());
        click(order.findViewById(R.id.track_order_button));
        Dialog track = ShadowDialog.getLatestDialog();
        assertEquals("TRK" + oldest, ((TextView) track.findViewById(R.id.track_order_edit_text)).getText().toString());
        click(track.findViewById(R.id.track_order_ok_button));
        Intent courier = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, courier.getAction());
        assertEquals("https://courier.example/track", courier.getDataString());
    }

    private MainActivity openOrderDetails(int row) {
        MainActivity main = startMain();
        menu(main, R.id.menu_orders);
        click(row(main, R.id.my_order_recycler_view, row).findViewById(R.id.order_details));
        assertTrue(front(main) instanceof OrdersDetailsFragment);
        return main;
    }

    @Test
    public void cancelAndReturnOrderItems() throws Exception {
        signIn();
        addToCart(2, 5, 1);
        String id = placeOrder(addAddress(), 1, 1);
        MainActivity main = openOrderDetails(0);
        assertEquals("Order Placed", text(main, R.id.order_details_status));
        click(row(main, R.id.order_details_order_recycler_view, 0).findViewById(R.id.cancel_item_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_done_button));
        assertEquals("Order item cancelled successfully.", toast());
        assertEquals("Order item Cancelled", lastOrder().getOrderItems().get(0).getOrderItemCancelStatus().get(0).getStatus());

        server.shop.setOrderStatus(id, "Delivered");
        main = openOrderDetails(0);
        assertEquals("Note: Order Items Can be returned within 7 Days", text(main, R.id.return_policy));
        click(row(main, R.id.order_details_order_recycler_view, 1).findViewById(R.id.return_item_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.return_done_button));
        assertEquals("Return request placed successfully.", toast());
        assertEquals("Order Returned", text(main, R.id.order_details_status));
        assertEquals("Return Requested", lastStatus());
    }

    @Test
    public void invoiceViewAndDownload() throws Exception {
        signIn();
        String address = addAddress();
        String id = placeOrder(address, 1, 1);
        addToCart(1, 1, 1);
        api().preCheckoutResponse(address, "Pay Via Paytm", "Android").execute();
        MainActivity main = openOrderDetails(1);
        tap(main, R.id.open_invoice_button);
        assertTrue(front(main) instanceof PdfViewFragment);
        String invoice = "https://invoices.example/invoices/" + id + ".pdf";
        assertTrue(shadowOf((WebView) main.findViewById(R.id.pdf_web_view)).getLastLoadedUrl().endsWith(Uri.encode(invoice)));
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.pdf_download_link, 0);
        DownloadManager downloads = context().getSystemService(DownloadManager.class);
        assertEquals(invoice, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        main = openOrderDetails(0);
        tap(main, R.id.open_invoice_button);
        assertEquals("Your Invoice Will be Generated After Order Confirmation", alert());
        assertTrue(front(main) instanceof OrdersDetailsFragment);
    }

    @Test
    public void feedbackAfterOrder() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("openConfirmOrderFragment", "open")).setup().get();
        step();
        assertTrue(front(main) instanceof ConfirmOrderFragment);
        click(((ViewGroup) main.findViewById(R.id.rating_smileys)).getChildAt(1));
        type(main.getWindow().getDecorView(), R.id.rating_feedback, "Quick delivery");
        tap(main, R.id.rating_submit);
        assertEquals("Thanks For your Feedback", toast());
        Map<String, Object> feedback = server.shop.feedback.get(user.id).get(0);
        assertEquals(2, feedback.get("rating"));
        assertEquals("Quick delivery", feedback.get("remark"));
    }
}
