// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import static backend.Data.acm;
import static backend.Data.arr;
import static backend.Data.json;
import static backend.Data.num;
import static backend.Data.obj;
import static backend.Data.pick;
import static backend.Data.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/** The dealer API under /api/ACM/ (also /api/acm/). */
final class AcmRoutes {
    /**
     * Each name becomes a Y/N property of the login answer: Y when the user's flags array holds
     * it, N otherwise, so the answer carries all twelve whichever flags the user has.
     */
    static final String[] FLAGS = {"ALLOW_4G", "ALLOW_5G", "ALLOW_ACM", "ALLOW_LEADS", "ALLOW_UWALLET", "ALLOW_BUSINESS",
            "ALLOW_USALE", "ALLOW_TRACKING", "ALLOW_SURVEY", "ALLOW_REFERRAL", "ALLOW_MIGRATION", "ALLOW_SME"};
    /**
     * Fields of the stored user passed to pick for the login answer; PASSWORD is not among them.
     */
    static final String[] LOGIN_KEYS = {"ID", "USER_NAME", "FULL_NAME", "EMAIL", "SHOP_ID", "DEALER", "ADMIN_FLAG", "BILLING_NUMBER",
            "FIRST_LOGIN", "WATCH_VIDEO", "NEW_OLD_AREA", "RESERVED_LEAD", "ENCRYPTION_KEY", "ENCRYPTION_IV", "REGISTRATION_KEY"};
    /**
     * Package fields passed to pick by offer(), which then adds the computed totals, MSISDN and
     * PROM_FLAG.
     */
    static final String[] OFFER_KEYS = {"PACKAGE_CODE", "PACKAGE_NAME", "PACKAGE_DESC", "PACKAGE_AMOUNT", "PACKAGE_TAX", "PACKAGE_DEPOSIT",
            "EXTENDER", "commitment", "speed", "short_description", "FREE_MONTHS", "WITH_DEVICE", "PROMO_TYPE", "DEPOSIT_FEES_TYPE",
            "CONN_FEES_TYPE", "INITIAL_AMOUNT", "INITIAL_TAX", "PACKAGE_TYPE", "MF_TYPE"};
    /** The offers a customer's line gets: migration and swap (PROM_FLAG FIBER_MIGRATION), mirroring (FIBER_FORCE_MIGRATION). */
    static final String[][] MIGRATIONS = {{"FIBER_MIGRATION", "MIGRATION"}, {"FIBER_MIGRATION", "SWAP"}, {"FIBER_FORCE_MIGRATION", "MIRROR"}};
    /**
     * Shared message for the unknown-user answers; every handler that uses it pairs it with code
     * -1.
     */
    static final String NO_USER = "المستخدم غير معروف";

    /**
     * Chooses a handler by the route name, matched exactly against these lower-case strings; a
     * name that matches none gives null, which leaves the reply to the caller.
     */
    static MockResponse handle(Data d, Req r, String name) {
        switch (name) {
            case "login": return login(d, r);
            case "forgotpassword": return forgotPassword(d, r);
            case "changepassword": return changePassword(d, r);
            case "registervideo": return registerVideo(d, r);
            case "validatenid": return validateNid(d, r);
            case "get_ftth_by_nid": return ftthByNid(d, r);
            case "validatecontactnumber": return validateContact(d, r);
            case "getoffersbyniddynamic_ufa": return offersByNid(d, r);
            case "usaleget4gproduct": return products(d, r, "4G");
            case "usaleget5gproduct": return products(d, r, "5G");
            case "createfibersubscriptiondynamic": return subscribe(d, r, "FTTH");
            case "usalecreate4gsubscription": return subscribe(d, r, "4G");
            case "usalecreate5gsubscription": return subscribe(d, r, "5G");
            case "createwriteoffpayment": return writeOffPayment(d, r);
            case "fourg_check_sim_serial": return checkSerial(d, r, "sims", "4G");
            case "fiveg_check_sim_serial": return checkSerial(d, r, "sims", "5G");
            case "fiveg_check_device_serial": return checkSerial(d, r, "devices", "5G");
            case "purchasesubsidy4gusale": return purchaseSubsidy(d, r);
            case "checkuwuser": return checkWallet(d, r);
            case "check_if_same_team": return sameTeam(d, r);
            case "getsummaryinfo": return summaryInfo(d, r);
            case "summary_details_info": return summaryDetails(d, r);
            case "commission_log": return commissionLog(d, r);
            case "getcasemangcount": return caseCount(d, r);
            case "getcaesebystatus": return casesByStatus(d, r);
            // SME packages and, below, speeds are returned from the data as stored, with no
            // filtering by any request parameter.
            case "get_sme_packages": return acm("0", "", "SME_Packages", d.array("smePackages"));
            // Lookups choose a list by the TYPE parameter and service names by SERVICE_TYPE; both
            // go through lookup, which answers -1 for a key the data lacks.
            case "getlookuplist": return lookup(d.root.getAsJsonObject("lookups"), r.p("TYPE"));
            case "getservicenamelist": return lookup(d.root.getAsJsonObject("serviceNames"), r.p("SERVICE_TYPE"));
            case "getspeedlist": return acm("0", "", "Refcursor", d.array("speeds"));
            case "getcustomerinfo": return smeCustomer(d, r);
            case "createsmedeal": return createSmeDeal(d, r);
            case "uploadsmeattachment": return uploadSmeAttachment(d, r);
            case "get_user_wf": return userWorkflows(d, r);
            case "getwfdetails": return workflowDetails(d, r);
            default: return null;
        }
    }

    // ---- sign-in, password, videos ----

    static MockResponse login(Data d, Req r) {
        // The stored password is compared with equals, so the match is case-sensitive; an unknown
        // user and a wrong password give the same -1 answer.
        JsonObject u = d.userByName(r.dec("USER_NAME"));
        if (u == null || !s(u, "PASSWORD").equals(r.dec("PASSWORD"))) return acm("-1", "اسم المستخدم أو كلمة المرور غير صحيحة");
        JsonObject o = pick(u, LOGIN_KEYS);
        List<String> flags = new ArrayList<>();
        // Collects the user's flags as strings so that each name in FLAGS can be tested with
        // contains.
        for (JsonElement f : u.getAsJsonArray("flags")) flags.add(f.getAsString());
        for (String f : FLAGS) o.addProperty(f, flags.contains(f) ? "Y" : "N");
        // Refcursor is copied from the user when present and is otherwise an empty array, so the
        // field is always in the answer.
        o.add("Refcursor", u.has("Refcursor") ? u.get("Refcursor") : new JsonArray());
        // The login answer is a picked object rather than an acm answer, so the error fields are
        // set on it directly before json wraps it.
        o.addProperty("ERROR_CODE", "0");
        o.addProperty("ERROR_DESC", "");
        return json(o);
    }

    static MockResponse forgotPassword(Data d, Req r) {
        JsonObject u = d.userByName(r.dec("USER_NAME"));
        if (u == null) return acm("-1", "اسم المستخدم غير موجود", "STATUS", "FAILED");
        // The code is issued under the stored USER_NAME, the same key that the RESET path of
        // changePassword reads from otps.
        d.issueOtp(s(u, "USER_NAME"));
        return acm("0", "تم ارسال رمز التحقق إلى رقمك", "STATUS", "SUCCESS");
    }

    /**
     * The empty-password check runs before SOURCE_TYPE is looked at, so -3 wins over a wrong old
     * password, a wrong code or an unknown source type.
     */
    static MockResponse changePassword(Data d, Req r) {
        JsonObject u = d.userByName(r.dec("USER_NAME"));
        if (u == null) return acm("-1", "اسم المستخدم غير موجود", "STATUS", "FAILED");
        String newPassword = r.dec("NEW_PASSWORD");
        if (newPassword.isEmpty()) return acm("-3", "كلمة المرور الجديدة مطلوبة", "STATUS", "FAILED");
        // Upper-casing means change, Change and CHANGE all select the same path.
        String source = r.p("SOURCE_TYPE").toUpperCase();
        if (source.equals("CHANGE")) {
            if (!s(u, "PASSWORD").equals(r.dec("OLD_PASSWORD"))) return acm("-2", "كلمة المرور الحالية غير صحيحة", "STATUS", "FAILED");
        } else if (source.equals("RESET")) {
            // RESET needs the code issued by forgotPassword in OTP_CODE; a user who never asked
            // for one has no entry, which gives -4.
            String code = d.otps.get(s(u, "USER_NAME"));
            if (code == null || !code.equals(r.p("OTP_CODE"))) return acm("-4", "رمز التحقق غير صحيح", "STATUS", "FAILED");
            // The code is removed after one successful reset, so the same code can't be used
            // twice; a failed attempt leaves it in place.
            d.otps.remove(s(u, "USER_NAME"));
        } else {
            return acm("-5", "نوع الطلب غير معروف", "STATUS", "FAILED");
        }
        // Both paths end here; the new password is written into the user object itself, so later
        // logins against the same data see it, and FIRST_LOGIN N marks that it has been set.
        u.addProperty("PASSWORD", newPassword);
        u.addProperty("FIRST_LOGIN", "N");
        return acm("0", "تم تغيير كلمة المرور بنجاح", "STATUS", "SUCCESS");
    }

    /**
     * The video is matched by id first; failing that, POSITION, or VIDEO_ID when POSITION is
     * empty, is read as a zero-based index into the videos list.
     */
    static MockResponse registerVideo(Data d, Req r) {
        JsonObject u = d.user(r.dec("USER_NAME"));
        if (u == null) return acm("-1", NO_USER);
        List<JsonObject> videos = d.list("videos");
        JsonObject v = Data.find(videos, "id", r.p("VIDEO_ID"));
        String pos = !r.p("POSITION").isEmpty() ? r.p("POSITION") : r.p("VIDEO_ID");
        // Only all-digit values below the list size are used as an index; e.g. POSITION 2 with
        // three videos picks the third, while POSITION 3 falls through to -2.
        if (v == null && pos.matches("\\d+") && Integer.parseInt(pos) < videos.size()) v = videos.get(Integer.parseInt(pos));
        if (v == null) return acm("-2", "الفيديو غير موجود");
        JsonArray watched = u.getAsJsonArray("watchedVideos");
        // An id is added once, so watching the same video again doesn't raise the count.
        if (!watched.contains(v.get("id"))) watched.add(v.get("id"));
        // WATCH_VIDEO becomes N when the count of watched ids reaches the number of videos, e.g. 3
        // watched of 3.
        if (watched.size() >= videos.size()) u.addProperty("WATCH_VIDEO", "N");
        return acm("0", "");
    }

    // ---- customers ----

    /** National id, or the first id document when it is empty. */
    static String customerId(Req r) {
        // When both NID and ID_1 are empty the result is empty, which validateNid and subscribe
        // reject.
        String nid = r.dec("NID");
        return nid.isEmpty() ? r.dec("ID_1") : nid;
    }

    /**
     * Accounts whose BALANCE, as read by num, is above zero; a null customer gives an empty list,
     * so an unknown customer counts as owing nothing.
     */
    static List<JsonObject> unpaid(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        if (c != null) for (JsonObject a : Data.objects(c.getAsJsonArray("accounts"))) if (num(s(a, "BALANCE")) > 0) out.add(a);
        return out;
    }

    /**
     * Order of answers: missing id -1, blocked customer -2, otherwise 0 with the unpaid accounts
     * as Refcursor, so an unknown customer passes with an empty list.
     */
    static MockResponse validateNid(Data d, Req r) {
        String id = customerId(r);
        if (id.isEmpty()) return acm("-1", "رقم الهوية مطلوب", "Refcursor", new JsonArray());
        JsonObject c = d.customer(id);
        if (c != null && Data.flag(c, "blocked")) return acm("-2", "لا يمكن البيع لهذا العميل، يرجى مراجعة الفرع", "Refcursor", new JsonArray());
        return acm("0", "", "Refcursor", arr(unpaid(c)));
    }

    /**
     * Only lines whose TYPE is FTTH contribute their MSISDN; an unknown customer or one without
     * fiber lines still gets code 0 and an empty array.
     */
    static MockResponse ftthByNid(Data d, Req r) {
        JsonArray numbers = new JsonArray();
        JsonObject c = d.customer(customerId(r));
        if (c != null) for (JsonObject l : Data.objects(c.getAsJsonArray("lines"))) if (s(l, "TYPE").equals("FTTH")) numbers.add(s(l, "MSISDN"));
        return acm("0", "", "MSISDN", numbers);
    }

    /**
     * The number must be 962, then 77, 78 or 79, then seven digits, twelve digits in all, e.g.
     * 962791234567; this shape check runs before the blocked list and the reuse scan.
     */
    static MockResponse validateContact(Data d, Req r) {
        String n = r.phoneParam("CONTACT_NUMBER");
        if (!n.matches("9627[789]\\d{7}")) return acm("-6", "رقم التواصل غير صحيح", "STATUS", "INVALID");
        for (JsonElement b : d.array("blockedContacts")) if (b.getAsString().equals(n)) return acm("-6", "لا يمكن استخدام رقم التواصل هذا", "STATUS", "BLOCKED");
        for (JsonObject c : d.list("customers")) {
            for (JsonObject l : Data.objects(c.getAsJsonArray("lines"))) {
                // A number already on any customer's line gives -5 with STATUS USED, while
                // malformed and blocked numbers share -6 and are told apart by STATUS.
                if (n.equals(s(l, "CONTACT_NUMBER"))) return acm("-5", "رقم التواصل مستخدم لاشتراك آخر، هل تريد المتابعة؟", "STATUS", "USED");
            }
        }
        return acm("0", "", "STATUS", "VALID");
    }

    // ---- offers and subscriptions ----

    static JsonObject offer(JsonObject pkg, String msisdn, String promFlag) {
        JsonObject o = pick(pkg, OFFER_KEYS);
        double amount = num(s(pkg, "PACKAGE_AMOUNT")), tax = num(s(pkg, "PACKAGE_TAX")), deposit = num(s(pkg, "PACKAGE_DEPOSIT"));
        o.addProperty("PACKAGE_TOTAL_AMOUNT", Data.money(amount + tax + deposit));
        o.addProperty("TOTAL_INITIAL", Data.money(num(s(pkg, "INITIAL_AMOUNT")) + num(s(pkg, "INITIAL_TAX"))));
        o.addProperty("MSISDN", msisdn);
        o.addProperty("PROM_FLAG", promFlag);
        return o;
    }

    /**
     * Every caller gets one NEW_SALE row with an empty MSISDN per FTTH package; each MOBILE line
     * of a known customer adds one row per package and MIGRATIONS entry. E.g. two fiber packages
     * and one mobile line give 2 + 2×3 = 8 rows.
     */
    static MockResponse offersByNid(Data d, Req r) {
        List<JsonObject> fiber = new ArrayList<>();
        for (JsonObject p : d.list("packages")) if (s(p, "PACKAGE_TYPE").equals("FTTH")) fiber.add(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : fiber) rows.add(offer(p, "", "NEW_SALE"));
        JsonObject c = d.customer(customerId(r));
        if (c != null) {
            for (JsonObject l : Data.objects(c.getAsJsonArray("lines"))) {
                if (!s(l, "TYPE").equals("MOBILE")) continue;
                for (JsonObject p : fiber) {
                    for (String[] kind : MIGRATIONS) {
                        JsonObject o = offer(p, s(l, "MSISDN"), kind[0]);
                        // Replaces any PROMO_TYPE the row took from the package with the migration
                        // kind.
                        o.addProperty("PROMO_TYPE", kind[1]);
                        rows.add(o);
                    }
                }
            }
        }
        return acm("0", "", "Refcursor", arr(rows));
    }

    /**
     * TYPE narrows 4G packages by their TYPE_4G unless it is empty or ALL; for 5G it is ignored.
     * No matching package gives -1 with an empty Refcursor.
     */
    static MockResponse products(Data d, Req r, String type) {
        String sub = r.p("TYPE").toUpperCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : d.list("packages")) {
            if (!s(p, "PACKAGE_TYPE").equals(type)) continue;
            if (type.equals("4G") && !sub.isEmpty() && !sub.equals("ALL") && !sub.equals(s(p, "TYPE_4G"))) continue;
            rows.add(offer(p, "", "NEW_SALE"));
        }
        if (rows.isEmpty()) return acm("-1", "لا توجد باقات متاحة", "Refcursor", new JsonArray());
        return acm("0", "", "Refcursor", arr(rows));
    }

    /** Checks a SIM or device serial: known, of the right type and not used. Returns an error or null. */
    static MockResponse serialError(Data d, String list, String type, String serial) {
        // Checks run in order, first failure returned: unknown serial -1, other service type -2,
        // already used -3; so a used serial of the wrong type reports -2.
        JsonObject item = Data.find(d.list(list), "serial", serial);
        if (item == null) return acm("-1", "الرقم التسلسلي غير موجود");
        if (!s(item, "type").equals(type)) return acm("-2", "الرقم التسلسلي لا يتبع هذه الخدمة");
        if (Data.flag(item, "used")) return acm("-3", "الرقم التسلسلي مستخدم مسبقاً");
        return null;
    }

    /**
     * Only reports whether the serial could be sold; it marks nothing, as only subscribe and
     * purchaseSubsidy set used.
     */
    static MockResponse checkSerial(Data d, Req r, String list, String type) {
        MockResponse error = serialError(d, list, type, r.dec("SERIAL_NUMBER"));
        return error != null ? error : acm("0", "");
    }

    /**
     * Checks run in this order and the first failure returns: dealer, package of the matching
     * type, customer id, blocked customer, unpaid balances, contact number, then serials; nothing
     * in the data is changed until all of them pass.
     */
    static MockResponse subscribe(Data d, Req r, String type) {
        JsonObject dealer = d.user(r.dec("DEALER_ID"));
        if (dealer == null) return acm("-1", "رمز الوكيل غير صحيح");
        JsonObject pkg = Data.find(d.list("packages"), "PACKAGE_CODE", r.p("PACKAGE_CODE"));
        if (pkg == null || !s(pkg, "PACKAGE_TYPE").equals(type)) return acm("-2", "الباقة غير متاحة");
        String id = customerId(r);
        if (id.isEmpty()) return acm("-3", "رقم الهوية مطلوب");
        JsonObject c = d.customer(id);
        if (c != null && Data.flag(c, "blocked")) return acm("-4", "لا يمكن البيع لهذا العميل، يرجى مراجعة الفرع");
        if (!unpaid(c).isEmpty()) return acm("-5", "يوجد ذمم غير مسددة على العميل");
        String contact = r.phoneParam("CONTACT_NUMBER");
        if (contact.isEmpty()) return acm("-6", "رقم التواصل مطلوب");
        String sim = r.dec("SIM_SERIAL"), device = r.dec("DEVICE_SERIAL");
        // Fiber sales take no SIM, so only 4G and 5G check a SIM serial.
        if (!type.equals("FTTH")) {
            MockResponse error = serialError(d, "sims", type, sim);
            if (error != null) return error;
            // A 4G sale's device is bought later through My sales' activate (purchaseSubsidy).
            if (type.equals("5G") && s(pkg, "WITH_DEVICE").equals("Y") && (error = serialError(d, "devices", type, device)) != null) return error;
        }
        // Each service type keeps its last issued number in msisdnPools; the new number is that
        // value plus one and is written back, e.g. a pool at 962790000010 issues 962790000011.
        JsonObject pools = d.root.getAsJsonObject("msisdnPools");
        String msisdn = String.valueOf(Long.parseLong(s(pools, type)) + 1);
        pools.addProperty(type, msisdn);
        String subscriber = "SUB-" + d.next("subscriber", 7100);
        String name = (r.p("F_NAME") + " " + r.p("L_NAME")).trim();
        // An unknown id creates a customer record here, so a later validateNid or offersByNid for
        // that id finds it with its new line.
        if (c == null) {
            c = obj("nid", id, "name", name, "natCode", r.p("NAT_CODE"), "approval", "approve", "accounts", new JsonArray(), "lines", new JsonArray());
            d.array("customers").add(c);
        }
        c.getAsJsonArray("lines").add(obj("MSISDN", msisdn, "TYPE", type, "CONTACT_NUMBER", contact, "PACKAGE_CODE", s(pkg, "PACKAGE_CODE")));
        // The SIM and device are marked used only after all checks passed, so checking the same
        // serial again gives -3.
        for (JsonObject item : d.list("sims")) if (!type.equals("FTTH") && s(item, "serial").equalsIgnoreCase(sim)) item.addProperty("used", true);
        if (s(pkg, "WITH_DEVICE").equals("Y")) for (JsonObject item : d.list("devices")) if (s(item, "serial").equalsIgnoreCase(device)) item.addProperty("used", true);
        // The sale row is keyed by the dealer's ID in the user field, which mine uses for
        // summaryInfo and summaryDetails; only 4G sales get ALLOW_SUBSIDY Y.
        d.array("sales").add(obj("user", s(dealer, "ID"), "REF_ID", subscriber, "CUSTOMER_NAME", name.isEmpty() ? s(c, "name") : name,
                "MSISDN", msisdn, "PKG_CODE", s(pkg, "PACKAGE_CODE"), "PKG_NAME", s(pkg, "PACKAGE_NAME"), "AREA_NAME", r.p("AREA"),
                "DEPOSIT_AMT", s(pkg, "PACKAGE_DEPOSIT"), "FULL_DATE", Data.now(), "SHORT_DATE", Data.today(), "INSTALL_DATE", "",
                "STATUS", "Under Proccess", "STATUS_REASON", "", "ALLOW_SUBSIDY", type.equals("4G") ? "Y" : "N",
                "LEAD_ID", r.p("LEAD_ID"), "PAY_WRITEOFF_ID", r.p("PAY_WRITEOFF_ID")));
        return acm("0", "تم انشاء الاشتراك بنجاح", "MSISDN", msisdn, "SUBSCRIBER_ID", subscriber);
    }

    static MockResponse writeOffPayment(Data d, Req r) {
        if (d.user(r.dec("USER_NAME")) == null) return acm("-1", NO_USER);
        String accountId = r.dec("ACCOUNT_ID");
        JsonObject account = null;
        // Accounts are searched across all customers, and the first match is kept.
        for (JsonObject c : d.list("customers")) if (account == null) account = Data.find(Data.objects(c.getAsJsonArray("accounts")), "ACCOUNT_ID", accountId);
        if (account == null) return acm("-2", "رقم الحساب غير موجود");
        double amount = num(r.p("AMOUNT")), balance = num(s(account, "BALANCE"));
        // The negated form also rejects NaN, so any amount that is not a positive number gives -3.
        if (!(amount > 0)) return acm("-3", "المبلغ غير صحيح");
        // The 0.0005 margin lets an amount equal to the balance up to rounding pass; e.g. balance
        // 10 and amount 10.0004 are accepted.
        if (amount > balance + 0.0005) return acm("-4", "المبلغ أكبر من الرصيد المستحق");
        // Math.max keeps the balance from going below zero when the amount is inside that margin,
        // so the example above leaves 0.
        account.addProperty("BALANCE", Data.money(Math.max(0, balance - amount)));
        String paymentId = "PAY-" + d.next("payment", 6000);
        d.array("payments").add(obj("PAYMENT_ID", paymentId, "ACCOUNT_ID", accountId, "AMOUNT", r.p("AMOUNT"), "TYPE", r.p("TYPE"), "date", Data.now()));
        return acm("0", "", "PAYMENT_ID", paymentId);
    }

    static MockResponse purchaseSubsidy(Data d, Req r) {
        JsonObject u = d.user(r.dec("USER_NAME"));
        if (u == null) return acm("-1", NO_USER);
        String serial = r.dec("SERIAL_NUMBER");
        // Only 4G devices pass here; 5G devices are checked and marked by subscribe itself.
        MockResponse error = serialError(d, "devices", "4G", serial);
        if (error != null) return error;
        // The same find call already succeeded inside serialError, so the device is there to be
        // marked used.
        Data.find(d.list("devices"), "serial", serial).addProperty("used", true);
        String header = String.valueOf(d.next("subsidy", 40000));
        d.array("subsidies").add(obj("SUBSIDY_HEADER_ID", header, "user", s(u, "ID"), "SERIAL_NUMBER", serial, "MSISDN", r.p("MSISDN"), "date", Data.now()));
        return acm("0", "تم شراء الجهاز بنجاح", "SUBSIDY_HEADER_ID", header);
    }

    // ---- dealer's own figures ----

    static MockResponse checkWallet(Data d, Req r) {
        // Answers in its own shape rather than through acm: an A2AResponse with Header and Body,
        // plus ErrorMsg with ErrorCode 404 when the number has no wallet entry and 0 when it has
        // one.
        String msisdn = r.phoneParam("MSISDN");
        JsonObject wallets = d.root.getAsJsonObject("wallets");
        JsonObject w = wallets.has(msisdn) ? wallets.getAsJsonObject(msisdn) : null;
        JsonObject body = obj("AccType", w == null ? "" : s(w, "AccType"), "CdtrAcct", s(w, "CdtrAcct"), "CdtrBic", s(w, "CdtrBic"),
                "CdtrIsIndvl", true, "CdtrPstlAdr", "", "CutType", "", "Surname", s(w, "Surname"));
        // GuidID is a fresh random UUID on each call.
        JsonObject header = obj("GuidID", UUID.randomUUID().toString(), "SrvID", 1, "TimeStamp", Data.now());
        return json(obj("A2AResponse", obj("Header", header, "Body", body),
                "ErrorMsg", w == null ? obj("ErrorCode", 404, "EDesc", "No wallet registered") : obj("ErrorCode", 0, "EDesc", "Success")));
    }

    /**
     * Order of answers: unknown dealer -1, unknown destination -2, the dealer's own ID -3, another
     * team -4, all with FLAG N; only success gives FLAG Y with the other user's name, ID and team.
     */
    static MockResponse sameTeam(Data d, Req r) {
        JsonObject me = d.user(r.dec("DEALER_ID"));
        JsonObject other = d.user(r.phoneParam("DEST_NUMBER"));
        if (me == null) return acm("-1", NO_USER, "FLAG", "N");
        if (other == null) return acm("-2", "الرقم غير مسجل كمستخدم", "FLAG", "N");
        if (s(me, "ID").equals(s(other, "ID"))) return acm("-3", "لا يمكن التحويل إلى نفسك", "FLAG", "N");
        if (!s(me, "TEAM").equals(s(other, "TEAM"))) return acm("-4", "المستخدم ليس ضمن فريقك", "FLAG", "N");
        return acm("0", "", "FLAG", "Y", "FULL_NAME", s(other, "FULL_NAME"), "ID", s(other, "ID"), "TEAM_NAME", s(other, "TEAM"));
    }

    /**
     * USER_NAME is tried first and USER_ID is the fallback, so either identifies the dealer for
     * the summary and commission handlers.
     */
    static JsonObject caller(Data d, Req r) {
        JsonObject u = d.user(r.dec("USER_NAME"));
        return u != null ? u : d.user(r.p("USER_ID"));
    }

    /**
     * Keeps the rows of the named list whose user field equals the user's ID, in stored order.
     */
    static List<JsonObject> mine(Data d, String list, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : d.list(list)) if (s(o, "user").equals(s(u, "ID"))) out.add(o);
        return out;
    }

    /**
     * REJECT_PCT is rejected over all sales, rounded to a whole percent: 1 rejected of 3 gives
     * 33%, and no sales give 0%. Latest sale and commission are chosen by comparing date strings,
     * so dates must sort as text.
     */
    static MockResponse summaryInfo(Data d, Req r) {
        JsonObject u = caller(d, r);
        if (u == null) return acm("-1", NO_USER);
        List<JsonObject> sales = mine(d, "sales", u);
        int rejected = 0;
        String latestSale = "";
        for (JsonObject sale : sales) {
            if (s(sale, "STATUS").equalsIgnoreCase("rejected")) rejected++;
            if (s(sale, "FULL_DATE").compareTo(latestSale) > 0) latestSale = s(sale, "FULL_DATE");
        }
        double pending = 0;
        JsonObject latest = null;
        for (JsonObject c : mine(d, "commissions", u)) {
            if (s(c, "COMM_STATUS").equals("PENDING")) pending += num(s(c, "COMM_AMT"));
            if (s(c, "COMM_STATUS").equals("SUCCESS") && (latest == null || s(c, "COMM_DATE").compareTo(s(latest, "COMM_DATE")) > 0)) latest = c;
        }
        // LATEST_SALE sends at most the first ten characters of the latest FULL_DATE.
        return acm("0", "", "REJECT_PCT", (sales.isEmpty() ? 0 : Math.round(rejected * 100.0 / sales.size())) + "%",
                "LATEST_SALE", latestSale.length() >= 10 ? latestSale.substring(0, 10) : latestSale,
                "LATEST_COMM_DATE", s(latest, "COMM_DATE"), "LATEST_COMM_AMOUNT", s(latest, "COMM_AMT"), "PENDING_COMM", Data.money(pending));
    }

    /**
     * STATUS_FLAG A, R, IP and N select accepted, rejected, pending and Under Proccess; any other
     * value leaves the status empty, which keeps every sale.
     */
    static MockResponse summaryDetails(Data d, Req r) {
        JsonObject u = caller(d, r);
        if (u == null) return acm("-1", NO_USER, "SUMM_DET_INFO_Refcur", new JsonArray());
        String flag = r.p("STATUS_FLAG").toUpperCase();
        String status = flag.equals("A") ? "accepted" : flag.equals("R") ? "rejected" : flag.equals("IP") ? "pending" : flag.equals("N") ? "Under Proccess" : "";
        String from = r.p("FROM_DATE"), to = r.p("TO_DATE");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sale : mine(d, "sales", u)) {
            String day = s(sale, "SHORT_DATE");
            if (!status.isEmpty() && !status.equalsIgnoreCase(s(sale, "STATUS"))) continue;
            // FROM_DATE and TO_DATE bound SHORT_DATE inclusively by string comparison, and an
            // empty bound leaves that side open.
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            rows.add(pick(sale, "ALLOW_SUBSIDY", "AREA_NAME", "CUSTOMER_NAME", "DEPOSIT_AMT", "FULL_DATE", "INSTALL_DATE", "MSISDN",
                    "PKG_CODE", "PKG_NAME", "REF_ID", "SHORT_DATE", "STATUS", "STATUS_REASON"));
        }
        // Newest first by FULL_DATE.
        rows.sort((a, b) -> s(b, "FULL_DATE").compareTo(s(a, "FULL_DATE")));
        return acm("0", "", "SUMM_DET_INFO_Refcur", arr(rows));
    }

    /**
     * Granted sums SUCCESS amounts and pending sums PENDING amounts; rows of any other status are
     * listed but counted in neither total.
     */
    static MockResponse commissionLog(Data d, Req r) {
        JsonObject u = caller(d, r);
        if (u == null) return acm("-1", NO_USER, "COMMISSION_LOG_Refcur", new JsonArray());
        double granted = 0, pending = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine(d, "commissions", u)) {
            if (s(c, "COMM_STATUS").equals("SUCCESS")) granted += num(s(c, "COMM_AMT"));
            if (s(c, "COMM_STATUS").equals("PENDING")) pending += num(s(c, "COMM_AMT"));
            rows.add(pick(c, "COMM_AMT", "COMM_DATE", "COMM_STATUS", "CUSTOMER_NAME", "TRN_DATE"));
        }
        return acm("0", "", "AMOUNT_GRANTED", Data.money(granted), "AMOUNT_PENDING", Data.money(pending), "COMMISSION_LOG_Refcur", arr(rows));
    }

    // ---- cases ----

    static final String[] CASE_KINDS = {"OPEN_CASE", "OPEN_CASE_ACC", "CLOSED_CASE", "CLOSED_CASE_ACC", "EXECUTED_CASE", "IN_PROGRESS_CASE"};

    /**
     * One counter per CASE_KINDS entry, sent as a string, so a kind with no cases shows 0 rather
     * than being left out; here STATUS must match exactly, including case.
     */
    static MockResponse caseCount(Data d, Req r) {
        String msisdn = r.phoneParam("MSISDN");
        if (msisdn.isEmpty()) return acm("-1", "رقم الخط مطلوب");
        JsonObject o = obj("ERROR_CODE", "0", "ERROR_DESC", "");
        for (String kind : CASE_KINDS) {
            int n = 0;
            for (JsonObject c : d.list("cases")) if (msisdn.equals(s(c, "MSISDN")) && kind.equals(s(c, "STATUS"))) n++;
            o.addProperty(kind, String.valueOf(n));
        }
        return json(o);
    }

    /**
     * Unlike caseCount, STATUS is compared here ignoring case.
     */
    static MockResponse casesByStatus(Data d, Req r) {
        String msisdn = r.phoneParam("MSISDN"), status = r.p("STATUS");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.list("cases")) {
            if (msisdn.equals(s(c, "MSISDN")) && status.equalsIgnoreCase(s(c, "STATUS"))) {
                rows.add(pick(c, "CASE_NUMBER", "COMMENTS", "CREATION_DATE", "PROBLEM_CODE", "RESOLUTION"));
            }
        }
        return acm("0", "", "ARRAY", arr(rows));
    }

    // ---- SME ----

    static MockResponse lookup(JsonObject lists, String type) {
        // A known list is returned as stored under Refcursor.
        if (!lists.has(type)) return acm("-1", "القائمة غير معروفة", "Refcursor", new JsonArray());
        return acm("0", "", "Refcursor", lists.get(type));
    }

    static MockResponse smeCustomer(Data d, Req r) {
        JsonObject c = Data.find(d.list("smeCustomers"), "CUSTOMER_ID", r.dec("CUSTOMER_ID"));
        if (c == null) return acm("-1", "العميل غير موجود");
        JsonObject o = pick(c, "CUSTOMER_NAME", "CUSTOMER_REG_NO", "EMAIL", "FAX", "MOBILE", "POBOX");
        o.addProperty("ERROR_CODE", "0");
        o.addProperty("ERROR_DESC", "");
        return json(o);
    }

    /**
     * USER_WF takes precedence over USER_NAME when both name a user.
     */
    static JsonObject smeUser(Data d, Req r) {
        JsonObject u = d.user(r.dec("USER_WF"));
        return u != null ? u : d.user(r.dec("USER_NAME"));
    }

    static MockResponse createSmeDeal(Data d, Req r) {
        JsonObject u = smeUser(d, r);
        // A user without the ALLOW_SME flag gets the same -1 answer as an unknown user.
        if (u == null || !u.getAsJsonArray("flags").contains(new JsonPrimitive("ALLOW_SME"))) return acm("-1", NO_USER);
        JsonObject known = Data.find(d.list("smeCustomers"), "CUSTOMER_ID", r.dec("CUSTOMER_ID"));
        // A known CUSTOMER_ID supplies the stored name, which overrides any CUSTOMER_NAME sent.
        String customer = known != null ? s(known, "CUSTOMER_NAME") : r.p("CUSTOMER_NAME");
        if (customer.isEmpty()) return acm("-2", "اسم العميل مطلوب");
        if (r.p("SERVICE_TYPE").isEmpty()) return acm("-3", "نوع الخدمة مطلوب");
        String wf = "WF-" + d.next("workflow", 3100);
        JsonObject w = obj("user", s(u, "ID"), "WF_NO", wf, "CUST_NAME", customer, "REQUESTED_DATE", Data.today(), "ASSIGNED_DATE", "",
                "ASSIGNED_ON", "", "WF_ACTION", "SUBMITTED", "STATUS", "NEW", "REJECT_REASON", "", "attachments", new JsonArray());
        // Request parameters become workflow fields, such as SERVICE_TYPE or SPEED read by
        // workflowDetails, but only where no field exists yet, so the request can't override
        // STATUS, WF_NO or the others set above.
        for (String k : r.params.keySet()) if (!w.has(k)) w.addProperty(k, r.p(k));
        d.array("workflows").add(w);
        return acm("0", "تم تقديم الطلب بنجاح", "WF_NO", wf);
    }

    static MockResponse uploadSmeAttachment(Data d, Req r) {
        JsonObject w = Data.find(d.list("workflows"), "WF_NO", r.p("WF_NO"));
        if (w == null) return acm("-1", "رقم الطلب غير موجود", "STATUS", "FAILED");
        if (r.uploads.isEmpty()) return acm("-2", "لم يتم ارفاق ملف", "STATUS", "FAILED");
        // Only the first upload is stored, tagged with SLOT; further files in the same request are
        // dropped.
        Req.Upload f = r.uploads.get(0);
        w.getAsJsonArray("attachments").add(obj("SLOT", r.p("SLOT"), "url", d.storeFile(f.fileName, f.type, f.bytes)));
        return acm("0", "", "STATUS", "SUCCESS");
    }

    static MockResponse userWorkflows(Data d, Req r) {
        JsonObject u = smeUser(d, r);
        if (u == null) return acm("-1", NO_USER, "Refcursor", new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine(d, "workflows", u)) {
            // Inserting each row at the front reverses the stored order, so the newest workflow
            // comes first.
            rows.add(0, pick(w, "CUST_NAME", "REQUESTED_DATE", "ASSIGNED_DATE", "REJECT_REASON", "WF_NO", "WF_ACTION", "ASSIGNED_ON", "STATUS"));
        }
        return acm("0", "", "Refcursor", arr(rows));
    }

    static MockResponse workflowDetails(Data d, Req r) {
        JsonObject w = Data.find(d.list("workflows"), "WF_NO", r.p("WF_NO"));
        if (w == null) return acm("-1", "رقم الطلب غير موجود");
        StringBuilder html = new StringBuilder();
        String[][] rows = {{"رقم الطلب", "WF_NO"}, {"العميل", "CUST_NAME"}, {"الحالة", "STATUS"}, {"تاريخ الطلب", "REQUESTED_DATE"},
                {"نوع الخدمة", "SERVICE_TYPE"}, {"الخدمة", "SERVICE_NAME"}, {"السرعة", "SPEED"}, {"سبب الرفض", "REJECT_REASON"}};
        // Each label is followed by its workflow field and a line break; the fragment ends with
        // the count of attachments rather than their links.
        for (String[] row : rows) html.append("<b>").append(row[0]).append(":</b> ").append(s(w, row[1])).append("<br/>");
        html.append("<b>المرفقات:</b> ").append(w.getAsJsonArray("attachments").size());
        return acm("0", "", "HTML_DETAILS", html.toString());
    }
}
