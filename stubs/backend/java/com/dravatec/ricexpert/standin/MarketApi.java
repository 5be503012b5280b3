// Stand-in endpoints of area-buy-sell.md §3.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class MarketApi {

    static final String CROP_PORTAL = "crop-portal.example";
    /** Where the photos posted with a sale are saved; served with the seed images (B9). */
    static final File PHOTOS = new File("target/stand-in/product");
    private static final AtomicInteger SALE_IDS = new AtomicInteger(100);
    private static final String[] ROW_KEYS = {"image", "user_name", "mobile", "email", "user_addr", "quantity", "unit",
            "variety", "detail", "price"};
    private static final String[] POSTED_KEYS = {"crop_ctgy_id", "variety", "quantity", "unit", "detail", "price"};

    private MarketApi() {
    }

    static void register() {
        JSONObject seed = Backend.seed("market");
        JSONObject places = Backend.seed("signup");
        Backend.route("api.example", new String[]{"mobile_api/", "mobile_api/lang_hindi/", "mobile_api/lang_asami/",
                "mobile_api/lang_odiya/"}, "seller_info.php", r -> Backend.Response.json(new JSONObject()
                .put("result", inLanguage(seed.getJSONObject("seller_info"), HomeApi.language(r.path)))));

        Backend.Handler all = r -> offers(seed, null);
        Backend.route("ricedata.example", "/mobile_api/purchase_crop.php", all);
        Backend.route("api.example", "/mobile_api/purchase_crop.php", all);
        Backend.route(HomeApi.PORTAL, "/mobile_api/search_product.php", r -> offers(seed, r));

        Backend.Handler categories = r -> Backend.Response.json(seed.getJSONArray("categories"));
        Backend.route(CROP_PORTAL, "/mobile_api/crop_ctgy.php", categories);
        Backend.route(HomeApi.PORTAL, "/mobile_api/crop_ctgy.php", categories);
        Backend.route(CROP_PORTAL, "/mobile_api/product_name.php", r -> Backend.Response.json(
                list(seed.getJSONObject("products"), r.param("cat_id"))));

        String[] portal = {"mobile_api/", "mobile_api/portal_hindi/", "mobile_api/portal_asami/", "mobile_api/portal_odiya/"};
        Backend.route(HomeApi.PORTAL, portal, "state_list.php", r -> Backend.Response.json(
                named(places.getJSONArray("states"), HomeApi.language(r.path))));
        Backend.route(HomeApi.PORTAL, portal, "district_list.php", r -> Backend.Response.json(new JSONObject().put("result",
                named(districts(places, r.param("state_id")), HomeApi.language(r.path)))));

        Backend.route(CROP_PORTAL, "/mobile_api/sale_crop.php", r -> {
            String id = String.valueOf(SALE_IDS.incrementAndGet());
            String image = seed.getString("placeholder");
            if (r.form.containsKey("prod_image")) {
                image = "sale_" + id + ".jpg";
                PHOTOS.mkdirs();
                Files.write(new File(PHOTOS, image).toPath(), Base64.getMimeDecoder().decode(r.form.get("prod_image")));
            }
            JSONObject user = user(r.param("Uid"));
            JSONObject sale = new JSONObject().put("id", id).put("image", image)
                    .put("user_name", user.optString("name")).put("mobile", user.optString("mob"))
                    .put("email", user.optString("email")).put("user_addr", user.optString("address"))
                    .put("state_id", user.optString("state_id")).put("district_id", user.optString("district_id"));
            for (String key : POSTED_KEYS) {
                sale.put(key, r.form.getOrDefault(key, ""));
            }
            Backend.store("sale", sale);
            return Backend.Response.json(new JSONObject().put("response", "1").put("id", id));
        });

        Backend.folder("riceportal.example", "/admin/upload/product/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            File photo = new File(PHOTOS, name);
            if (photo.isFile()) {
                return new Backend.Response(200, "image/jpeg", Files.readAllBytes(photo.toPath()));
            }
            boolean seeded = name.equals(seed.getString("placeholder"));
            JSONArray offers = seed.getJSONArray("offers");
            for (int i = 0; i < offers.length(); i++) {
                seeded |= name.equals(offers.getJSONObject(i).getString("image"));
            }
            return seeded ? Backend.Response.picture(name) : Backend.Response.notFound();
        });
    }

    /** The user that registration stored under this id, or an empty one. */
    private static JSONObject user(String uid) {
        for (JSONObject user : new ArrayList<>(Backend.stored("users"))) {
            if (user.optString("id").equals(uid)) {
                return user;
            }
        }
        return new JSONObject();
    }

    /** Seed and posted offers, newest first, in the row shape; with a search request only the matches. */
    private static Backend.Response offers(JSONObject seed, Backend.Request search) throws Exception {
        JSONObject places = Backend.seed("signup");
        List<JSONObject> offers = new ArrayList<>();
        JSONArray seeded = seed.getJSONArray("offers");
        for (int i = 0; i < seeded.length(); i++) {
            offers.add(seeded.getJSONObject(i));
        }
        offers.addAll(Backend.stored("sale"));
        JSONArray rows = new JSONArray();
        for (int i = offers.size() - 1; i >= 0; i--) {
            JSONObject offer = offers.get(i);
            if (search != null && !matches(offer, search)) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : ROW_KEYS) {
                row.put(key, offer.optString(key));
            }
            JSONObject state = FertApi.find(places.getJSONArray("states"), offer.optString("state_id"));
            JSONObject district = FertApi.find(districts(places, offer.optString("state_id")), offer.optString("district_id"));
            JSONObject category = FertApi.find(seed.getJSONArray("categories"), offer.optString("crop_ctgy_id"));
            rows.put(row.put("state", state == null ? "" : state.getJSONObject("name").getString("English"))
                    .put("district_name", district == null ? "" : district.getJSONObject("name").getString("English"))
                    .put("ctg_name", category == null ? "" : category.getString("name")));
        }
        return Backend.Response.json(new JSONObject().put("result", rows.length() == 0 ? "0" : rows));
    }

    /** The search filter of B8: an absent or "0" id matches any; the district counts only with a state. */
    private static boolean matches(JSONObject offer, Backend.Request search) {
        String state = search.form.get("state_id");
        String name = search.form.get("prod_name");
        return any(search.form.get("prod_typ_id"), offer.optString("crop_ctgy_id"))
                && any(state, offer.optString("state_id"))
                && (any(state, null) || any(search.form.get("district_id"), offer.optString("district_id")))
                && (name == null || offer.optString("variety").toLowerCase().contains(name.trim().toLowerCase()));
    }

    private static boolean any(String wanted, String value) {
        return wanted == null || wanted.equals("0") || wanted.equals(value);
    }

    /** The districts of a state, from the states and districts that registration serves too. */
    private static JSONArray districts(JSONObject places, String stateId) throws Exception {
        JSONArray all = places.getJSONArray("districts");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("state_id").equals(stateId)) {
                result.put(all.getJSONObject(i));
            }
        }
        return result;
    }

    /** The seed list under a key such as a category or state id; empty for an unknown key. */
    private static JSONArray list(JSONObject lists, String key) {
        JSONArray entries = key == null ? null : lists.optJSONArray(key);
        return entries == null ? new JSONArray() : entries;
    }

    /** {id, name} entries with the name in the folder's language. */
    private static JSONArray named(JSONArray entries, String language) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            result.put(new JSONObject().put("id", entry.get("id"))
                    .put("name", inLanguage(entry.getJSONObject("name"), language)));
        }
        return result;
    }

    /** The value for a language, falling back to English. */
    private static Object inLanguage(JSONObject texts, String language) throws Exception {
        return texts.has(language) ? texts.get(language) : texts.get("English");
    }
}
