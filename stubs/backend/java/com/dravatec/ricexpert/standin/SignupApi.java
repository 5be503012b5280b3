// Stand-in endpoints of area-signup-queries.md §3.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

final class SignupApi {

    static final String OTP = "otp-service.example";
    static final String CROPINFO = "cropinfo.example";
    static final String CROPDESK = "api.cropdesk.example";
    static final String QUERY = "query-service.example";
    /** Photos and voice notes that the app uploads. */
    static final File FILES = new File("target/stand-in/signup");
    private static final long OTP_LIFETIME = 10 * 60 * 1000;
    private static final SecureRandom CODES = new SecureRandom();

    private SignupApi() {
    }

    /** The text of a seed name in the folder's language, else the English one. */
    private static String text(JSONObject names, String path) throws Exception {
        return HomeApi.text(names, HomeApi.language(path));
    }

    /** The seed rows whose key equals the request parameter, as {"id","name"} in the folder's language. */
    private static JSONObject rows(JSONArray seed, String key, Backend.Request r, String param) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < seed.length(); i++) {
            JSONObject row = seed.getJSONObject(i);
            if (row.getString(key).equals(r.param(param))) {
                result.put(new JSONObject().put("id", row.getString("id")).put("name", text(row.getJSONObject("name"), r.path)));
            }
        }
        return new JSONObject().put("result", result);
    }

    private static JSONObject find(String kind, String field, String value) throws Exception {
        for (JSONObject record : Backend.stored(kind)) {
            if (record.getString(field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Saves Base64 text (line breaks ignored) as a file and returns its name. */
    private static String save(String base64, String name) throws Exception {
        FILES.mkdirs();
        Files.write(new File(FILES, name).toPath(), Base64.getMimeDecoder().decode(base64));
        return name;
    }

    /**
     * Makes a 6-digit code and stores it in a new OTP record, or as the code and time of a known one. The print
     * line stands for the SMS: the code never goes back to the app.
     */
    private static JSONObject sendOtp(Backend.Request r) throws Exception {
        JSONObject record = find("otp", "id", String.valueOf(r.param("otpid")));
        if (record == null) {
            record = Backend.store("otp", new JSONObject().put("id", String.valueOf(Backend.stored("otp").size() + 1))
                    .put("mobile", r.param("mobile")));
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(CODES.nextInt(10));
        }
        record.put("otp", code.toString()).put("created", System.currentTimeMillis());
        System.out.println("stand-in OTP " + record.getString("otp") + " for " + record.getString("mobile"));
        return record;
    }

    static void register() throws Exception {
        JSONObject seed = Backend.seed("signup");
        Backend.route(OTP, "/mobile_api/app_otp.php", r -> {
            String mobile = r.param("mobile") == null ? "" : r.param("mobile");
            if (mobile.replaceAll("\\D", "").length() < 10) {
                return Backend.Response.json(new JSONObject().put("response", "0").put("mobile", "").put("id", "0"));
            }
            JSONObject record = sendOtp(r);
            return Backend.Response.json(new JSONObject().put("response", "1").put("mobile", mobile).put("id", record.getString("id")));
        });
        Backend.route(OTP, "/mobile_api/test_otp.php", r -> {
            JSONObject record = sendOtp(r);
            return Backend.Response.json(new JSONObject().put("response", "1").put("id", record.getString("id")));
        });
        Backend.route(OTP, "/mobile_api/check_otp.php", r -> {
            JSONObject record = find("otp", "id", String.valueOf(r.param("otpid")));
            JSONObject reply = new JSONObject().put("response", "0").put("msg", "Otp Mismatch");
            if (record != null && record.getString("mobile").equals(r.param("mobile")) && record.getString("otp").equals(r.param("otp"))) {
                boolean old = System.currentTimeMillis() - record.getLong("created") > OTP_LIFETIME;
                reply = old ? reply.put("response", "3").put("msg", "Time out") : reply.put("response", "2").put("msg", "Otp Matched");
            }
            return Backend.Response.json(reply);
        });

        String[] cropinfo = {"mobile_api/", "mobile_api/nrri_hindi/", "mobile_api/nrri_asami/", "mobile_api/nrri_odiya/"};
        Backend.route(CROPINFO, cropinfo, "state_list.php", r -> {
            JSONArray states = new JSONArray();
            for (int i = 0; i < seed.getJSONArray("states").length(); i++) {
                JSONObject state = seed.getJSONArray("states").getJSONObject(i);
                states.put(new JSONObject().put("id", state.getInt("id")).put("name", text(state.getJSONObject("name"), r.path)));
            }
            return Backend.Response.json(states);
        });
        Backend.route(CROPINFO, cropinfo, "district_list.php", r -> Backend.Response.json(rows(seed.getJSONArray("districts"), "state_id", r, "state_id")));
        Backend.route(CROPINFO, cropinfo, "block_list.php", r -> Backend.Response.json(rows(seed.getJSONArray("blocks"), "district_id", r, "district_id")));
        Backend.route(CROPINFO, "/mobile_api/user_registration.php", r -> {
            JSONObject user = r.param("mob") == null ? null : find("users", "mob", r.param("mob"));
            if (user == null) {
                user = Backend.store("users", new JSONObject().put("id", String.valueOf(Backend.stored("users").size() + 1)));
            }
            for (String[] field : new String[][]{{"name", "name"}, {"mob", "mob"}, {"email", "email"}, {"address", "address"},
                    {"state_id", "stateID"}, {"district_id", "district_id"}}) {
                user.put(field[0], r.form.getOrDefault(field[1], ""));
            }
            return Backend.Response.json(new JSONObject().put("response", "1").put("id", user.getString("id")).put("name", user.getString("name"))
                    .put("mob", user.getString("mob")).put("email", user.getString("email")).put("address", user.getString("address")));
        });

        String imagePath = "https://" + CROPDESK + "/admin/upload/query_category/";
        Backend.route(CROPDESK, new String[]{"mobile_api/", "mobile_api/hindi/", "mobile_api/asami/", "mobile_api/odiya/"}, "query_category.php", r -> {
            JSONArray result = new JSONArray();
            JSONArray categories = seed.getJSONArray("query_categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                result.put(new JSONObject().put("id", c.getString("id")).put("catname", text(c.getJSONObject("catname"), r.path))
                        .put("short_image", c.getString("short_image")));
            }
            return Backend.Response.json(new JSONObject().put("image_path", imagePath).put("result", result));
        });
        Backend.folder(CROPDESK, "/admin/upload/query_category/", r -> Backend.Response.picture(r.path));
        Backend.Handler faqs = r -> {
            JSONArray result = new JSONArray();
            JSONArray all = seed.getJSONArray("faqs");
            for (int i = 0; i < all.length(); i++) {
                JSONObject faq = all.getJSONObject(i);
                if (faq.getString("category_id").equals(r.param("category_id"))) {
                    result.put(new JSONObject().put("id", faq.getString("id")).put("question", text(faq.getJSONObject("question"), r.path))
                            .put("answer", text(faq.getJSONObject("answer"), r.path)));
                }
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        };
        Backend.route(CROPDESK, new String[]{"mobile_api/", "mobile_api/hindi/", "mobile_api/asami/", "mobile_api/odiya/"}, "faqs.php", faqs);
        Backend.route(QUERY, new String[]{"mobile_api/", "mobile_api/lang_hindi/", "mobile_api/lang_asami/", "mobile_api/lang_odiya/"}, "faqs.php", faqs);

        Backend.Handler createQuery = r -> {
            List<JSONObject> queries = Backend.stored("queries");
            String id = String.valueOf(queries.size() + 1);
            String image = r.form.containsKey("image_name") ? save(r.form.get("image_name"), "query_" + id + ".jpg") : "";
            Backend.store("queries", new JSONObject().put("id", id).put("uid", r.form.getOrDefault("uid", ""))
                    .put("diseases", r.form.getOrDefault("diseases", "")).put("comment", r.form.getOrDefault("comment", ""))
                    .put("lang", r.form.getOrDefault("lang", "")).put("voice_id", r.query.getOrDefault("id", "")).put("image", image));
            return Backend.Response.json(new JSONObject().put("response", "1").put("id", id));
        };
        Backend.Handler voiceUpload = r -> {
            String id = String.valueOf(Backend.stored("voices").size() + 1);
            Backend.store("voices", new JSONObject().put("id", id).put("host", r.host).put("uid", r.form.getOrDefault("uid", ""))
                    .put("file", save(r.form.getOrDefault("voice", ""), "voice_" + id + ".3gp")));
            return Backend.Response.json(new JSONObject().put("response", "1").put("id", id));
        };
        for (String host : new String[]{CROPDESK, QUERY}) {
            Backend.route(host, "/mobile_api/create_query.php", createQuery);
            Backend.route(host, "/mobile_api/voice_upload.php", voiceUpload);
        }
    }
}
