/*
 * Stand-in for the app's server (the PHP server behind index.php?action=...), written from the
 * client code: networking/NetworkService.java, Service.java, the presenters, the *Lite classes and
 * the models. It is not the real server. Store keeps everything in memory, seeded from seed.json:
 * the rows are kept in the shape the matching get_* action sends, uploads are turned into that
 * shape, and balances, stock and paid amounts are worked out from the stored documents.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    /** Tables that start empty when the seed has none; "_user" on a row names its owner's User_ID, "_" keys are the stand-in's own. */
    private static final String[] TABLES = {"companies", "users", "devices", "years", "products", "categories", "uoms",
            "product_uoms", "product_prices", "currencies", "suppliers", "payment_accounts", "customers", "persons",
            "invoices", "sales", "payments", "damages", "requests", "visits", "tracks", "notifications"};

    private static final Map<String, String> ID_KEYS = Map.of("invoices", "invoice_id", "sales", "sale_id",
            "payments", "payment_id", "damages", "damage_id", "requests", "request_id", "visits", "visit_id",
            "notifications", "notification_id");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Access token to the device row it was given to (user_id, unique_id, firebase_token). */
    private final Map<String, JsonObject> tokens = new HashMap<>();

    public static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Store(JsonObject seed) {
        for (String name : TABLES) tables.put(name, new ArrayList<>());
        for (String name : seed.keySet()) {
            if (name.startsWith("_")) continue;
            List<JsonObject> rows = tables.computeIfAbsent(name, k -> new ArrayList<>());
            for (JsonElement e : seed.getAsJsonArray(name)) rows.add(e.getAsJsonObject().deepCopy());
        }
    }

    /** Copies of the rows of one table, as stored (uploads already in their download shape). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) out.add(row.deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- users, devices, tokens

    /** The login reply's "data", or null for bad credentials. */
    public synchronized JsonObject login(String username, String password, String uniqueId, String firebaseToken) {
        JsonObject user = find("users", u -> username != null && username.equals(s(u, "username"))
                && password != null && password.equals(s(u, "password")));
        if (user == null) return null;
        String userId = s(user.getAsJsonObject("user_data"), "User_ID");
        boolean known = uniqueId != null && !uniqueId.isEmpty();
        JsonObject device = known ? find("devices", d -> userId.equals(s(d, "user_id")) && uniqueId.equals(s(d, "unique_id"))) : null;
        boolean newDevice = device == null;
        if (newDevice) {
            device = new JsonObject();
            device.addProperty("user_id", userId);
            device.addProperty("unique_id", uniqueId == null ? "" : uniqueId);
            table("devices").add(device);
        }
        if (firebaseToken != null) device.addProperty("firebase_token", firebaseToken);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, device);

        JsonObject userData = user.getAsJsonObject("user_data").deepCopy();
        userData.addProperty("is_new_device", newDevice ? "1" : "0");
        userData.addProperty("cms__login_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject data = new JsonObject();
        data.add("user_data", userData);
        data.addProperty("access_token", token);
        return data;
    }

    /** User_ID of the token's owner, or null for an unknown token. */
    public synchronized String userFor(String token) {
        JsonObject device = token == null ? null : tokens.get(token);
        return device == null ? null : s(device, "user_id");
    }

    public synchronized JsonObject userData(String userId) {
        JsonObject user = find("users", u -> userId != null && userId.equals(s(u.getAsJsonObject("user_data"), "User_ID")));
        return user == null ? null : user.getAsJsonObject("user_data").deepCopy();
    }

    public synchronized void updateFirebaseToken(String token, String firebaseToken) {
        tokens.get(token).addProperty("firebase_token", firebaseToken);
    }

    public synchronized void addTrack(JsonObject item) {
        JsonObject row = item.deepCopy();
        row.addProperty("track_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        table("tracks").add(row);
    }

    public synchronized JsonObject company(String name) {
        JsonObject c = find("companies", r -> name != null && name.trim().equalsIgnoreCase(s(r, "company_name")));
        return c == null ? null : c.deepCopy();
    }

    // ---------------------------------------------------------------- master data

    /** The financial year holding today, else the latest one; the client reads data[0] only. */
    public synchronized JsonArray currentYear() {
        String today = LocalDate.now().toString();
        JsonObject pick = find("years", y -> s(y, "start_date").compareTo(today) <= 0 && s(y, "end_date").compareTo(today) >= 0);
        if (pick == null) pick = table("years").stream().max(Comparator.comparing(y -> s(y, "end_date"))).orElse(null);
        JsonArray out = new JsonArray();
        if (pick != null) out.add(pick.deepCopy());
        return out;
    }

    /** Reference tables served as they are stored. */
    public synchronized JsonArray list(String table) {
        JsonArray out = new JsonArray();
        for (JsonObject row : table(table)) out.add(clean(row));
        return out;
    }

    /** Products with Product_Quantity = seeded opening stock moved by every stored document. */
    public synchronized JsonArray products() {
        Map<String, Double> moved = stockMovements();
        JsonArray out = new JsonArray();
        for (JsonObject p : table("products")) {
            JsonObject row = clean(p);
            row.addProperty("Product_Quantity", fmt(d(p, "Product_Quantity") + moved.getOrDefault(s(p, "Product_ID"), 0.0)));
            out.add(row);
        }
        return out;
    }

    /** Stock change per product id: sales and purchase returns out, returns and purchases in, damages out. */
    private Map<String, Double> stockMovements() {
        Map<String, Double> moved = new HashMap<>();
        for (JsonObject inv : table("invoices")) {
            boolean in = "1".equals(s(inv, "invoice_is_return")) != "1".equals(s(inv, "invoice_is_purchase"));
            for (JsonObject line : details(inv)) {
                moved.merge(s(line, "Product_ID"), (in ? 1 : -1) * d(line, "detail_default_quantity"), Double::sum);
                String related = s(line, "related_product_id");
                if (!related.isEmpty() && !"0".equals(related) && d(line, "related_product_qty") != 0)
                    moved.merge(related, (in ? 1 : -1) * d(line, "related_product_qty"), Double::sum);
            }
        }
        for (JsonObject damage : table("damages"))
            for (JsonObject line : details(damage))
                moved.merge(s(line, "Product_ID"), -d(line, "detail_default_quantity"), Double::sum);
        return moved;
    }

    // ---------------------------------------------------------------- customers and persons

    /** All customers; the three balances are the seeded opening balances plus every stored document. */
    public synchronized JsonArray customers() {
        JsonArray out = new JsonArray();
        for (JsonObject c : table("customers")) {
            double[] mv = customerMovements(s(c, "customer_id"));
            JsonObject row = clean(c);
            row.addProperty("customer_official_balance", round(d(c, "customer_official_balance") + mv[0]));
            row.addProperty("customer_actual_balance", round(d(c, "customer_actual_balance") + mv[1]));
            row.addProperty("customer_balance", round(d(c, "customer_balance") + mv[0] + mv[1]));
            out.add(row);
        }
        return out;
    }

    /**
     * Balance change of one customer in the official [0] and actual [1] book, worked out as the client
     * does it locally (InvoiceLite.insertInvoice, PaymentLite.insertPayments): an invoice adds
     * (net + round - cash - cheque) x rate, a return takes it off, a payment takes off total x rate.
     */
    double[] customerMovements(String customerId) {
        double[] mv = new double[2];
        for (JsonObject inv : table("invoices")) {
            if ("1".equals(s(inv, "invoice_is_purchase")) || !customerId.equals(s(inv, "customer_id"))) continue;
            double total = (d(inv, "invoice_net_total") + d(inv, "invoice_currency_round") - d(inv, "invoice_cash_paid_amount")
                    - d(inv, "invoice_cheque_paid_amount")) * d(inv, "currency_rate");
            mv[book(inv)] += "1".equals(s(inv, "invoice_is_return")) ? -total : total;
        }
        for (JsonObject pay : table("payments"))
            if (customerId.equals(s(pay, "payment_customer_id")))
                mv[book(pay)] -= d(pay, "payment_total_paid_amount") * d(pay, "payment_currency_rate");
        return mv;
    }

    /**
     * New customers get server ids above both the server's ids and the ids sent, so no new id can
     * meet another local row; the reply pairs each old id with its new one.
     */
    public synchronized JsonArray addCustomers(JsonArray items) {
        long next = Math.max(maxId("customers", "customer_id"), maxOf(items, "customer_id")) + 1;
        JsonArray reply = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            String id = String.valueOf(next++);
            row.addProperty("customer_id", id);
            for (String key : new String[]{"customer_name", "customer_phone_number", "customer_address", "customer_company_name",
                    "customer_lat", "customer_lng", "class_id", "limit_balance", "discount", "currency_id", "due_date_period"})
                if (item.has(key) && !item.get(key).isJsonNull()) row.addProperty(key, item.get(key).getAsString());
            row.addProperty("customer_balance", 0);
            row.addProperty("customer_official_balance", 0);
            row.addProperty("customer_actual_balance", 0);
            table("customers").add(row);
            reply.add(pair(s(item, "customer_id"), id));
        }
        return reply;
    }

    public synchronized JsonArray persons() {
        return list("persons");
    }

    /**
     * The client sends every local person. One the server knows (same id and name) keeps the server's id
     * and record; any other is stored under a new id.
     */
    public synchronized JsonArray addPersons(JsonArray items) {
        long next = Math.max(maxId("persons", "person_id"), maxOf(items, "person_id")) + 1;
        JsonArray reply = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String oldId = s(item, "person_id"), name = s(item, "person_name").trim();
            JsonObject known = find("persons", p -> oldId.equals(s(p, "person_id")) && name.equalsIgnoreCase(s(p, "person_name").trim()));
            if (known == null) {
                known = person(String.valueOf(next++), name, s(item, "person_phone_number"), s(item, "person_address"), s(item, "person_company_name"));
                table("persons").add(known);
            }
            reply.add(pair(oldId, s(known, "person_id")));
        }
        return reply;
    }

    /** Saves the web form's person (id null = new); returns an error text, or null when saved. */
    public synchronized String savePerson(String id, String name, String phone, String address, String company) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) return "Name can not be empty";
        JsonObject same = find("persons", p -> n.equalsIgnoreCase(s(p, "person_name").trim()) && !s(p, "person_id").equals(id));
        if (same != null) return "Person already exists";
        JsonObject row = person(id != null ? id : String.valueOf(maxId("persons", "person_id") + 1), n, phone, address, company);
        JsonObject old = id == null ? null : find("persons", p -> id.equals(s(p, "person_id")));
        if (id != null && old == null) return "Person not found";
        if (old != null) table("persons").set(table("persons").indexOf(old), row);
        else table("persons").add(row);
        return null;
    }

    public synchronized JsonObject personById(String id) {
        JsonObject p = find("persons", r -> s(r, "person_id").equals(id));
        return p == null ? null : p.deepCopy();
    }

    private static JsonObject person(String id, String name, String phone, String address, String company) {
        JsonObject row = new JsonObject();
        row.addProperty("person_id", id);
        row.addProperty("person_name", name);
        row.addProperty("person_phone_number", phone == null ? "" : phone.trim());
        row.addProperty("person_address", address == null ? "" : address.trim());
        row.addProperty("person_company_name", company == null ? "" : company.trim());
        return row;
    }

    // ---------------------------------------------------------------- invoices (4 kinds, one id space)

    /**
     * The user's invoices of one kind. invoice_paid_payment_amount is the sum of the user's payment
     * links to the invoice in the invoice's currency; the uploaded amount stands only without links.
     */
    public synchronized JsonArray invoices(String user, String isReturn, String isPurchase) {
        JsonArray out = new JsonArray();
        for (JsonObject inv : owned("invoices", user)) {
            if (!isReturn.equals(s(inv, "invoice_is_return")) || !isPurchase.equals(s(inv, "invoice_is_purchase"))) continue;
            JsonObject row = clean(inv);
            Double linked = linkedPaid(user, inv);
            if (linked != null) row.addProperty("invoice_paid_payment_amount", fmt(linked));
            out.add(row);
        }
        return out;
    }

    private Double linkedPaid(String user, JsonObject inv) {
        Double sum = null;
        for (JsonObject pay : owned("payments", user))
            for (JsonObject link : arr(pay.getAsJsonObject("invoices"), "invoices"))
                if (s(link, "invoice_id").equals(s(inv, "invoice_id"))) {
                    double amount = d(link, "payment_invoice_amount");
                    if (!s(pay, "payment_currency_id").equals(s(inv, "currency_id")))
                        amount = d(inv, "currency_rate") != 0 ? amount * d(pay, "payment_currency_rate") / d(inv, "currency_rate") : 0;
                    sum = (sum == null ? 0 : sum) + amount;
                }
        return sum;
    }

    /**
     * Upserts by (user, Invoice_ID), each item classed by its own is_return and invoice_is_purchase
     * (below hxa 17.7 the client posts every kind to add_invoices). Acknowledged ids go back as
     * succ_inv_ids; refused items are named in error_info.
     */
    public synchronized JsonObject addInvoices(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        List<String> errors = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String id = s(it, "Invoice_ID"), number = s(it, "Invoice_Number");
            boolean purchase = "1".equals(s(it, "invoice_is_purchase"));
            String party = purchase ? s(it, "Supplier_ID") : s(it, "Customer_ID");
            if (id.isEmpty()) { errors.add("Invoice " + number + ": no Invoice_ID"); continue; }
            if (find(purchase ? "suppliers" : "customers", r -> party.equals(s(r, purchase ? "Supplier_ID" : "customer_id"))) == null) {
                errors.add("Invoice " + number + ": unknown " + (purchase ? "supplier " : "customer ") + party);
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("_user", user);
            row.addProperty("invoice_id", id);
            row.addProperty("invoice_number", number);
            row.addProperty("invoice_date", s(it, "Invoice_Date"));
            row.addProperty("invoice_due_date", or(s(it, "Invoice_Due_Date"), s(it, "Invoice_Date")));
            row.addProperty(purchase ? "supplier_id" : "customer_id", party);
            row.addProperty("person_id", or(s(it, "person_id"), "0"));
            row.addProperty("currency_id", s(it, "Invoice_Currency"));
            row.addProperty("currency_rate", or(s(it, "Invoice_Currency_Rate"), "1"));
            row.addProperty("invoice_currency_round", or(s(it, "invoice_currency_round"), "0"));
            row.addProperty("invoice_sub_total", or(s(it, "Invoice_Sub_Total"), "0"));
            row.addProperty("invoice_discount_percentage", or(s(it, "Invoice_Discount"), "0"));
            row.addProperty("invoice_discount_value", or(s(it, "discount_amount"), "0"));
            row.addProperty("invoice_net_total", or(s(it, "Invoice_Net_Total"), "0"));
            row.addProperty("invoice_cash_paid_amount", or(s(it, "Cash_Amount"), "0"));
            row.addProperty("invoice_cheque_paid_amount", or(s(it, "Check_Amount"), "0"));
            row.addProperty("invoice_paid_payment_amount", or(s(it, "Invoice_Payment_Paid_Amount"), "0"));
            row.addProperty("invoice_vat_total", or(s(it, "invoice_vat_total"), "0"));
            row.addProperty("invoice_is_new", "0");
            row.addProperty("invoice_is_return", or(s(it, "is_return"), "0"));
            row.addProperty("invoice_is_purchase", purchase ? "1" : "0");
            row.addProperty("is_actual", or(s(it, "is_actual"), "0"));
            row.addProperty("invoice_notes", s(it, "invoice_notes"));
            row.add("details", priced(parseList(s(it, "products"))));
            upsert("invoices", "invoice_id", user, row);
            acks.add(ack("succ_inv_ids", id));
        }
        JsonObject reply = new JsonObject();
        reply.add("invoices", acks);
        if (!errors.isEmpty()) reply.addProperty("error_info", String.join("; ", errors));
        return reply;
    }

    /** Positional invoice and sale lines (ProductItems.toString, form "0") to download detail rows. */
    private static JsonObject priced(JsonArray lines) {
        String[][] keys = {{"0", "Product_ID"}, {"1", "User_Product_Quantity"}, {"2", "detail_discount_percentage"},
                {"3", "detail_unit_price_with_vat"}, {"4", "detail_total_price_with_vat"}, {"5", "detail_vat_perc"},
                {"6", "detail_vat_value"}, {"7", "detail_discount_value"}, {"8", "detail_uom_id"},
                {"9", "detail_default_quantity"}, {"11", "related_product_id"}, {"12", "related_product_qty"}};
        return detailRows(lines, keys);
    }

    /** Positional request and damage lines (forms "1" and "2"). */
    private static JsonObject counted(JsonArray lines) {
        return detailRows(lines, new String[][]{{"0", "Product_ID"}, {"1", "User_Product_Quantity"}, {"2", "detail_uom_id"},
                {"3", "detail_default_quantity"}});
    }

    private static JsonObject detailRows(JsonArray lines, String[][] keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), row = new JsonObject();
            for (String[] k : keys) row.addProperty(k[1], or(s(line, k[0]), "0"));
            rows.add(row);
        }
        JsonObject details = new JsonObject();
        details.add("data", rows);
        return details;
    }

    // ---------------------------------------------------------------- sales orders, payments, damages, requests, visits

    /** The user's sales orders, payments, damages, requests or visits as stored. */
    public synchronized JsonArray documents(String table, String user) {
        JsonArray out = new JsonArray();
        for (JsonObject row : owned(table, user)) out.add(clean(row));
        return out;
    }

    public synchronized JsonArray addSales(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), row = new JsonObject();
            String id = s(it, "Sale_ID");
            row.addProperty("_user", user);
            row.addProperty("sale_id", id);
            row.addProperty("sale_number", s(it, "Sale_Number"));
            row.addProperty("sale_date", s(it, "Sale_Date"));
            row.addProperty("sale_due_date", or(s(it, "Sale_Due_Date"), s(it, "Sale_Date")));
            row.addProperty("customer_id", s(it, "Customer_ID"));
            row.addProperty("currency_id", s(it, "Sale_Currency"));
            row.addProperty("currency_rate", or(s(it, "Sale_Currency_Rate"), "1"));
            row.addProperty("sale_sub_total", or(s(it, "Sale_Sub_Total"), "0"));
            row.addProperty("sale_discount_percentage", or(s(it, "Sale_Discount"), "0"));
            row.addProperty("sale_discount_value", or(s(it, "discount_amount"), "0"));
            row.addProperty("sale_net_total", or(s(it, "Sale_Net_Total"), "0"));
            row.addProperty("sale_vat_total", or(s(it, "Sale_Vat_Total"), "0"));
            row.addProperty("sale_is_new", "0");
            row.addProperty("is_actual", or(s(it, "is_actual"), "0"));
            row.addProperty("sale_notes", s(it, "sale_notes"));
            row.add("details", priced(parseList(s(it, "products"))));
            upsert("sales", "sale_id", user, row);
            acks.add(ack("succ_sale_ids", id));
        }
        return acks;
    }

    /** Upserts payments by (user, Payment_ID); a payment for an unknown customer is refused in error_info. */
    public synchronized JsonObject addPayments(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        List<String> errors = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), row = new JsonObject();
            String id = s(it, "Payment_ID"), customer = s(it, "Customer_ID");
            if (find("customers", c -> customer.equals(s(c, "customer_id"))) == null) {
                errors.add("Payment " + s(it, "Payment_Number") + ": unknown customer " + customer);
                continue;
            }
            row.addProperty("_user", user);
            row.addProperty("payment_id", id);
            row.addProperty("payment_customer_id", customer);
            row.addProperty("payment_number", s(it, "Payment_Number"));
            row.addProperty("payment_date", s(it, "Payment_Date"));
            row.addProperty("payment_currency_id", s(it, "Currency_ID"));
            row.addProperty("payment_currency_rate", or(s(it, "Currency_Rate"), "1"));
            row.addProperty("payment_total_paid_amount", or(s(it, "total_payment"), "0"));
            row.addProperty("payment_is_new", "0");
            row.addProperty("is_actual", or(s(it, "is_actual"), "0"));
            JsonArray details = new JsonArray();
            for (JsonElement de : parseList(s(it, "payment_details"))) {
                JsonObject line = de.getAsJsonObject(), detail = new JsonObject();
                detail.addProperty("payment_details_amount", or(s(line, "Amount"), "0"));
                detail.addProperty("payment_is_cheque", or(s(line, "Is_Cheque"), "0"));
                detail.addProperty("payment_details_cheque_due_date", s(line, "Cheque_Due_Date"));
                detail.addProperty("payment_cheque_number", s(line, "Cheque_Number"));
                detail.addProperty("payment_account_id", s(line, "payment_account_id"));
                details.add(detail);
            }
            row.add("details", wrap("data", details));
            JsonArray links = new JsonArray();
            for (JsonElement le : parseList(s(it, "invoices"))) {
                JsonObject line = le.getAsJsonObject(), link = new JsonObject();
                link.addProperty("invoice_id", s(line, "Invoice_ID"));
                link.addProperty("payment_invoice_amount", or(s(line, "Paid_Amount"), "0"));
                links.add(link);
            }
            row.add("invoices", wrap("invoices", links));
            upsert("payments", "payment_id", user, row);
            acks.add(ack("succ_pay_ids", id));
        }
        JsonObject reply = new JsonObject();
        reply.add("payments", acks);
        if (!errors.isEmpty()) reply.addProperty("error_info", String.join("; ", errors));
        return reply;
    }

    public synchronized JsonArray addDamages(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), row = new JsonObject();
            String id = s(it, "Damage_ID");
            row.addProperty("_user", user);
            row.addProperty("damage_id", id);
            row.addProperty("damage_number", s(it, "Damage_Number"));
            row.addProperty("damage_date", s(it, "Damage_Date"));
            row.addProperty("damage_is_new", "0");
            if (!s(it, "customer_id").isEmpty()) row.addProperty("customer_id", s(it, "customer_id"));
            row.add("details", counted(parseList(s(it, "products"))));
            upsert("damages", "damage_id", user, row);
            acks.add(ack("succ_damage_ids", id));
        }
        return acks;
    }

    public synchronized JsonArray addRequests(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), row = new JsonObject();
            String id = s(it, "request_id");
            row.addProperty("_user", user);
            row.addProperty("request_id", id);
            row.addProperty("request_number", s(it, "request_number"));
            row.addProperty("request_date", s(it, "request_date"));
            row.addProperty("request_is_new", "0");
            row.add("details", counted(parseList(s(it, "products"))));
            upsert("requests", "request_id", user, row);
            acks.add(ack("succ_request_ids", id));
        }
        return acks;
    }

    /**
     * Visits upsert by (user, visit id). A visit sent without an id (VisitAEActivity sends the one it
     * has just built) is matched to a stored one with the same customer, date, time and number, and is
     * acknowledged with that id, or "0" when none has an id yet.
     */
    public synchronized JsonArray addVisits(String user, JsonArray items) {
        JsonArray acks = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("_user", user);
            for (String key : new String[]{V_ID, V_CUSTOMER, V_DATE, V_TIME, V_LNG, V_LAT, V_NUMBER})
                if (!s(it, key).isEmpty()) row.addProperty(key, s(it, key));
            row.addProperty(V_NEW, "0");
            JsonObject same = find("visits", v -> user.equals(s(v, "_user")) && (s(it, V_ID).isEmpty() || s(v, V_ID).isEmpty())
                    && s(v, V_CUSTOMER).equals(s(it, V_CUSTOMER)) && s(v, V_DATE).equals(s(it, V_DATE))
                    && s(v, V_TIME).equals(s(it, V_TIME)) && s(v, V_NUMBER).equals(s(it, V_NUMBER)));
            if (same != null) {
                if (!row.has(V_ID) && same.has(V_ID)) row.addProperty(V_ID, s(same, V_ID));
                table("visits").set(table("visits").indexOf(same), row);
            } else if (row.has(V_ID)) {
                upsert("visits", V_ID, user, row);
            } else {
                table("visits").add(row);
            }
            acks.add(ack(V_ACK, or(s(row, V_ID), "0")));
        }
        return acks;
    }

    static final String V_ID = "visit_id", V_CUSTOMER = "customer_id", V_DATE = "date", V_TIME = "time",
            V_LNG = "longitude", V_LAT = "latitude", V_NEW = "is_new", V_NUMBER = "visit_number", V_ACK = "succ_visit_ids";

    // ---------------------------------------------------------------- notifications

    /** One page (1-based, 10 a page, newest first) of the user's notifications; listing marks sent ones received. */
    public synchronized JsonObject notifications(String user, int page) {
        List<JsonObject> mine = owned("notifications", user);
        mine.sort(Comparator.comparing((JsonObject n) -> s(n, "date_time")).reversed());
        int from = Math.max(0, (page - 1) * 10), to = Math.min(mine.size(), from + 10);
        JsonArray data = new JsonArray();
        for (JsonObject n : mine.subList(Math.min(from, to), to)) {
            if ("0".equals(s(n, "status"))) n.addProperty("status", "1");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"notification_id", "message", "status", "comment", "date_time"})
                row.addProperty(key, s(n, key));
            row.addProperty("view_ntf", s(n, "details").isEmpty() ? "0" : "1");
            data.add(row);
        }
        JsonObject reply = wrap("data", data);
        reply.addProperty("is_more", to < mine.size() ? 1 : 0);
        return reply;
    }

    public synchronized JsonObject notification(String user, String id) {
        JsonObject n = find("notifications", r -> user.equals(s(r, "_user")) && s(r, "notification_id").equals(id));
        return n == null ? null : n.deepCopy();
    }

    /** Accept ("2") or reject ("3") with a comment; false when the notification or status is not valid. */
    public synchronized boolean answerNotification(String user, String id, String status, String comment) {
        JsonObject n = find("notifications", r -> user.equals(s(r, "_user")) && s(r, "notification_id").equals(id));
        if (n == null || !("2".equals(status) || "3".equals(status))) return false;
        n.addProperty("status", status);
        n.addProperty("comment", comment == null ? "" : comment);
        return true;
    }

    // ---------------------------------------------------------------- helpers

    /** The stored rows of a table themselves, for changes made on the server's side. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The user's rows of a table, ordered by their numeric id. */
    List<JsonObject> owned(String table, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (user.equals(s(row, "_user"))) out.add(row);
        String idKey = ID_KEYS.get(table);
        out.sort(Comparator.comparingLong(r -> (long) d(r, idKey)));
        return out;
    }

    private void upsert(String table, String idKey, String user, JsonObject row) {
        List<JsonObject> rows = table(table);
        for (int i = 0; i < rows.size(); i++)
            if (user.equals(s(rows.get(i), "_user")) && s(rows.get(i), idKey).equals(s(row, idKey))) {
                rows.set(i, row);
                return;
            }
        rows.add(row);
    }

    JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonObject row : table(table)) if (test.test(row)) return row;
        return null;
    }

    private long maxId(String table, String key) {
        long max = 0;
        for (JsonObject row : table(table)) max = Math.max(max, (long) d(row, key));
        return max;
    }

    private static long maxOf(JsonArray items, String key) {
        long max = 0;
        for (JsonElement e : items) max = Math.max(max, (long) d(e.getAsJsonObject(), key));
        return max;
    }

    /** Copy without the stand-in's own "_" keys. */
    static JsonObject clean(JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (String key : row.keySet()) if (key.startsWith("_")) copy.remove(key);
        return copy;
    }

    static List<JsonObject> details(JsonObject doc) {
        return doc.has("details") ? arr(doc.getAsJsonObject("details"), "data") : new ArrayList<>();
    }

    static List<JsonObject> arr(JsonObject holder, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (holder != null && holder.has(key) && holder.get(key).isJsonArray())
            for (JsonElement e : holder.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The add_* items carry their lists as JSON text ("products", "payment_details", "invoices"). */
    private static JsonArray parseList(String text) {
        if (text == null || text.isEmpty() || text.equals("null")) return new JsonArray();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int book(JsonObject doc) {
        return "1".equals(s(doc, "is_actual")) ? 1 : 0;
    }

    private static JsonObject pair(String oldId, String newId) {
        JsonObject p = new JsonObject();
        p.addProperty("old_id", oldId);
        p.addProperty("new_id", newId);
        return p;
    }

    private static JsonObject ack(String key, String id) {
        JsonObject a = new JsonObject();
        a.addProperty(key, id);
        return a;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** The value as text; "" when missing or null. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a number; 0 when missing or not a number, like the client's GeneralUtil.Doublify. */
    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double v) {
        String t = BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return t.equals("-0") ? "0" : t;
    }
}
