/*
 * Stand-in for the app's server (the PHP server behind index.php?action=...), written from the
 * client code: networking/NetworkService.java, Service.java, the presenters, the *Lite classes,
 * the models and the WebView and HttpURLConnection callers. It is not the real server. It answers
 * every action at any path ending in index.php, on 127.0.0.1 only, from the data in Store; the
 * pages the app shows in WebViews are plain HTML worked out from that data.
 * Start: mvn -B -q test-compile exec:exec@server (or java standin.server.StandInServer [port]).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import static standin.server.Store.d;
import static standin.server.Store.fmt;
import static standin.server.Store.s;

public class StandInServer {
    /** Actions answered without an access token. */
    private static final Set<String> OPEN = Set.of("check_connection", "get_company", "login", "add_track",
            "privacy_policy", "redirect_success_exit");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + " (also " + server.baseUrl() + "app/distribution/)");
    }

    /** Starts on 127.0.0.1 with a fresh store from seed.json; port 0 takes a free port. */
    public static StandInServer start(int port) {
        return start(port, Store.fromSeed());
    }

    public static StandInServer start(int port, Store store) {
        try {
            return new StandInServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), store);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- dispatch

    private record Reply(int status, String type, byte[] body, String location) {
        Reply(int status, String type, String body, String location) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8), location);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
            reply = json(400, error("bad request body: " + e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith("index.php")) return json(404, error("not found"));
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        // Form bodies: the web forms and the notification calls (HttpURLConnection, page=N / notification_id=...).
        Map<String, String> form = raw.isEmpty() || "{[\"".indexOf(raw.charAt(0)) >= 0 ? Map.of() : params(raw);
        String action = q.getOrDefault("action", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + path.substring(0, path.length() - "index.php".length());

        String token = ex.getRequestHeaders().getFirst("Accesstoken");
        if (token == null || token.isEmpty()) token = q.getOrDefault("accesstoken", form.get("accesstoken"));
        String user = store.userFor(token);
        if (!OPEN.contains(action) && user == null) {
            return action.startsWith("webview_") || action.startsWith("report_")
                    ? html(401, page("Not signed in", "<p>The access token is missing or unknown.</p>"))
                    : json(401, error("unknown access token"));
        }

        switch (action) {
            case "check_connection": return json(200, obj("is_valid", "ok"));
            case "get_company": return company(body(raw), base);
            case "login": return login(body(raw));
            case "add_track": store.addTrack(body(raw).getAsJsonObject()); return json(200, new JsonObject());
            case "update_firebase_token": return firebase(raw, token);
            case "get_current_year": return data(store.currentYear());
            case "get_products": return data(store.products());
            case "get_categories": return data(store.list("categories"));
            case "get_uoms": return data(store.list("uoms"));
            case "get_products_uoms": return data(store.list("product_uoms"));
            case "get_products_prices": return data(store.list("product_prices"));
            case "get_currencies": return data(store.list("currencies"));
            case "get_suppliers": return data(store.list("suppliers"));
            case "get_payment_accounts": return data(store.list("payment_accounts"));
            case "get_customers": return data(store.customers());
            case "get_persons": return data(store.persons());
            case "get_invoices": return invoices(store.invoices(user, "0", "0"), q);
            case "get_purchases": return invoices(store.invoices(user, "0", "1"), q);
            case "get_return_invoices": return invoices(store.invoices(user, "1", "0"), q);
            case "get_return_purchases": return invoices(store.invoices(user, "1", "1"), q);
            case "get_sales": return json(200, Store.wrap("sales", store.documents("sales", user)));
            case "get_payments": return json(200, Store.wrap("payments", store.documents("payments", user)));
            case "get_damages": return json(200, Store.wrap("damage", store.documents("damages", user)));
            case "get_requests": return json(200, Store.wrap("requests", store.documents("requests", user)));
            case "get_visits": return json(200, Store.wrap("visits", store.documents("visits", user)));
            case "add_customers": return data(store.addCustomers(items(raw, "customers")));
            case "add_persons": return data(store.addPersons(items(raw, "persons")));
            case "add_invoices": case "add_purchases": case "add_return_invoices": case "add_return_purchases":
                return json(200, store.addInvoices(user, items(raw, "invoices")));
            case "add_sales": return json(200, Store.wrap("sales", store.addSales(user, items(raw, "sales"))));
            case "add_payments": return json(200, store.addPayments(user, items(raw, "payments")));
            case "add_damages": return json(200, Store.wrap("damage", store.addDamages(user, items(raw, "damage"))));
            case "add_requests": return json(200, Store.wrap("requests", store.addRequests(user, items(raw, "requests"))));
            case "add_visits": return json(200, Store.wrap("visits", store.addVisits(user, items(raw, "visits"))));
            case "get_app_notification_list":
                return json(200, store.notifications(user, (int) Math.max(1, num(form.getOrDefault("page", q.get("page"))))));
            case "update_app_notification_status": return answer(user, form);
            case "webview_view_notification_details": return notificationPage(user, q.get("ntf_id"));
            case "webview_person_form": return personForm(ex.getRequestMethod(), q.get("id"), form, token, base);
            case "redirect_success_exit": return html(200, page("Saved", "<p>Saved.</p>"));
            case "privacy_policy": return privacy(user);
            case "report_item_movement": return itemMovement(q, token);
            case "report_acc_ledger": return accountLedger(q, token);
            case "report_item_consignment": return itemConsignment(q, token);
            case "report_supplier_ledger_by_qty": return supplierLedger(q, token);
            default: return json(404, error("unknown action: " + action));
        }
    }

    // ---------------------------------------------------------------- JSON actions

    private Reply company(JsonElement body, String base) {
        JsonObject company = store.company(s(body.getAsJsonObject(), "company_name"));
        if (company == null) return json(200, Store.wrap("data", JsonNull.INSTANCE));
        String root = base.endsWith("app/distribution/") ? base.substring(0, base.length() - "app/distribution/".length()) : base;
        company.addProperty("hxa_url", root + "app/distribution/");
        return data(company);
    }

    private Reply login(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject data = store.login(str(b, "username"), str(b, "password"), str(b, "unique_id"), str(b, "firebase_token"));
        return data == null ? json(401, error("wrong username or password")) : data(data);
    }

    /** The body is the raw FCM token, or {"firebase_token": "..."}. */
    private Reply firebase(String raw, String token) {
        String value = raw.trim();
        try {
            JsonElement e = body(raw);
            if (e.isJsonObject()) value = s(e.getAsJsonObject(), "firebase_token");
            else if (e.isJsonPrimitive()) value = e.getAsString();
        } catch (JsonParseException notJson) {
            // a bare token
        }
        store.updateFirebaseToken(token, value);
        return json(200, new JsonObject());
    }

    /**
     * response_type=compress: the JSON gzipped and Base64-coded, sent bare. The client reads the raw
     * body (scalars converter first) and decodes it with commons-net 3.11 Base64, which refuses the
     * quotes of a JSON string.
     */
    private static Reply invoices(JsonArray list, Map<String, String> q) throws IOException {
        String text = Store.wrap("invoices", list).toString();
        if (!"compress".equals(q.get("response_type"))) return new Reply(200, JSON, text, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, TEXT, Base64.getEncoder().encodeToString(bytes.toByteArray()), null);
    }

    private Reply answer(String user, Map<String, String> form) {
        String id = form.get("notification_id"), status = form.get("notification_status");
        if (!store.answerNotification(user, id, status, form.get("notification_comment")))
            return json(400, error("no such notification or status"));
        JsonObject r = obj("notification_id", id);
        r.addProperty("status", status);
        return json(200, r);
    }

    // ---------------------------------------------------------------- pages

    private Reply notificationPage(String user, String id) {
        JsonObject n = store.notification(user, id);
        if (n == null) return html(404, page("Notification", "<p>No such notification.</p>"));
        String status = Map.of("0", "Sent", "1", "Received", "2", "Accepted").getOrDefault(s(n, "status"), "Rejected");
        return html(200, page("Notification", "<p><b>" + esc(s(n, "message")) + "</b></p><p>" + esc(s(n, "date_time"))
                + " &middot; " + status + "</p><p>" + esc(s(n, "details")).replace("\n", "<br>") + "</p>"
                + (s(n, "comment").isEmpty() ? "" : "<p>Comment: " + esc(s(n, "comment")) + "</p>")));
    }

    /**
     * GET shows the form (filled for &id=); POST saves and redirects to
     * ...index.php?action=redirect_success_exit&mode=add_person_success, which WebViewAddPerson
     * watches for. The form carries the token, since the WebView sends the header on its first load only.
     */
    private Reply personForm(String method, String id, Map<String, String> form, String token, String base) {
        JsonObject person = id == null ? null : store.personById(id);
        if (id != null && person == null) return html(404, page("Person", "<p>No such person.</p>"));
        String message = "";
        if ("POST".equals(method)) {
            String err = store.savePerson(id, form.get("person_name"), form.get("person_phone_number"),
                    form.get("person_address"), form.get("person_company_name"));
            if (err == null)
                return new Reply(303, HTML, "", base + "index.php?action=redirect_success_exit&mode=add_person_success");
            message = "<p style='color:#b00020'>" + esc(err) + "</p>";
            person = new JsonObject();
            for (Map.Entry<String, String> e : form.entrySet()) person.addProperty(e.getKey(), e.getValue());
        }
        StringBuilder f = new StringBuilder(message).append("<form method='post' action='index.php?action=webview_person_form")
                .append(id == null ? "" : "&amp;id=" + enc(id)).append("'>")
                .append("<input type='hidden' name='accesstoken' value='").append(esc(token)).append("'>");
        String[][] fields = {{"person_name", "Name"}, {"person_phone_number", "Phone"}, {"person_address", "Address"},
                {"person_company_name", "Company"}};
        for (String[] field : fields)
            f.append("<p><label>").append(field[1]).append("<br><input name='").append(field[0]).append("' value='")
                    .append(esc(s(person, field[0]))).append("'></label></p>");
        f.append("<p><button type='submit'>Save</button></p></form>");
        return html(200, page(id == null ? "New person" : "Edit person", f.toString()));
    }

    private Reply privacy(String user) {
        JsonObject org = user != null ? store.userData(user) : null;
        if (org == null) org = store.rows("users").stream().map(u -> u.getAsJsonObject("user_data")).findFirst().orElse(new JsonObject());
        String name = s(org, "org_name").isEmpty() ? "the company" : s(org, "org_name");
        return html(200, page("Privacy policy", "<p>" + esc(name) + " runs this server for its sales staff.</p>"
                + "<p>The app sends: your user name and password at login, a device id and a push token; the customers, "
                + "persons, invoices, orders, payments, damages, transfer requests and visits you record, with the place "
                + "of a visit or a new customer; and, for users with location tracking, the device's position and speed "
                + "while the app runs.</p><p>The data is used to keep the company's books and stock and is not passed on. "
                + "Contact: " + esc(s(org, "org_email")) + " " + esc(s(org, "org_phone")) + ", " + esc(s(org, "org_address")) + ".</p>"));
    }

    /** Item movement of one product in one book: opening stock, then each document line, in and out. */
    private Reply itemMovement(Map<String, String> q, String token) {
        synchronized (store) {
            String book = book(q), pid = q.get("product_id");
            JsonObject product = pid == null ? null : store.find("products", p -> pid.equals(s(p, "Product_ID")));
            if (product == null) return html(200, page("Item movement", picker(q, token, "report_item_movement", "product_id",
                    "products", "Product_ID", "Product_Name")));
            double balance = d(product, "Product_Quantity");
            List<String[]> rows = new ArrayList<>();
            for (JsonObject doc : sorted(store.table("invoices"), "invoice_date", "invoice_id")) {
                if (!book.equals(bookOf(doc))) continue;
                boolean purchase = "1".equals(s(doc, "invoice_is_purchase")), ret = "1".equals(s(doc, "invoice_is_return"));
                for (JsonObject line : Store.details(doc)) {
                    if (!pid.equals(s(line, "Product_ID"))) continue;
                    double qty = d(line, "detail_default_quantity");
                    boolean in = ret != purchase;
                    balance += in ? qty : -qty;
                    rows.add(new String[]{s(doc, "invoice_date"), kind(doc), s(doc, "invoice_number"),
                            purchase ? name("suppliers", "Supplier_ID", s(doc, "supplier_id"), "Supplier_Name")
                                    : name("customers", "customer_id", s(doc, "customer_id"), "customer_name"),
                            in ? fmt(qty) : "", in ? "" : fmt(qty), fmt(balance)});
                }
            }
            for (JsonObject doc : sorted(store.table("damages"), "damage_date", "damage_id"))
                for (JsonObject line : Store.details(doc))
                    if (pid.equals(s(line, "Product_ID"))) {
                        double qty = d(line, "detail_default_quantity");
                        balance -= qty;
                        rows.add(new String[]{s(doc, "damage_date"), "Damage", s(doc, "damage_number"), "", "", fmt(qty), fmt(balance)});
                    }
            return html(200, page("Item movement: " + s(product, "Product_Name"), "<p>" + bookName(book) + " &middot; opening "
                    + fmt(d(product, "Product_Quantity")) + "</p>" + table(new String[]{"Date", "Document", "No.", "Party", "In", "Out", "Balance"}, rows)
                    + "<p>Closing: " + fmt(balance) + "</p>"));
        }
    }

    /** Account ledger of one customer in one book; its closing balance is the one get_customers sends. */
    private Reply accountLedger(Map<String, String> q, String token) {
        synchronized (store) {
            String book = book(q), cid = q.get("customer_id");
            JsonObject customer = cid == null ? null : store.find("customers", c -> cid.equals(s(c, "customer_id")));
            if (customer == null) return html(200, page("Account ledger", picker(q, token, "report_acc_ledger", "customer_id",
                    "customers", "customer_id", "customer_name")));
            double opening = d(customer, book.equals("1") ? "customer_actual_balance" : "customer_official_balance"), balance = opening;
            List<String[]> rows = new ArrayList<>();
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject inv : store.table("invoices"))
                if (!"1".equals(s(inv, "invoice_is_purchase")) && cid.equals(s(inv, "customer_id")) && book.equals(bookOf(inv))) docs.add(inv);
            for (JsonObject pay : store.table("payments"))
                if (cid.equals(s(pay, "payment_customer_id")) && book.equals(bookOf(pay))) docs.add(pay);
            docs.sort(Comparator.comparing(doc -> s(doc, "invoice_date") + s(doc, "payment_date")));
            for (JsonObject doc : docs) {
                double debit, credit;
                if (doc.has("payment_id")) {
                    debit = 0;
                    credit = d(doc, "payment_total_paid_amount") * d(doc, "payment_currency_rate");
                } else {
                    double total = (d(doc, "invoice_net_total") + d(doc, "invoice_currency_round")) * d(doc, "currency_rate");
                    double paid = (d(doc, "invoice_cash_paid_amount") + d(doc, "invoice_cheque_paid_amount")) * d(doc, "currency_rate");
                    boolean ret = "1".equals(s(doc, "invoice_is_return"));
                    debit = ret ? paid : total;
                    credit = ret ? total : paid;
                }
                balance += debit - credit;
                rows.add(new String[]{s(doc, "invoice_date") + s(doc, "payment_date"), doc.has("payment_id") ? "Payment" : kind(doc),
                        s(doc, "invoice_number") + s(doc, "payment_number"), debit == 0 ? "" : fmt(debit), credit == 0 ? "" : fmt(credit), fmt(balance)});
            }
            return html(200, page("Account ledger: " + s(customer, "customer_name"), "<p>" + bookName(book) + " &middot; opening "
                    + fmt(opening) + "</p>" + table(new String[]{"Date", "Document", "No.", "Debit", "Credit", "Balance"}, rows)
                    + "<p>Closing: " + fmt(balance) + "</p>"));
        }
    }

    /** Goods out with customers: per customer and product, quantity sold less quantity returned, in one book. */
    private Reply itemConsignment(Map<String, String> q, String token) {
        synchronized (store) {
            String book = book(q), cid = q.get("customer_id");
            Map<String, double[]> held = new LinkedHashMap<>();
            for (JsonObject inv : sorted(store.table("invoices"), "customer_id", "invoice_id")) {
                if ("1".equals(s(inv, "invoice_is_purchase")) || !book.equals(bookOf(inv))) continue;
                if (cid != null && !cid.isEmpty() && !cid.equals(s(inv, "customer_id"))) continue;
                boolean ret = "1".equals(s(inv, "invoice_is_return"));
                for (JsonObject line : Store.details(inv))
                    held.computeIfAbsent(s(inv, "customer_id") + "\u0000" + s(line, "Product_ID"), k -> new double[2])[ret ? 1 : 0]
                            += d(line, "detail_default_quantity");
            }
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : held.entrySet()) {
                String[] key = e.getKey().split("\u0000");
                double[] v = e.getValue();
                rows.add(new String[]{name("customers", "customer_id", key[0], "customer_name"),
                        name("products", "Product_ID", key[1], "Product_Name"), fmt(v[0]), fmt(v[1]), fmt(v[0] - v[1])});
            }
            return html(200, page("Item consignment", picker(q, token, "report_item_consignment", "customer_id", "customers",
                    "customer_id", "customer_name") + "<p>" + bookName(book) + "</p>"
                    + table(new String[]{"Customer", "Product", "Delivered", "Returned", "Held"}, rows)));
        }
    }

    /** Supplier ledger by quantity: each purchase and purchase-return line of one supplier, with a running total. */
    private Reply supplierLedger(Map<String, String> q, String token) {
        synchronized (store) {
            String book = book(q), sid = q.get("supplier_id");
            JsonObject supplier = sid == null ? null : store.find("suppliers", r -> sid.equals(s(r, "Supplier_ID")));
            if (supplier == null) return html(200, page("Supplier ledger by quantity", picker(q, token,
                    "report_supplier_ledger_by_qty", "supplier_id", "suppliers", "Supplier_ID", "Supplier_Name")));
            double total = 0;
            List<String[]> rows = new ArrayList<>();
            for (JsonObject inv : sorted(store.table("invoices"), "invoice_date", "invoice_id")) {
                if (!"1".equals(s(inv, "invoice_is_purchase")) || !sid.equals(s(inv, "supplier_id")) || !book.equals(bookOf(inv))) continue;
                boolean ret = "1".equals(s(inv, "invoice_is_return"));
                for (JsonObject line : Store.details(inv)) {
                    double qty = d(line, "detail_default_quantity");
                    total += ret ? -qty : qty;
                    rows.add(new String[]{s(inv, "invoice_date"), kind(inv), s(inv, "invoice_number"),
                            name("products", "Product_ID", s(line, "Product_ID"), "Product_Name"), ret ? "" : fmt(qty), ret ? fmt(qty) : "", fmt(total)});
                }
            }
            return html(200, page("Supplier ledger: " + s(supplier, "Supplier_Name"), "<p>" + bookName(book) + "</p>"
                    + table(new String[]{"Date", "Document", "No.", "Product", "Received", "Returned", "Total"}, rows)));
        }
    }

    /** A GET form choosing the report's subject; it carries the token and the book, since the WebView sends no header on it. */
    private String picker(Map<String, String> q, String token, String action, String param, String table, String idKey, String nameKey) {
        StringBuilder f = new StringBuilder("<form method='get' action='index.php'><input type='hidden' name='action' value='")
                .append(action).append("'><input type='hidden' name='is_actual_or_official' value='").append(book(q))
                .append("'><input type='hidden' name='accesstoken' value='").append(esc(token)).append("'><select name='")
                .append(param).append("'>");
        for (JsonObject row : store.table(table))
            f.append("<option value='").append(esc(s(row, idKey))).append(s(row, idKey).equals(q.get(param)) ? "' selected>" : "'>")
                    .append(esc(s(row, nameKey))).append("</option>");
        return f.append("</select> <button type='submit'>Show</button></form>").toString();
    }

    private String name(String table, String idKey, String id, String nameKey) {
        JsonObject row = store.find(table, r -> id.equals(s(r, idKey)));
        return row == null ? id : s(row, nameKey);
    }

    private static List<JsonObject> sorted(List<JsonObject> docs, String dateKey, String idKey) {
        List<JsonObject> out = new ArrayList<>(docs);
        out.sort(Comparator.comparing((JsonObject r) -> s(r, dateKey)).thenComparingDouble(r -> d(r, idKey)));
        return out;
    }

    private static String kind(JsonObject inv) {
        boolean purchase = "1".equals(s(inv, "invoice_is_purchase")), ret = "1".equals(s(inv, "invoice_is_return"));
        return purchase ? (ret ? "Purchase return" : "Purchase") : (ret ? "Return" : "Invoice");
    }

    private static String book(Map<String, String> q) {
        return "1".equals(q.get("is_actual_or_official")) ? "1" : "0";
    }

    private static String bookOf(JsonObject doc) {
        return String.valueOf(Store.book(doc));
    }

    private static String bookName(String book) {
        return book.equals("1") ? "Actual" : "Official";
    }

    private static String table(String[] head, List<String[]> rows) {
        StringBuilder t = new StringBuilder("<table border='1' cellspacing='0' cellpadding='4'><tr>");
        for (String h : head) t.append("<th>").append(h).append("</th>");
        t.append("</tr>");
        for (String[] row : rows) {
            t.append("<tr>");
            for (String c : row) t.append("<td>").append(esc(c)).append("</td>");
            t.append("</tr>");
        }
        if (rows.isEmpty()) t.append("<tr><td colspan='").append(head.length).append("'>No Result Found</td></tr>");
        return t.append("</table>").toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + esc(title) + "</title></head><body style='font-family:sans-serif'><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- plumbing

    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8",
            TEXT = "text/plain; charset=utf-8";

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, body.toString(), null);
    }

    private static Reply data(JsonElement value) {
        return json(200, Store.wrap("data", value));
    }

    private static Reply html(int status, String body) {
        return new Reply(status, HTML, body, null);
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject error(String message) {
        return obj("error", message);
    }

    /** The body as JSON; a JSON string holding JSON (a @Body String sent through Gson) is decoded again. */
    private static JsonElement body(String raw) {
        JsonElement e = JsonParser.parseString(raw);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            try {
                JsonElement inner = JsonParser.parseString(e.getAsString());
                if (inner.isJsonObject() || inner.isJsonArray()) return inner;
            } catch (JsonParseException notJson) {
                // a plain string value
            }
        }
        if (e.isJsonNull()) throw new JsonParseException("empty body");
        return e;
    }

    /** The list of an add_* body {"key": [items]}. */
    private static JsonArray items(String raw, String key) {
        JsonElement list = body(raw).getAsJsonObject().get(key);
        return list == null || list.isJsonNull() ? new JsonArray() : list.getAsJsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> params(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException badEscape) {
                out.put(k, v);
            }
        }
        return out;
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
