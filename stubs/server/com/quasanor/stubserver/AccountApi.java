package com.quasanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quasanor.stubserver.StubServer.Request;
import com.quasanor.stubserver.StubServer.Response;
import com.quasanor.stubserver.StubServer.User;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.quasanor.stubserver.StubServer.invalid;
import static com.quasanor.stubserver.StubServer.map;
import static com.quasanor.stubserver.StubServer.ok;
import static com.quasanor.stubserver.StubServer.required;

/** Part of the backend stand-in: sign-up, sign-in, the account, OTPs, pin codes and app info. */
public class AccountApi {
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /** The Android release the server announces; raise it to make the app offer an update. */
    public volatile int versionCode = 1;
    /** OTPs issued by send-otp, by mobile; lastOtp is the latest one. */
    public final Map<String, String> otps = new HashMap<>();
    public volatile String lastOtp;
    /** Password reset tokens mailed by account/password/forgot, by email. */
    public final Map<String, String> passwordResets = new HashMap<>();
    /** Last location sent by each user: {latitude, longitude}. */
    public final Map<String, double[]> locations = new HashMap<>();
    /** Mobiles each user has confirmed with an OTP. */
    public final Map<String, Set<String>> verifiedMobiles = new HashMap<>();

    AccountApi(StubServer server) {
        this.server = server;
        JsonObject accounts = server.seed.getAsJsonObject("accounts");
        if (accounts != null) {
            for (JsonElement e : accounts.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                create(u.get("name").getAsString(), u.get("email").getAsString(), u.get("country_code").getAsString(),
                        u.get("mobile").getAsString(), u.get("password").getAsString());
            }
        }
        server.openRoute("POST", "login", this::login);
        server.openRoute("POST", "register", this::register);
        server.openRoute("POST", "account/password/forgot", this::forgot);
        server.openRoute("GET", "app/android/info", r -> ok(map("version_code", versionCode)));
        server.route("GET", "account", r -> ok(r.user.account));
        server.route("POST", "account/update", this::update);
        server.route("POST", "account/update/firebase-token", this::firebaseToken);
        server.route("POST", "new-logout", this::logout);
        server.route("POST", "send-otp", this::sendOtp);
        server.route("POST", "verify-otp", this::verifyOtp);
        server.route("POST", "update-location", this::updateLocation);
        server.route("POST", "check/pin_code", this::checkPinCode);
        server.route("POST", "breeders/create", this::createBreeder);
    }

    /** The user whose email or mobile this is, or null. */
    public User find(String username) {
        for (User u : server.users.values()) {
            if (username != null && (username.equalsIgnoreCase((String) u.account.get("email"))
                    || username.equals(u.account.get("mobile")))) {
                return u;
            }
        }
        return null;
    }

    /** Whether verify-otp has confirmed this mobile for the user. */
    public boolean verified(User user, String mobile) {
        return verifiedMobiles.getOrDefault(user.id, Collections.<String>emptySet()).contains(mobile);
    }

    private User create(String name, String email, String countryCode, String mobile, String password) {
        User user = server.newUser();
        user.password = password;
        user.account.put("profile_id", user.id);
        user.account.put("name", name);
        user.account.put("mobile", mobile);
        user.account.put("country_code", countryCode == null || countryCode.isEmpty() ? "+91" : countryCode);
        user.account.put("email", email);
        user.account.put("image", null);
        return user;
    }

    private Response login(Request r) {
        Map<String, String> errors = required(r, "username", "password");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        User user = find(r.param("username").trim());
        if (user == null || !user.password.equals(r.param("password"))) {
            return new Response(401, map("message", "The user credentials were incorrect.", "errors", new HashMap<>()));
        }
        return ok(map("access_token", server.issueToken(user)));
    }

    private Response register(Request r) {
        Map<String, String> errors = required(r, "name", "email", "mobile", "password", "password_confirmation");
        checkProfile(r, null, errors);
        String password = r.param("password");
        if (!errors.containsKey("password") && password.length() < 6) {
            errors.put("password", "The password must be at least 6 characters.");
        } else if (!errors.containsKey("password") && !password.equals(r.param("password_confirmation"))) {
            errors.put("password", "The password confirmation does not match.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        User user = create(r.param("name").trim(), r.param("email").trim(), r.param("country_code"), r.param("mobile").trim(), password);
        return ok(map("access_token", server.issueToken(user)));
    }

    /** Format and uniqueness of name, email and mobile; self is the account being edited. */
    private void checkProfile(Request r, User self, Map<String, String> errors) {
        String email = r.param("email"), mobile = r.param("mobile");
        if (r.param("name") != null && r.param("name").length() > 255) {
            errors.put("name", "The name may not be greater than 255 characters.");
        }
        if (!errors.containsKey("email")) {
            User other = find(email.trim());
            if (!email.trim().matches(EMAIL)) {
                errors.put("email", "The email must be a valid email address.");
            } else if (other != null && other != self) {
                errors.put("email", "The email has already been taken.");
            }
        }
        if (!errors.containsKey("mobile")) {
            User other = find(mobile.trim());
            if (!mobile.trim().matches("\\d{10}")) {
                errors.put("mobile", "The mobile must be 10 digits.");
            } else if (other != null && other != self) {
                errors.put("mobile", "The mobile has already been taken.");
            }
        }
    }

    private Response forgot(Request r) {
        Map<String, String> errors = required(r, "email");
        User user = errors.isEmpty() ? find(r.param("email").trim()) : null;
        if (errors.isEmpty() && (user == null || !r.param("email").trim().contains("@"))) {
            errors.put("email", "We can't find a user with that e-mail address.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        // The reset token is only kept in passwordResets and no mail goes out in this stub, unlike
        // the backend it imitates, whose reply (copied below) says a reset link was e-mailed.
        passwordResets.put((String) user.account.get("email"), UUID.randomUUID().toString());
        return ok(map("message", "We have e-mailed your password reset link!", "result", "success"));
    }

    private Response update(Request r) {
        Map<String, String> errors = required(r, "name", "email", "mobile", "password");
        checkProfile(r, r.user, errors);
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        if (!r.user.password.equals(r.param("password"))) {
            return ok(map("result", "failed", "message", "The current password is incorrect."));
        }
        Map<String, Object> a = r.user.account;
        a.put("name", r.param("name").trim());
        a.put("email", r.param("email").trim());
        a.put("mobile", r.param("mobile").trim());
        if (r.param("country_code") != null && !r.param("country_code").isEmpty()) {
            a.put("country_code", r.param("country_code"));
        }
        if (!r.files("image").isEmpty()) {
            a.put("image", r.files("image").get(0));
        }
        return ok(map("result", "success", "message", "Profile updated successfully."));
    }

    private Response firebaseToken(Request r) {
        Map<String, String> errors = required(r, "firebase_token");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        r.user.firebaseToken = r.param("firebase_token");
        return ok(map("result", "success", "message", "Token updated."));
    }

    private Response logout(Request r) {
        server.tokens.remove(r.token);
        if (r.param("firebase_token") != null && r.param("firebase_token").equals(r.user.firebaseToken)) {
            r.user.firebaseToken = null;
        }
        return ok(map("result", "success", "message", "Logged out successfully."));
    }

    private Response sendOtp(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.trim().matches("\\d{10}")) {
            return invalid(fieldError("mobile", "The mobile must be 10 digits."));
        }
        // The OTP is only kept in otps and lastOtp, where code holding this AccountApi can read
        // it; no SMS is sent in this stub, unlike the backend it imitates, whose reply says the
        // OTP was sent to the mobile.
        lastOtp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile.trim(), lastOtp);
        return ok(map("result", "success", "message", "OTP sent to " + mobile.trim()));
    }

    private Response verifyOtp(Request r) {
        String mobile = r.param("mobile") == null ? "" : r.param("mobile").trim();
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(r.param("otp"))) {
            return invalid(fieldError("otp", "The OTP is invalid."));
        }
        otps.remove(mobile);
        verifiedMobiles.computeIfAbsent(r.user.id, k -> new HashSet<>()).add(mobile);
        return ok(map("result", "success", "status", "verified", "message", "Mobile number verified."));
    }

    private Response updateLocation(Request r) {
        Map<String, String> errors = required(r, "profile_id", "latitude", "longitude");
        double lat = 0, lon = 0;
        try {
            lat = Double.parseDouble(r.param("latitude"));
            lon = Double.parseDouble(r.param("longitude"));
        } catch (RuntimeException e) {
            errors.put("latitude", "The latitude and longitude must be numbers.");
        }
        if (errors.isEmpty() && !r.user.id.equals(r.param("profile_id"))) {
            errors.put("profile_id", "The selected profile id is invalid.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        locations.put(r.user.id, new double[]{lat, lon});
        return ok(map("result", "success", "message", "Location updated."));
    }

    private Response checkPinCode(Request r) {
        String pin = r.param("pin_code");
        if (pin == null || !server.shop.serviceable(pin.trim())) {
            return ok(map("result", "failed", "message", "Service Unavailable"));
        }
        if ("true".equals(r.param("cart_empty"))) {
            server.shop.carts.remove(r.user.id);
        }
        return ok(map("result", "success", "message", "Success"));
    }

    private Response createBreeder(Request r) {
        Map<String, String> errors = required(r, "address", "breeder_since");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        // Only the presence of address and breeder_since is checked and nothing is stored, so the
        // stub keeps no breeder account afterwards, unlike the backend it imitates, whose reply
        // says one was created.
        return ok(map("result", "success", "message", "Breeder account created."));
    }

    static Map<String, String> fieldError(String key, String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, text);
        return m;
    }
}
