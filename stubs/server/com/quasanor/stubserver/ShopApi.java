/*
 * Builds an in-memory shop from the seed's "shop" JSON (warehouses and their pin codes,
 * categories, brands, stocks with variations and bill items, charges and fees) and registers HTTP
 * routes on the StubServer. Catalogue routes list each matching product by its first bill item
 * deliverable to the pin code, preferring one in stock, while carts, addresses and orders are kept
 * per user id in maps. Checkout turns the cart into an order: pay on delivery confirms it at once,
 * and other payment types leave it "Payment Pending" until post-checkout reports a paid status,
 * when stock is taken and the cart emptied. Request-a-call and dog-registration records are paid
 * through pre-checkout and settle. The gateway routes first look up the amount due. The gateway
 * page answers with gatewayStatus only when its decrypted amount matches that due amount. Tests
 * can change stock, order status and the gateway outcome through the public setters and fields.
 */
package com.quasanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quasanor.stubserver.StubServer.Request;
import com.quasanor.stubserver.StubServer.Response;
import com.quasanor.stubserver.StubServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;

import static com.quasanor.stubserver.StubServer.GSON;
import static com.quasanor.stubserver.StubServer.invalid;
import static com.quasanor.stubserver.StubServer.map;
import static com.quasanor.stubserver.StubServer.ok;
import static com.quasanor.stubserver.StubServer.page;
import static com.quasanor.stubserver.StubServer.required;
import static com.quasanor.stubserver.StubServer.status;

/**
 * Part of the backend stand-in: the shop (catalogue, carts, addresses, orders), the payments and
 * their gateway pages, request-a-call and microchip dog registration.
 */
@SuppressWarnings("unchecked")
public class ShopApi {
    static final int PER_PAGE = 6;
    static final String COD = "Pay On Delivery", ONLINE = "Pay Online", PAYTM = "Pay Via Paytm";
    static final String REQUEST_A_CALL = "Request A Call", DOG_REGISTRATION = "Dog Registration";
    static final String PLACED = "Order Placed", PENDING = "Payment Pending", DELIVERED = "Delivered";

    static class Stock {
        String id, slug, name, brand, category, description;
        boolean cod;
        List<String> attributes = new ArrayList<>();
        List<Variation> variations = new ArrayList<>();
    }

    static class Variation {
        String id;
        int number;
        Stock stock;
        List<String> terms = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
    }

    static class Bill {
        String id, warehouse;
        Variation variation;
        double price, discount;
        int quantity;
    }

    static class CartRow {
        String id;
        Bill bill;
        int quantity;
    }

    static class Item {
        long id;
        Bill bill;
        int quantity;
        boolean cancelled, returned;
        String remark;
    }

    /** One order collection holding one order (its id is the order's) and its transactions. */
    static class Order {
        String id, collectionId, created, trackingUrl, trackingId, invoiceUrl;
        long shippingLineId, deliveredAt;
        double amount, shipping;
        Map<String, Object> address;
        List<Item> items = new ArrayList<>();
        List<Map<String, Object>> statuses = new ArrayList<>(), transactions = new ArrayList<>();

        String status() {
            return (String) statuses.get(statuses.size() - 1).get("status");
        }
    }

    private final StubServer server;
    private final List<Map<String, Object>> categories = new ArrayList<>(), brands = new ArrayList<>(), sliders;
    private final List<Stock> stocks = new ArrayList<>();
    private final Map<String, Bill> bills = new HashMap<>();
    private final Map<String, Set<String>> warehousePins = new HashMap<>();
    private final Map<String, Boolean> sameDay = new HashMap<>();
    private final Map<String, Double> fees = new HashMap<>();
    private final double shippingCharge, freeShippingAbove, maxCodAmount;
    private final int returnWithinDays;
    private final String checksumKey = UUID.randomUUID().toString();
    private KeyPair gatewayKeys;

    /** The gateways offered with the cart and after request-a-call / dog registration; flip "enabled" to hide one. */
    public final List<Map<String, Object>> paymentGateways;
    /** What the online gateway page answers for a valid order ("Success", "Failure", ...); unpaid unless a test says so. */
    public volatile String gatewayStatus = "Failure";
    final Map<String, List<CartRow>> carts = new HashMap<>();
    /** Per user: saved addresses (JSON field names) and the id of the default one. */
    public final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    public final Map<String, String> defaultAddress = new HashMap<>();
    final Map<String, List<Order>> orders = new HashMap<>();
    /** Per user: request-a-call records and shopping feedback. Dog registrations live on the User. */
    public final Map<String, List<Map<String, Object>>> requestCalls = new HashMap<>(), feedback = new HashMap<>();
    /** Payments started by pre-checkout for a request or registration, by payment id. */
    public final Map<String, Map<String, Object>> payments = new HashMap<>();

    ShopApi(StubServer server) {
        this.server = server;
        JsonObject shop = server.seed.getAsJsonObject("shop");
        for (Map.Entry<String, JsonElement> w : shop.getAsJsonObject("warehouses").entrySet()) {
            JsonObject o = w.getValue().getAsJsonObject();
            sameDay.put(w.getKey(), o.get("same_day_delivery").getAsBoolean());
            Set<String> pins = new HashSet<>();
            o.getAsJsonArray("pin_codes").forEach(p -> pins.add(p.getAsString()));
            warehousePins.put(w.getKey(), pins);
        }
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            categories.add(named(e, "categories/"));
        }
        for (JsonElement e : shop.getAsJsonArray("brands")) {
            brands.add(named(e, "brands/"));
        }
        sliders = GSON.fromJson(shop.get("sliders"), List.class);
        paymentGateways = GSON.fromJson(shop.get("payment_gateways"), List.class);
        int variationIds = 0, billIds = 0;
        for (JsonElement e : shop.getAsJsonArray("stocks")) {
            JsonObject o = e.getAsJsonObject();
            Stock s = new Stock();
            s.id = String.valueOf(stocks.size() + 1);
            s.slug = o.get("slug").getAsString();
            s.name = o.get("name").getAsString();
            s.brand = o.get("brand").getAsString();
            s.category = o.get("category").getAsString();
            s.description = o.get("description").getAsString();
            s.cod = !o.has("cod") || o.get("cod").getAsBoolean();
            o.getAsJsonArray("attributes").forEach(a -> s.attributes.add(a.getAsString()));
            for (JsonElement ve : o.getAsJsonArray("variations")) {
                Variation v = new Variation();
                v.id = String.valueOf(++variationIds);
                v.number = s.variations.size() + 1;
                v.stock = s;
                ve.getAsJsonObject().getAsJsonArray("terms").forEach(t -> v.terms.add(t.getAsString()));
                for (JsonElement be : ve.getAsJsonObject().getAsJsonArray("bills")) {
                    JsonObject bo = be.getAsJsonObject();
                    Bill b = new Bill();
                    b.id = String.valueOf(++billIds);
                    b.variation = v;
                    b.price = bo.get("price").getAsDouble();
                    b.discount = bo.get("discount").getAsDouble();
                    b.quantity = bo.get("quantity").getAsInt();
                    b.warehouse = bo.get("warehouse").getAsString();
                    v.bills.add(b);
                    bills.put(b.id, b);
                }
                s.variations.add(v);
            }
            stocks.add(s);
        }
        JsonObject charges = shop.getAsJsonObject("charges");
        shippingCharge = charges.get("shipping").getAsDouble();
        freeShippingAbove = charges.get("free_shipping_above").getAsDouble();
        maxCodAmount = charges.get("max_cod_amount").getAsDouble();
        returnWithinDays = charges.get("return_within_days").getAsInt();
        shop.getAsJsonObject("fees").entrySet().forEach(f -> fees.put(f.getKey(), f.getValue().getAsDouble()));

        server.route("GET", "sliders", this::sliders);
        server.route("GET", "stock-categories", r -> ok(map("categories", page(categories, 1, 50), "cart_size", cart(r.user).size())));
        server.route("GET", "stock-categories-via-bill/{slug}", r -> listing(r, s -> s.category.equals(r.path.get("slug")), PER_PAGE));
        server.route("GET", "shopping/stock-via-brand/{slug}", r -> listing(r, s -> s.brand.equals(r.path.get("slug")), PER_PAGE));
        server.route("GET", "stock/search", this::search);
        server.route("GET", "stock/{slug}", this::stock);
        server.route("GET", "shopping-cart", r -> ok(cartJson(r.user)));
        server.route("POST", "shopping-cart", this::addToCart);
        server.route("POST", "shopping-cart/update", this::updateCart);
        server.route("POST", "shopping-cart/remove", this::removeFromCart);
        server.route("GET", "address/fetch", this::fetchAddresses);
        server.route("POST", "address/create", this::createAddress);
        server.route("POST", "address/{slug}/edit", this::editAddress);
        server.route("POST", "address/{slug}/delete", this::deleteAddress);
        server.route("POST", "shopping/pre-checkout", this::shopPreCheckout);
        server.route("POST", "shopping/checkout", this::checkout);
        server.route("POST", "shopping/post-checkout", this::postCheckout);
        server.route("GET", "shopping/orders", r -> ok(map("orders_collection", page(ordersJson(r.user), r.page(), 5),
                "return_within_days", returnWithinDays)));
        server.route("POST", "order-item/cancel", r -> orderItem(r, true));
        server.route("POST", "order-item/return", r -> orderItem(r, false));
        server.route("POST", "shopping/feedback", this::feedback);
        server.route("POST", "pre-checkout", this::preCheckout);
        server.route("POST", "request-call", this::requestCall);
        server.route("POST", "request-call/post-checkout", r -> settle(r, requestCall(r.user, r.param("request_call_id"))));
        server.route("POST", "dog-registration", this::dogRegistration);
        server.route("POST", "dog-registration/post-checkout", r -> settle(r, registration(r.user, r.param("registration_id"))));
        server.route("POST", "gateway/paytm/generate-checksum", this::checksum);
        server.route("GET", "gateway/instamojo/generate-token", r -> ok(map("access_token", UUID.randomUUID().toString().replace("-", ""))));
        server.route("POST", "gateway/ccavenue/rsa-key", this::rsaKey);
        server.openRoute("POST", "gateway/ccavenue/transaction", this::gatewayPage);
        server.openRoute("GET", "gateway/ccavenue/redirect", r -> html("Payment " + r.param("order_status")));
        server.openRoute("GET", "gateway/ccavenue/cancel", r -> html("Payment cancelled"));
    }

    /** Whether some warehouse delivers to this pin code. */
    public boolean serviceable(String pin) {
        return warehousePins.values().stream().anyMatch(p -> p.contains(pin));
    }

    /** Sets the stock left of a bill item. */
    public void setQuantity(String billItemId, int quantity) {
        synchronized (server) {
            bills.get(billItemId).quantity = quantity;
        }
    }

    /** Moves an order on, as the shop's staff would: "Shipped" adds tracking, "Delivered" opens returns. */
    public void setOrderStatus(String orderId, String status) {
        synchronized (server) {
            for (List<Order> list : orders.values()) {
                for (Order o : list) {
                    if (o.id.equals(orderId)) {
                        addStatus(o, status);
                        o.trackingUrl = status.equals("Shipped") ? "https://courier.example/track" : o.trackingUrl;
                        o.trackingId = status.equals("Shipped") ? "TRK" + o.id : o.trackingId;
                        o.deliveredAt = status.equals(DELIVERED) ? System.currentTimeMillis() : o.deliveredAt;
                    }
                }
            }
        }
    }

    // ---- catalogue ----

    private static Map<String, Object> named(JsonElement e, String folder) {
        String slug = e.getAsJsonObject().get("slug").getAsString();
        return map("slug", slug, "name", e.getAsJsonObject().get("name").getAsString(), "image", folder + slug + ".png");
    }

    private boolean at(Bill b, String pin) {
        return pin == null || pin.trim().isEmpty() || warehousePins.get(b.warehouse).contains(pin.trim());
    }

    /** The bill item a product is listed with at a pin code: the first in stock, else the first at all. */
    private Bill listed(Stock s, String pin) {
        Bill any = null;
        for (Variation v : s.variations) {
            for (Bill b : v.bills) {
                if (at(b, pin) && b.quantity > 0) {
                    return b;
                } else if (at(b, pin) && any == null) {
                    any = b;
                }
            }
        }
        return any;
    }

    private List<Object> products(List<Stock> from, Predicate<Stock> filter, String pin) {
        List<Object> list = new ArrayList<>();
        for (Stock s : from) {
            Bill b = filter.test(s) ? listed(s, pin) : null;
            if (b != null) {
                list.add(billJson(b));
            }
        }
        return list;
    }

    private Response listing(Request r, Predicate<Stock> filter, int perPage) {
        return ok(map("bill_items", page(products(stocks, filter, r.param("pin_code")), r.page(), perPage)));
    }

    private Response sliders(Request r) {
        List<Stock> newest = new ArrayList<>(stocks);
        Collections.reverse(newest);
        String pin = r.param("pin_code");
        return ok(map("sliders", sliders, "brands", page(brands, 1, brands.size()), "bill_items",
                pin == null || pin.isEmpty() ? null : page(products(newest, s -> true, pin), 1, 10)));
    }

    private Response search(Request r) {
        String q = r.param("q") == null ? "" : r.param("q").trim().toLowerCase();
        return listing(r, s -> !q.isEmpty() && (s.name + " " + s.brand + " " + s.category).toLowerCase().replace('-', ' ')
                .contains(q.replace('-', ' ')), 20);
    }

    private static Map<String, Object> term(String attribute, String name) {
        return map("name", name, "attribute", map("name", attribute));
    }

    private Map<String, Object> stockJson(Stock s) {
        String brand = s.brand;
        for (Map<String, Object> b : brands) {
            brand = b.get("slug").equals(s.brand) ? (String) b.get("name") : brand;
        }
        return map("stock_id", s.id, "slug", s.slug, "name", s.name, "brand", brand, "long_description", s.description,
                "image", "stocks/" + s.slug + ".jpg");
    }

    private Map<String, Object> variationJson(Variation v) {
        List<Object> metas = new ArrayList<>();
        for (int i = 0; i < v.terms.size(); i++) {
            String attribute = v.stock.attributes.get(i);
            metas.add(map("attribute", map("name", attribute), "attribute_term", term(attribute, v.terms.get(i))));
        }
        return map("stock_variation_id", v.id, "image", "stocks/" + v.stock.slug + "-v" + v.number + ".jpg",
                "stock_variation_metas", metas);
    }

    private Map<String, Object> billJson(Bill b) {
        return map("bill_item_id", b.id, "sale_price", b.price, "discount", b.discount, "quantity", b.quantity,
                "few_items_left", b.quantity > 0 && b.quantity <= 5, "warehouse", map("same_day_delivery", sameDay.get(b.warehouse)),
                "stock", stockJson(b.variation.stock), "stock_variation", variationJson(b.variation));
    }

    /** Product details: pictures, attributes with their terms, variations with the bill items at the pin code, and which terms go together. */
    private Response stock(Request r) {
        Stock s = stocks.stream().filter(x -> x.slug.equals(r.path.get("slug"))).findFirst().orElse(null);
        if (s == null) {
            return status(404, "Product not found.");
        }
        Map<String, Object> stock = stockJson(s);
        List<Object> pictures = new ArrayList<>(), attributes = new ArrayList<>(), variations = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            pictures.add(map("picture_id", s.id + "-" + i, "image", "stocks/" + s.slug + "-" + i + ".jpg", "created_at", null, "updated_at", null));
        }
        Map<String, Map<String, List<Object>>> combinations = new LinkedHashMap<>();
        for (int i = 0; i < s.attributes.size(); i++) {
            String attribute = s.attributes.get(i);
            List<String> seen = new ArrayList<>();
            List<Object> terms = new ArrayList<>();
            Map<String, List<Object>> with = new LinkedHashMap<>();
            for (Variation v : s.variations) {
                String t = v.terms.get(i);
                if (!seen.contains(t)) {
                    seen.add(t);
                    terms.add(map("attribute_term", term(attribute, t)));
                }
                if (s.attributes.size() == 2) {
                    String other = s.attributes.get(1 - i), ot = v.terms.get(1 - i);
                    List<Object> list = with.computeIfAbsent(t, k -> new ArrayList<>());
                    if (!list.contains(term(other, ot))) {
                        list.add(term(other, ot));
                    }
                }
            }
            attributes.add(map("attribute", map("name", attribute), "available_terms", terms));
            if (s.attributes.size() == 2) {
                combinations.put(attribute, with);
            }
        }
        for (Variation v : s.variations) {
            Map<String, Object> json = variationJson(v);
            List<Object> here = new ArrayList<>();
            v.bills.stream().filter(b -> at(b, r.param("pin_code"))).forEach(b -> here.add(billJson(b)));
            json.put("bill_items", here);
            variations.add(json);
        }
        stock.put("pictures", pictures);
        stock.put("available_attributes", attributes);
        stock.put("stock_variations", variations);
        return ok(map("stock", stock, "combinations", combinations));
    }

    // ---- cart ----

    private List<CartRow> cart(User u) {
        return carts.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private CartRow row(User u, String cartId) {
        return cart(u).stream().filter(c -> c.id.equals(cartId)).findFirst().orElse(null);
    }

    private double payable(User u) {
        return cart(u).stream().mapToDouble(c -> (c.bill.price - c.bill.discount) * c.quantity).sum();
    }

    private int shipping(User u) {
        return cart(u).isEmpty() || payable(u) >= freeShippingAbove ? 0 : (int) shippingCharge;
    }

    private boolean codEligible(User u) {
        return !cart(u).isEmpty() && cart(u).stream().allMatch(c -> c.bill.variation.stock.cod);
    }

    private Map<String, Object> cartJson(User u) {
        List<Object> rows = new ArrayList<>();
        for (CartRow c : cart(u)) {
            rows.add(map("cart_id", c.id, "quantity", c.quantity, "available_quantity", c.bill.quantity,
                    "availability", c.quantity <= c.bill.quantity, "bill_item", billJson(c.bill),
                    "stock", stockJson(c.bill.variation.stock), "stock_variation", variationJson(c.bill.variation)));
        }
        return map("carts", rows, "alt_address", addresses(u).size(), "max_order_amount", (int) maxCodAmount,
                "shipping_charges", shipping(u), "cod_eligible", codEligible(u), "single_purchasable", cart(u).size() == 1,
                "payment_gateways", paymentGateways);
    }

    private static int quantity(Request r) {
        try {
            return Integer.parseInt(r.param("quantity").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Response addToCart(Request r) {
        Map<String, String> errors = required(r, "stock_id", "stock_variation_id", "bill_item_id", "quantity");
        Bill b = bills.get(r.param("bill_item_id"));
        if (errors.isEmpty() && (b == null || !b.variation.id.equals(r.param("stock_variation_id"))
                || !b.variation.stock.id.equals(r.param("stock_id")))) {
            errors.put("bill_item_id", "The selected bill item id is invalid.");
        }
        if (errors.isEmpty() && quantity(r) < 1) {
            errors.put("quantity", "The quantity must be at least 1.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        CartRow c = cart(r.user).stream().filter(x -> x.bill == b).findFirst().orElse(null);
        int wanted = quantity(r) + (c == null ? 0 : c.quantity);
        if (wanted > b.quantity) {
            return ok(map("error_code", "1", "message", "Item out of stock", "response_code", String.valueOf(cart(r.user).size())));
        }
        if (c == null) {
            c = new CartRow();
            c.id = server.nextId();
            c.bill = b;
            cart(r.user).add(c);
        }
        c.quantity = wanted;
        return ok(map("message", "Item added to cart", "response_code", String.valueOf(cart(r.user).size())));
    }

    private Response updateCart(Request r) {
        CartRow c = row(r.user, r.param("cart_id"));
        if (c == null) {
            return invalid(AccountApi.fieldError("cart_id", "The selected cart id is invalid."));
        } else if (quantity(r) < 1 || quantity(r) > c.bill.quantity) {
            return invalid(AccountApi.fieldError("quantity", "Only " + c.bill.quantity + " items are left in stock."));
        }
        c.quantity = quantity(r);
        return ok(map("message", String.valueOf(shipping(r.user)), "response_code", String.valueOf(cart(r.user).size())));
    }

    private Response removeFromCart(Request r) {
        CartRow c = row(r.user, r.param("cart_id"));
        if (c == null) {
            return invalid(AccountApi.fieldError("cart_id", "The selected cart id is invalid."));
        }
        cart(r.user).remove(c);
        return ok(map("message", String.valueOf(shipping(r.user)), "response_code", String.valueOf(cart(r.user).size()),
                "cod_eligible", codEligible(r.user), "single_purchasable", cart(r.user).size() == 1));
    }

    // ---- addresses ----

    private List<Map<String, Object>> addresses(User u) {
        return addresses.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Map<String, Object> address(User u, String id) {
        return addresses(u).stream().filter(a -> a.get("address_id").equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> addressJson(User u, Map<String, Object> a) {
        Map<String, Object> json = new LinkedHashMap<>(a);
        json.put("phone_verified", server.accounts.verified(u, String.valueOf(a.get("mobile"))) ? 1 : 0);
        return json;
    }

    /** "addresses" is the default one (null when none), "alt_address" every saved address. */
    private Response fetchAddresses(Request r) {
        List<Object> all = new ArrayList<>();
        addresses(r.user).forEach(a -> all.add(addressJson(r.user, a)));
        Map<String, Object> def = address(r.user, defaultAddress.get(r.user.id));
        return ok(map("addresses", def == null ? null : addressJson(r.user, def), "alt_address", all));
    }

    private static void digits(Request r, Map<String, String> errors, String field, int n) {
        String v = r.param(field);
        if (!errors.containsKey(field) && v != null && !v.trim().isEmpty() && !v.trim().matches("\\d{" + n + "}")) {
            errors.put(field, "The " + field.replace('_', ' ') + " must be " + n + " digits.");
        }
    }

    private static Map<String, String> checkAddress(Request r, String... more) {
        List<String> names = new ArrayList<>();
        Collections.addAll(names, more);
        Collections.addAll(names, "name", "mobile", "pin_code", "address", "city", "state", "address_type");
        Map<String, String> errors = required(r, names.toArray(new String[0]));
        digits(r, errors, "mobile", 10);
        digits(r, errors, "mobile_for_call", 10);
        digits(r, errors, "alternate_mobile", 10);
        digits(r, errors, "pin_code", 6);
        if (!errors.containsKey("address_type") && !r.param("address_type").matches("Home|Office")) {
            errors.put("address_type", "The selected address type is invalid.");
        }
        return errors;
    }

    private static String text(Request r, String field) {
        String v = r.param(field);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** makeDefault: true makes it the default, false gives the default to another address, null leaves it. */
    private Map<String, Object> saveAddress(User u, Map<String, Object> a, Request r, Boolean makeDefault) {
        String now = now();
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("address_id", server.nextId());
            addresses(u).add(a);
            a.put("created_at", now);
        }
        a.put("name", text(r, "name"));
        a.put("mobile", Long.parseLong(text(r, "mobile")));
        a.put("alternate_mobile", text(r, "alternate_mobile") == null ? null : Long.parseLong(text(r, "alternate_mobile")));
        a.put("pin_code", Integer.parseInt(text(r, "pin_code")));
        a.put("address", text(r, "address"));
        a.put("land_mark", text(r, "land_mark"));
        a.put("city", text(r, "city"));
        a.put("state", text(r, "state"));
        a.put("address_type", text(r, "address_type"));
        a.put("updated_at", now);
        String id = (String) a.get("address_id"), current = defaultAddress.get(u.id);
        if (Boolean.TRUE.equals(makeDefault) || current == null) {
            defaultAddress.put(u.id, id);
        } else if (Boolean.FALSE.equals(makeDefault) && current.equals(id)) {
            addresses(u).stream().filter(x -> !x.get("address_id").equals(id)).findFirst()
                    .ifPresent(x -> defaultAddress.put(u.id, (String) x.get("address_id")));
        }
        return a;
    }

    private Response createAddress(Request r) {
        Map<String, String> errors = checkAddress(r);
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        Map<String, Object> a = saveAddress(r.user, null, r, "1".equals(r.param("is_default")) ? true : null);
        return ok(map("result", "success", "message", defaultAddress.get(r.user.id), "response_code", a.get("address_id")));
    }

    private Response editAddress(Request r) {
        Map<String, Object> a = address(r.user, r.path.get("slug"));
        if (a == null) {
            return status(404, "Address not found.");
        }
        Map<String, String> errors = checkAddress(r);
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        saveAddress(r.user, a, r, "1".equals(r.param("is_default")));
        return ok(map("result", "success", "message", defaultAddress.get(r.user.id), "response_code", a.get("address_id")));
    }

    private Response deleteAddress(Request r) {
        Map<String, Object> a = address(r.user, r.path.get("slug"));
        if (a == null) {
            return status(404, "Address not found.");
        }
        addresses(r.user).remove(a);
        if (a.get("address_id").equals(defaultAddress.get(r.user.id))) {
            defaultAddress.remove(r.user.id);
            if (!addresses(r.user).isEmpty()) {
                defaultAddress.put(r.user.id, (String) addresses(r.user).get(0).get("address_id"));
            }
        }
        return ok(map("result", "success", "message", defaultAddress.get(r.user.id)));
    }

    // ---- orders ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String amount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static void addStatus(Order o, String status) {
        o.statuses.add(map("status", status, "created_at", now()));
    }

    private List<Order> orders(User u) {
        return orders.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Order collection(String id) {
        for (List<Order> list : orders.values()) {
            for (Order o : list) {
                if (o.collectionId.equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Checks the cart and the address, then makes an order of the cart awaiting its payment. */
    private Object newOrder(Request r) {
        Map<String, String> errors = required(r, "address_id", "payment_type");
        User u = r.user;
        Map<String, Object> address = address(u, r.param("address_id"));
        String type = r.param("payment_type");
        double total = payable(u) + shipping(u);
        if (errors.isEmpty() && address == null) {
            errors.put("address_id", "The selected address id is invalid.");
        } else if (errors.isEmpty() && !type.matches(COD + "|" + ONLINE + "|" + PAYTM)) {
            errors.put("payment_type", "The selected payment type is invalid.");
        } else if (errors.isEmpty() && cart(u).isEmpty()) {
            errors.put("cart", "Your shopping bag is empty.");
        } else if (errors.isEmpty() && cart(u).stream().anyMatch(c -> c.quantity > c.bill.quantity)) {
            errors.put("cart", "Please update your cart: some items are out of stock.");
        } else if (errors.isEmpty() && type.equals(COD) && (!codEligible(u) || total > maxCodAmount)) {
            errors.put("payment_type", "Pay on delivery is not available for this order.");
        } else if (errors.isEmpty() && type.equals(COD) && !server.accounts.verified(u, String.valueOf(address.get("mobile")))
                && !server.accounts.verified(u, (String) u.account.get("mobile"))) {
            errors.put("mobile", "Please verify your mobile number first.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        Order o = new Order();
        o.collectionId = server.nextId();
        o.id = server.nextId();
        o.created = now();
        o.address = new LinkedHashMap<>(address);
        for (CartRow c : cart(u)) {
            Item it = new Item();
            it.id = Long.parseLong(server.nextId());
            it.bill = c.bill;
            it.quantity = c.quantity;
            o.items.add(it);
        }
        o.shippingLineId = Long.parseLong(server.nextId());
        o.shipping = shipping(u);
        o.amount = total;
        o.transactions.add(map("transaction_id", server.nextId(), "pg_txn_id", null, "status", "Pending", "gateway", type,
                "comment", null, "created_at", o.created, "updated_at", o.created));
        orders(u).add(0, o);
        if (type.equals(COD)) {
            confirm(u, o);
        } else {
            addStatus(o, PENDING);
        }
        return o;
    }

    /** The order is placed: stock is taken, the invoice made and the bag emptied. */
    private void confirm(User u, Order o) {
        addStatus(o, PLACED);
        o.invoiceUrl = "invoices/" + o.id + ".pdf";
        o.items.forEach(it -> it.bill.quantity = Math.max(0, it.bill.quantity - it.quantity));
        cart(u).clear();
    }

    private Response shopPreCheckout(Request r) {
        Object result = newOrder(r);
        if (result instanceof Response) {
            return (Response) result;
        }
        Order o = (Order) result;
        return ok(map("order_collection", map("order_collection_id", o.collectionId, "amount", amount(o.amount),
                "auth_user_mobile", r.user.account.get("mobile")),
                "order_transaction", map("transaction_id", o.transactions.get(0).get("transaction_id"))));
    }

    private Response checkout(Request r) {
        if (!COD.equals(r.param("payment_type"))) {
            return invalid(AccountApi.fieldError("payment_type", "Only pay on delivery can be checked out directly."));
        }
        Object result = newOrder(r);
        return result instanceof Response ? (Response) result
                : ok(map("result", "success", "message", "Order placed successfully.", "response_code", ((Order) result).collectionId));
    }

    static boolean paid(String status) {
        return status != null && (status.equalsIgnoreCase("success") || status.equals("TXN_SUCCESS"));
    }

    /** The gateway's outcome for an order collection, or (keyed by payment_id) for a request or registration. */
    private Response postCheckout(Request r) {
        if (r.param("order_collection_id") == null) {
            Map<String, Object> p = payments.get(r.param("payment_id"));
            if (p == null || !p.get("user_id").equals(r.user.id) || !p.get("record_id").equals(r.param("request_id"))) {
                return invalid(AccountApi.fieldError("payment_id", "The selected payment id is invalid."));
            }
            p.put("status", paid(r.param("status")) ? "Success" : "Failed");
            p.put("pg_txn_id", r.param("pg_txn_id"));
            Map<String, Object> record = REQUEST_A_CALL.equals(p.get("payment_for"))
                    ? requestCall(r.user, (String) p.get("record_id")) : registration(r.user, (String) p.get("record_id"));
            return settle(r, record);
        }
        Order o = collection(r.param("order_collection_id"));
        if (o == null || !orders(r.user).contains(o)) {
            return status(404, "Order not found.");
        } else if (!o.status().equals(PENDING)) {
            return invalid(AccountApi.fieldError("order_collection_id", "This order has already been processed."));
        }
        Map<String, Object> tx = o.transactions.get(o.transactions.size() - 1);
        for (Map<String, Object> t : o.transactions) {
            tx = t.get("transaction_id").equals(r.param("transaction_id")) ? t : tx;
        }
        boolean paid = paid(r.param("status"));
        tx.put("status", paid ? "Success" : "Failed");
        tx.put("pg_txn_id", r.param("pg_txn_id"));
        tx.put("gateway", r.param("payment_type") == null ? tx.get("gateway") : r.param("payment_type"));
        tx.put("comment", r.param("status"));
        tx.put("updated_at", now());
        if (paid) {
            confirm(r.user, o);
        } else {
            addStatus(o, "Payment Failed");
        }
        return ok(map("result", paid ? "success" : "failed", "message", paid ? "Order placed successfully." : "Payment failed."));
    }

    private List<Object> ordersJson(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders(u)) {
            List<Object> items = new ArrayList<>(), cancels = new ArrayList<>();
            for (Item it : o.items) {
                boolean open = !it.cancelled && !it.returned;
                items.add(map("order_item_id", it.id, "quantity", it.quantity,
                        "is_cancellable", open && o.status().equals(PLACED),
                        "is_returnable", open && o.status().equals(DELIVERED)
                                && System.currentTimeMillis() - o.deliveredAt <= returnWithinDays * 86400000L,
                        "order_item_cancel_status", it.cancelled ? Collections.singletonList(map("status", "Order item Cancelled")) : new ArrayList<>(),
                        "order_item_return_status", it.returned ? Collections.singletonList(map("status", "Return Applied")) : new ArrayList<>(),
                        "bill_item", billJson(it.bill), "stock", stockJson(it.bill.variation.stock),
                        "stock_variation", variationJson(it.bill.variation)));
                if (it.cancelled) {
                    cancels.add(map("status", "Order item Cancelled"));
                }
            }
            // The app lists every order item but the last, which carries the shipping charge.
            items.add(map("order_item_id", o.shippingLineId, "quantity", 1, "is_cancellable", false, "is_returnable", false,
                    "order_item_cancel_status", new ArrayList<>(), "order_item_return_status", new ArrayList<>(),
                    "bill_item", map("bill_item_id", null, "sale_price", o.shipping, "discount", 0, "quantity", 1),
                    "stock", map("stock_id", null, "name", "Shipping Charges"), "stock_variation", map("stock_variation_metas", new ArrayList<>())));
            Map<String, Object> a = o.address;
            Map<String, Object> order = map("order_id", o.id, "created_at", o.created, "name", a.get("name"), "address", a.get("address"),
                    "city", a.get("city"), "state", a.get("state"), "pin_code", a.get("pin_code"), "mobile", a.get("mobile"),
                    "alternate_mobile", a.get("alternate_mobile"), "tracking_url", o.trackingUrl, "tracking_id", o.trackingId,
                    "invoice_url", o.invoiceUrl, "order_statuses", o.statuses, "order_items", items, "order_item_cancels", cancels);
            list.add(map("orders", Collections.singletonList(order), "order_transactions", o.transactions));
        }
        return list;
    }

    private Response orderItem(Request r, boolean cancel) {
        long id;
        try {
            id = Long.parseLong(r.param("order_item_id"));
        } catch (RuntimeException e) {
            id = -1;
        }
        for (Order o : orders(r.user)) {
            for (Item it : o.items) {
                if (it.id != id) {
                    continue;
                }
                boolean open = !it.cancelled && !it.returned;
                if (cancel ? !open || !o.status().equals(PLACED) : !open || !o.status().equals(DELIVERED)
                        || System.currentTimeMillis() - o.deliveredAt > returnWithinDays * 86400000L) {
                    return invalid(AccountApi.fieldError("order_item_id", "This item can no longer be " + (cancel ? "cancelled." : "returned.")));
                }
                it.remark = r.param("remark");
                if (cancel) {
                    it.cancelled = true;
                    it.bill.quantity += it.quantity;
                } else {
                    it.returned = true;
                }
                boolean all = o.items.stream().allMatch(x -> cancel ? x.cancelled : x.cancelled || x.returned);
                if (all) {
                    addStatus(o, cancel ? "Cancelled" : "Return Requested");
                }
                return ok(map("result", all ? "1" : "0", "message", cancel ? "Order item cancelled successfully." : "Return request placed successfully."));
            }
        }
        return invalid(AccountApi.fieldError("order_item_id", "The selected order item id is invalid."));
    }

    private Response feedback(Request r) {
        int rating;
        try {
            rating = Integer.parseInt(r.param("rating"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            return invalid(AccountApi.fieldError("rating", "The rating must be between 1 and 5."));
        }
        feedback.computeIfAbsent(r.user.id, k -> new ArrayList<>()).add(map("rating", rating, "remark", r.param("remark"), "created_at", now()));
        return ok(map("result", "success", "message", "Thanks for your feedback"));
    }

    // ---- request a call, dog registration and their payments ----

    private static Map<String, Object> find(List<Map<String, Object>> records, String key, String id) {
        return records.stream().filter(m -> m.get(key).equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> requestCall(User u, String id) {
        return find(requestCalls.computeIfAbsent(u.id, k -> new ArrayList<>()), "request_call_id", id);
    }

    private static Map<String, Object> registration(User u, String id) {
        return find(u.dogRegistrations, "dog_registration_id", id);
    }

    private Map<String, Object> offer(String id, String fee) {
        double amount = fees.get(fee);
        return map("output", map("result", amount(amount), "message", id, "status", "success"), "payment_gateways", paymentGateways);
    }

    private Response requestCall(Request r) {
        Map<String, String> errors = checkAddress(r, "mobile_for_call");
        Map<String, Object> a = text(r, "shipping_address") == null ? null : address(r.user, text(r, "shipping_address"));
        if (a == null && text(r, "shipping_address") != null) {
            errors.put("shipping_address", "The selected shipping address is invalid.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        a = saveAddress(r.user, a, r, null);
        String id = server.nextId();
        requestCalls.computeIfAbsent(r.user.id, k -> new ArrayList<>()).add(map("request_call_id", id, "address_id", a.get("address_id"),
                "mobile_for_call", text(r, "mobile_for_call"), "payment_type", r.param("payment_type"), "source", r.param("source"),
                "amount", fees.get(REQUEST_A_CALL), "status", PENDING, "created_at", now()));
        return ok(offer(id, REQUEST_A_CALL));
    }

    static final String[] REGISTRATION_FIELDS = {"name", "f_name", "address", "email", "mobile", "alternate_mobile", "pin_code",
            "state", "city", "aadhaar_card_number", "address_type", "aadhaar_card_front", "aadhaar_card_back", "passport_size_image",
            "mother_breed", "father_breed", "dog_image", "dog_name", "dob", "gender", "color", "i_agree"};
    static final List<String> FILES = java.util.Arrays.asList("aadhaar_card_front", "aadhaar_card_back", "passport_size_image", "dog_image");

    private Response dogRegistration(Request r) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String f : REGISTRATION_FIELDS) {
            if (FILES.contains(f) ? r.files(f).isEmpty() : !f.equals("alternate_mobile") && text(r, f) == null) {
                errors.put(f, "The " + f.replace('_', ' ') + " field is required.");
            }
        }
        digits(r, errors, "mobile", 10);
        digits(r, errors, "alternate_mobile", 10);
        digits(r, errors, "pin_code", 6);
        digits(r, errors, "aadhaar_card_number", 12);
        if (!errors.containsKey("email") && !r.param("email").trim().matches(AccountApi.EMAIL)) {
            errors.put("email", "The email must be a valid email address.");
        }
        if (!errors.containsKey("i_agree") && !"1".equals(text(r, "i_agree"))) {
            errors.put("i_agree", "The i agree must be accepted.");
        }
        if (!errors.isEmpty()) {
            Map<String, String> ordered = new LinkedHashMap<>();
            for (String f : REGISTRATION_FIELDS) {
                if (errors.containsKey(f)) {
                    ordered.put(f, errors.get(f));
                }
            }
            return invalid(ordered);
        }
        String id = server.nextId();
        Map<String, Object> reg = map("dog_registration_id", id);
        r.params.forEach((k, v) -> reg.put(k, v.get(0).trim()));
        r.files.forEach((k, v) -> reg.put(k, v.get(0)));
        String mother = text(r, "mother_breed"), father = text(r, "father_breed");
        reg.put("breed", mother.equals(father) ? mother : mother + " x " + father);
        reg.put("amount", fees.get(DOG_REGISTRATION));
        reg.put("status", PENDING);
        reg.put("created_at", now());
        r.user.dogRegistrations.add(reg);
        return ok(offer(id, DOG_REGISTRATION));
    }

    /** Starts a Paytm payment for a request or registration: result the mobile, message the payment id, response_code the transaction id. */
    private Response preCheckout(Request r) {
        Map<String, String> errors = required(r, "payment_for", "payment_type", "payment_for_id", "amount");
        String forId = r.param("payment_for_id");
        Map<String, Object> record = !errors.isEmpty() ? null : REQUEST_A_CALL.equals(r.param("payment_for"))
                ? requestCall(r.user, forId) : DOG_REGISTRATION.equals(r.param("payment_for")) ? registration(r.user, forId) : null;
        if (errors.isEmpty() && record == null) {
            errors.put("payment_for_id", "The selected payment for id is invalid.");
        } else if (errors.isEmpty() && "Paid".equals(record.get("status"))) {
            errors.put("payment_for_id", "This request is already paid.");
        } else if (errors.isEmpty() && !sameAmount(r.param("amount"), (Double) record.get("amount"))) {
            errors.put("amount", "The amount does not match.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        String paymentId = server.nextId(), transactionId = server.nextId();
        payments.put(paymentId, map("payment_id", paymentId, "transaction_id", transactionId, "user_id", r.user.id,
                "payment_for", r.param("payment_for"), "record_id", forId, "amount", record.get("amount"),
                "gateway", r.param("payment_type"), "status", "Pending", "pg_txn_id", null));
        return ok(map("result", r.user.account.get("mobile"), "message", paymentId, "response_code", transactionId));
    }

    /** Records a gateway's outcome on a request or registration. */
    private Response settle(Request r, Map<String, Object> record) {
        if (record == null) {
            return status(404, "Request not found.");
        } else if ("Paid".equals(record.get("status"))) {
            return invalid(AccountApi.fieldError("status", "This request is already paid."));
        }
        boolean paid = paid(r.param("status"));
        record.put("status", paid ? "Paid" : "Payment Failed");
        record.put("payment_type", r.param("payment_type"));
        record.put("payment_id", r.param("payment_id"));
        record.put("gateway_response", r.param("gateway_response"));
        return ok(map("result", paid ? "success" : "failed", "message", paid ? "Payment received." : "Payment failed."));
    }

    private static boolean sameAmount(String text, double amount) {
        try {
            return Math.abs(Double.parseDouble(text.trim()) - amount) < 0.005;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The amount due on an order collection, a Paytm payment, a request or a registration with this id, or null. */
    private Double due(String orderId) {
        Order o = collection(orderId);
        if (o != null) {
            return o.status().equals(PENDING) ? o.amount : null;
        }
        Map<String, Object> p = payments.get(orderId);
        if (p != null) {
            return "Success".equals(p.get("status")) ? null : (Double) p.get("amount");
        }
        for (User u : server.users.values()) {
            Map<String, Object> record = requestCall(u, orderId);
            record = record == null ? registration(u, orderId) : record;
            if (record != null && !"Paid".equals(record.get("status"))) {
                return (Double) record.get("amount");
            }
        }
        return null;
    }

    private Response checksum(Request r) {
        Map<String, String> errors = required(r, "amount", "order_id");
        Double due = errors.isEmpty() ? due(r.param("order_id")) : null;
        if (errors.isEmpty() && due == null) {
            errors.put("order_id", "The selected order id is invalid.");
        } else if (errors.isEmpty() && !sameAmount(r.param("amount"), due)) {
            errors.put("amount", "The amount does not match.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((r.param("order_id") + "|" + r.param("amount") + "|" + checksumKey)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return ok(map("result", "success", "message", hex.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the online gateway's pages ----

    private static Response raw(String body, String type) {
        Response response = ok(body.getBytes(StandardCharsets.UTF_8));
        response.type = type;
        return response;
    }

    private static Response html(String message) {
        return raw("<html><body><p>" + message.replace("<", "&lt;") + "</p></body></html>", "text/html; charset=utf-8");
    }

    private Response rsaKey(Request r) throws Exception {
        if (r.param("order_id") == null || due(r.param("order_id")) == null) {
            return raw("!ERROR!Invalid order id", "text/plain");
        }
        if (gatewayKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            gatewayKeys = generator.generateKeyPair();
        }
        return raw(Base64.getEncoder().encodeToString(gatewayKeys.getPublic().getEncoded()), "text/plain");
    }

    /** The gateway's order form: checks the encrypted amount against the order, then returns to redirect_url with the outcome. */
    private Response gatewayPage(Request r) throws Exception {
        String orderId = r.param("order_id"), status = "Invalid";
        Double due = orderId == null ? null : due(orderId);
        if (due != null && gatewayKeys != null && r.param("enc_val") != null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, gatewayKeys.getPrivate());
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.param("enc_val"))), StandardCharsets.UTF_8);
            Map<String, List<String>> fields = new HashMap<>();
            for (String pair : plain.split("&")) {
                fields.computeIfAbsent(pair.split("=")[0], k -> new ArrayList<>()).add(pair.substring(pair.indexOf('=') + 1));
            }
            status = fields.containsKey("amount") && sameAmount(fields.get("amount").get(0), due) ? gatewayStatus : status;
        }
        String back = text(r, "redirect_url") == null ? server.baseUrl() + "gateway/ccavenue/redirect" : text(r, "redirect_url");
        String url = back + (back.contains("?") ? "&" : "?") + "order_id=" + URLEncoder.encode(String.valueOf(orderId), "UTF-8")
                + "&tracking_id=" + server.nextId() + "&order_status=" + URLEncoder.encode(status, "UTF-8");
        String safe = url.replace("&", "&amp;").replace("\"", "&quot;");
        return raw("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + safe + "\"></head><body><a href=\"" + safe
                + "\">Continue</a></body></html>", "text/html; charset=utf-8");
    }
}
